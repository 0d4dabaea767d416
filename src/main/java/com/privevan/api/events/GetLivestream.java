/*
 * Parameterless request for Events__GetLivestream; toJSON adds only _T to the base object and _re
 * wraps the reply JSON in a Livestream kept in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Livestream;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLivestream extends ApiMethod<Livestream> {

    public GetLivestream() {
        this._T = 1128;
        this._CL = "Events__GetLivestream";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Livestream> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Livestream(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // No other keys are added, so the request body is the base JSON plus this one entry.
        json.put("_t", _T);

        return json;
    }
}
