package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.users.struct.AuthRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with a token from a third-party sign-in (provider "google"); the reply carries the api key and the user.
 */
public class SocialLogin extends ApiMethod<AuthRe> {

    public String provider;
    public String token;

    public SocialLogin() {
        _T = 1186;
        _CL = "Users__SocialLogin";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<AuthRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new AuthRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("provider", provider);
        json.put("token", token);
        return json;
    }

}
