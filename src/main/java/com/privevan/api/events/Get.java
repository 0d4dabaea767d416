/*
 * Parameterless request for Events__Get whose reply is parsed into the shared Event type, the same
 * result type GetEvent and GetEventBySeoTitle produce, though no eventId or seoTitle is sent here.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить событие.
 */
public class Get extends ApiMethod<Event> {

    public Get() {
        this._T = 1154;
        this._CL = "Events__Get";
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
        // The only key added, so the request is the base JSON plus _T.
        json.put("_t", _T);

        return json;
    }
}
