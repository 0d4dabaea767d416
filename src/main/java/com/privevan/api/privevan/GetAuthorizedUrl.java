/*
 * Request for type 1120 that sends one url; _re wraps the reply in an AuthorizedUrl kept in re,
 * matching the listener's type.
 */
package com.privevan.api.privevan;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.AuthorizedUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create authorized url
 *
 */
public class GetAuthorizedUrl extends ApiMethod<AuthorizedUrl> {

    /**
     * Url to authorize
     */
    public String url;

    public GetAuthorizedUrl() {
        this._T = 1120;
        this._CL = "Privevan__GetAuthorizedUrl";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<AuthorizedUrl> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        this.re = new AuthorizedUrl(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        // A null url removes the key instead of writing JSON null, so the request then carries
        // only what super.toJSON() and _t supply.
        json.put("url", this.url);
        return json;
    }

}
