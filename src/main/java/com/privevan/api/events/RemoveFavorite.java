/*
 * A request under type number 1008 that sends one event id; toJSON adds it to the superclass's
 * object and _re parses the reply into an Event held in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the event off the favourites of the user and returns it.
 */
public class RemoveFavorite extends ApiMethod<Event> {

    public Integer eventId;

    public RemoveFavorite() {
        this._T = 1008;
        this._CL = "Events__RemoveFavorite";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Event> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Event(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // With eventId null the key is removed rather than sent as null.
        json.put("eventId", eventId);
        return json;
    }
}
