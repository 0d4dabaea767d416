/*
 * Request for type 1220 that sends a code and the forceJoin flag; _re parses the reply into a
 * CheckCodeRe held in re, which is the type the success listener is given.
 */
package com.privevan.api.privevan;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.CheckCodeRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check multiple different utility codes and their values
 *
 */
public class CheckCode extends ApiMethod<CheckCodeRe> {

    /**
     * Input code to check
     */
    public String code;

    /**
     * Force entering join related actions
     */
    public Boolean forceJoin;

    public CheckCode() {
        this._T = 1220;
        this._CL = "Privevan__CheckCode";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<CheckCodeRe> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        this.re = new CheckCodeRe(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        // Both values go through put, which removes a key whose value is null, so an unset code or
        // forceJoin is not sent at all.
        json.put("code", this.code);
        json.put("forceJoin", this.forceJoin);
        return json;
    }

}
