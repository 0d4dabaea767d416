/*
 * A request carrying one event id under type number 1007; toJSON adds its field to the
 * superclass's object, and _re parses the reply into an Event held in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the event as a favourite of the user and returns it.
 */
public class AddFavorite extends ApiMethod<Event> {

    public Integer eventId;

    public AddFavorite() {
        this._T = 1007;
        this._CL = "Events__AddFavorite";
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
        // A null eventId is not sent, because JSONObject.put with a null value removes the key.
        json.put("eventId", eventId);
        return json;
    }
}
