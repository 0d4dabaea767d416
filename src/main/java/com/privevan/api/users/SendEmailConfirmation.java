/*
 * A request under type number 1102 with no fields of its own; _re parses the reply into a Status
 * held in re.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the signed-in user another e-mail confirmation link.
 */
public class SendEmailConfirmation extends ApiMethod<Status> {

    public SendEmailConfirmation() {
        _T = 1102;
        _CL = "Users__SendEmailConfirmation";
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
        // Only _t is added to what the superclass's toJSON returns.
        json.put("_t", _T);
        return json;
    }

}
