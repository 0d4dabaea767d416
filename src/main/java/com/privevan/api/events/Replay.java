/*
 * Parameterless request for Events__Replay: the constructor fixes _T and _CL, toJSON writes _T
 * under "_t", and _re builds a ReplayRe from the reply JSON into re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.ReplayRe;

import org.json.JSONException;
import org.json.JSONObject;

public class Replay extends ApiMethod<ReplayRe> {

    public Replay() {
        this._T = 1245;
        this._CL = "Events__Replay";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<ReplayRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Nothing is caught here, so a parse failure propagates and re keeps its earlier value.
        this.re = new ReplayRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
