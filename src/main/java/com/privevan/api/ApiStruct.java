package com.privevan.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every struct the server returns. Subclasses set _T and _CL and write their own fields
 * into the object that toJSON returns.
 */
public abstract class ApiStruct implements Serializable {
    public int _T;
    public String _CL;

    public ApiStruct() {
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject();
    }
}
