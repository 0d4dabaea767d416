/*
 * Holds the names of fields requested for a struct; all copies every name in structFields into
 * _fields.
 */
package com.privevan.api;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ApiSelect implements Serializable {
    public int _T;
    public String _CL;
    public final Set<String> _fields = new HashSet<>();
    protected Set<String> structFields = new HashSet<>();

    public ApiSelect() {
    }

    public ApiSelect all() {
        return all(true);
    }

    /**
     * Adds the names from structFields whatever a is, and leaves _fields unchanged while
     * structFields is empty.
     */
    public ApiSelect all(boolean a) {
        _fields.addAll(structFields);
        return this;
    }
}
