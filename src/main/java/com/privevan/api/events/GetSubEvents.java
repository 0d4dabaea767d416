/*
 * Parameterless request for Events__GetSubEvents that reuses EventsList, the same reply type as
 * GetEventsList, though it sends no type filter, only _T on top of the base JSON.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EventsList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Getting all sub-events of this events
 */
public class GetSubEvents extends ApiMethod<EventsList> {

    public GetSubEvents() {
        this._T = 1121;
        this._CL = "Events__GetSubEvents";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EventsList> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Replaces any earlier result in re; a parse failure propagates and leaves re as it was.
        this.re = new EventsList(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
