/*
 * Two-field selector for WebRules records with _T 1211: data() and html() add their key to
 * _fields, and the boolean forms remove it when given false, each returning this for chaining.
 */
package com.privevan.api.privevan.select;

import com.privevan.api.ApiSelect;

/**
 * Field selector for Privevan__WebRules. structFields lists the two selectable keys, data and
 * html.
 */
public class WebRulesSelect extends ApiSelect {

    public WebRulesSelect() {
        this._T = 1211;
        this._CL = "Privevan__WebRules";
        this.structFields.add("data");
        this.structFields.add("html");
    }

    public WebRulesSelect data() {
        return data(true);
    }

    public WebRulesSelect data(boolean data) {
        if (data) {
            this._fields.add("data");
        } else {
            this._fields.remove("data");
        }
        return this;
    }

    public WebRulesSelect html() {
        return html(true);
    }

    public WebRulesSelect html(boolean html) {
        if (html) {
            this._fields.add("html");
        } else {
            this._fields.remove("html");
        }
        return this;
    }

    /**
     * Narrows the return type of ApiSelect's all() so chained calls keep access to data() and
     * html().
     */
    @Override
    public WebRulesSelect all() {
        super.all();
        return this;
    }

    @Override
    public WebRulesSelect all(boolean all) {
        super.all(all);
        return this;
    }

}
