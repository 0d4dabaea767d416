/*
 * Describes a request that carries no parameters beyond the type number 1011 and reads its reply
 * into a TrackingInfo through _re. toJSON adds only "_t" to the object returned by the base
 * toJSON.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.teams.struct.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateTracking extends ApiMethod<TrackingInfo> {

    public ActivateTracking() {
        _T = 1011;
        _CL = "Teams__ActivateTracking";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<TrackingInfo> onSuccessListener) {
        // Stores the typed listener in the inherited successListener field.
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new TrackingInfo(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }

}
