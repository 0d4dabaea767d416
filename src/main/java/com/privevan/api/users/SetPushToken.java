/*
 * A request under type number 1122 that sends one token string and parses the reply into a Status
 * held in re.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the device's push token for the signed-in user.
 */
public class SetPushToken extends ApiMethod<Status> {

    public String token;

    public SetPushToken() {
        _T = 1122;
        _CL = "Users__SetPushToken";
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
        // The token is sent as set; a null token removes the key rather than sending null.
        json.put("token", token);
        return json;
    }

}
