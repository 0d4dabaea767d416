/*
 * Wraps the single url returned for type 1119: init fills it from JSON after the _t check, toJSON
 * writes it back, and equals and hashCode rest on url alone.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizedUrl extends ApiStruct {

    public AuthorizedUrl() {
        this._T = 1119;
        this._CL = "Privevan__AuthorizedUrl";
    }

    public AuthorizedUrl(JSONObject jsonObject) throws Exception {
        this._T = 1119;
        this._CL = "Privevan__AuthorizedUrl";
        this.init(jsonObject);
    }

    public AuthorizedUrl(JSONObject jsonObject, boolean noCheck) throws Exception {
        this._T = 1119;
        this._CL = "Privevan__AuthorizedUrl";
        this.noCheck = noCheck;
        this.init(jsonObject);
    }

    /**
     * Authorized URL
     */
    public String url;

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) return;
        // Throws when _t is present and not 1119 unless noCheck is set; for example an object with
        // _t 1093 and a url is rejected, while one with only a url is accepted.
        if (!this.noCheck && jsonObject.has("_t") && jsonObject.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        if (jsonObject.has("url") && !jsonObject.isNull("url")) {
            this.url = jsonObject.optString("url", null);
        }
    }

    public boolean noCheck = false;

    /**
     * Returns null for a null object, one without _t, or any _t other than 1119, so callers must
     * null-check the result instead of catching an exception.
     */
    public static AuthorizedUrl cast(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.has("_t")) {
            return null;
        }
        switch (jsonObject.optInt("_t")) {
            case 1119:
                return new AuthorizedUrl(jsonObject);
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("_t", this._T);
        // A null url drops the key from the output rather than writing JSON null.
        jsonObject.put("url", this.url);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthorizedUrl)) return false;
        AuthorizedUrl authorizedUrl = (AuthorizedUrl) other;
        return (Objects.equals(this.url, authorizedUrl.url));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.url);
    }
}
