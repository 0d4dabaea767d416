/*
 * Request object for app-version checking: the caller sets version, toJSON sends it tagged with
 * type 1094, and _re turns the reply into an AppVersion stored in re, the same type the success
 * listener receives.
 */
package com.privevan.api.privevan;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.AppVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check current apps version
 *
 */
public class CheckAppVersion extends ApiMethod<AppVersion> {

    /**
     * The version that needs to be checked
     */
    public String version;

    public CheckAppVersion() {
        this._T = 1094;
        this._CL = "Privevan__CheckAppVersion";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<AppVersion> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        this.re = new AppVersion(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // org.json removes a key whose value is null, so an unset version is left out of the
        // request rather than sent as JSON null.
        json.put("_t", this._T);
        json.put("version", this.version);
        return json;
    }

}
