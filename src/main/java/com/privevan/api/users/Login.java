/*
 * A request under type number 1184 that sends an e-mail and password and parses the reply into an
 * AuthRe held in re.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.users.struct.AuthRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with e-mail and password; the reply carries the api key and the user.
 */
public class Login extends ApiMethod<AuthRe> {

    public String email;
    public String password;

    public Login() {
        _T = 1184;
        _CL = "Users__Login";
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
        // Both values go into the body as given, with no trimming or checks; a null one is dropped
        // from the body by put.
        json.put("email", email);
        json.put("password", password);
        return json;
    }

}
