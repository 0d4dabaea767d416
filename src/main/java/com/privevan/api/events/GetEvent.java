/*
 * Request for Events__GetEvent keyed by the public eventId field; toJSON writes it next to _T and
 * _re parses the reply into an Event.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить событие по eventId.
 */
public class GetEvent extends ApiMethod<Event> {

    public Integer eventId;

    public GetEvent() {
        this._T = 1003;
        this._CL = "Events__GetEvent";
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
        // eventId is a boxed Integer, so this picks put(String, Object); a null id removes the key
        // instead of throwing on unboxing.
        json.put("eventId", eventId);

        return json;
    }
}
