/*
 * Request for Events__GetEventBySeoTitle that looks an event up by the public seoTitle string,
 * sending it with _T and parsing the reply into the same Event type as GetEvent and Get.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить событие по seoTitle.
 */
public class GetEventBySeoTitle extends ApiMethod<Event> {

    public String seoTitle;

    public GetEventBySeoTitle() {
        this._T = 1150;
        this._CL = "Events__GetEventBySeoTitle";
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
        // Must be set before toJSON runs; left null, the key is omitted from the request.
        json.put("seoTitle", seoTitle);

        return json;
    }
}
