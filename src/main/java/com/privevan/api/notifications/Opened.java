package com.privevan.api.notifications;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records that the user opened a notification or a push.
 */
public class Opened extends ApiMethod<Status> {

    /**
     * The notification id, or the batch of a push.
     */
    public Integer id;
    public Boolean isPush;

    public Opened() {
        this._T = 1026;
        this._CL = "Notifications__Opened";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Status(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("id", id);
        json.put("isPush", isPush);
        return json;
    }
}
