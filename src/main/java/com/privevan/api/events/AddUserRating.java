/*
 * A request under type number 1025 that sends a rating and a comment and parses the reply into an
 * Event held in re; the listener is kept in successListener.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rates the active event and returns it with the user's rating.
 */
public class AddUserRating extends ApiMethod<Event> {

    public String comment;
    public Integer rating;

    public AddUserRating() {
        this._T = 1025;
        this._CL = "Events__AddUserRating";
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
        // Either field left null is dropped from the body, since put with null removes the key.
        json.put("comment", comment);
        json.put("rating", rating);
        return json;
    }
}
