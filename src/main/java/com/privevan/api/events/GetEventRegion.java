/*
 * Parameterless request for Events__GetEventRegion: its JSON is the base object plus "_t", and the
 * reply becomes an EventRegion held in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EventRegion;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEventRegion extends ApiMethod<EventRegion> {

    public GetEventRegion() {
        this._T = 1210;
        this._CL = "Events__GetEventRegion";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EventRegion> l) {
        // Stores the listener typed to EventRegion, replacing any earlier one; only a single
        // listener is kept.
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new EventRegion(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
