/*
 * Builds a field selection for the MyData type: the constructor registers team and user in
 * structFields, and each chained setter adds its name to _fields or removes it, returning this so
 * calls can be chained.
 */
package com.privevan.api.users.select;

import com.privevan.api.ApiSelect;

/**
 * <p><b>MyData</b> select
 * </p>
 *
 */
public class MyDataSelect extends ApiSelect {
    public MyDataSelect() {
        super();
        this._T = 1101;
        this._CL = "Users__MyData";

        this.structFields.add("team");
        this.structFields.add("user");
    }

    /**
     * Get current team
     */
    public MyDataSelect team() {
        return team(true);
    }

    public MyDataSelect team(boolean enable) {
        if (enable)
            this._fields.add("team");
        else
            this._fields.remove("team");
        return this;
    }

    /**
     * Get current user
     */
    public MyDataSelect user() {
        return user(true);
    }

    public MyDataSelect user(boolean enable) {
        if (enable)
            this._fields.add("user");
        else
            this._fields.remove("user");
        return this;
    }

    @Override
    public MyDataSelect all() {
        // Delegates to the superclass and returns this typed as MyDataSelect, so a chain keeps the
        // subclass type and can go on to team() or user().
        super.all();
        return this;
    }

    @Override
    public MyDataSelect all(boolean enable) {
        super.all(enable);
        return this;
    }
}
