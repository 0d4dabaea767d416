/*
 * Describes a request that sends one email with type number 1191 and reads the reply into a
 * Status. toJSON adds "_t" and "email" to the base object, and _re parses the reply.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveInvite extends ApiMethod<Status> {

    public String email;

    public RemoveInvite() {
        _T = 1191;
        _CL = "Teams__RemoveInvite";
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
        // A null email is omitted from the request, since org.json put removes a key given null.
        json.put("email", email);
        return json;
    }

}
