/*
 * Request for Events__GetStats with no parameters: the constructor sets _T and _CL, toJSON appends
 * "_t", and _re parses the reply JSON into Stats.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Stats;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStats extends ApiMethod<Stats> {

    public GetStats() {
        this._T = 1153;
        this._CL = "Events__GetStats";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Stats> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Stats(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Put after super.toJSON so this value replaces any "_t" the base object carried.
        json.put("_t", _T);

        return json;
    }
}
