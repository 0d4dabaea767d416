/*
 * A request under type number 1082 that sends one e-mail address and parses the reply into a
 * Status held in re.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a password recovery e-mail to a known address.
 */
public class RecoverPassword extends ApiMethod<Status> {

    public String email;

    public RecoverPassword() {
        _T = 1082;
        _CL = "Users__RecoverPassword";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Status(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // The address is sent as set; if it is null, put removes the key and the body holds only
        // the superclass's fields and _t.
        json.put("email", email);
        return json;
    }

}
