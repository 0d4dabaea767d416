/*
 * A request under type number 1059 that sends name, surname, e-mail and password and parses the
 * reply into a RegisterRe held in re; the listener is kept in successListener.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.users.struct.RegisterRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an account; field errors come back in RegisterRe.errors keyed by field name.
 */
public class Register extends ApiMethod<RegisterRe> {

    public String name;
    public String surname;
    public String email;
    public String password;

    public Register() {
        _T = 1059;
        _CL = "Users__Register";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<RegisterRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new RegisterRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Fields go in as given; any left null are dropped, since put with null removes the key,
        // so the body then lacks them.
        json.put("name", name);
        json.put("surname", surname);
        json.put("email", email);
        json.put("password", password);
        return json;
    }

}
