/*
 * Holds the result of an event search: an ordered list of found events plus one separately parsed
 * featured event. init checks "_t" unless noCheck is set, appends one Event per element of
 * "events" and reads "featuredEvent" as a nested object. toJSON writes the list as an array and
 * the single event through its own toJSON. cast returns null unless the marker equals this type's
 * code.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRe extends ApiStruct {
    // Найденные события
    public List<Event> events = new ArrayList<Event>();
    // Объект события
    public Event featuredEvent;

    /**
     * Applies only to this object's own marker; the nested Event objects are always built with
     * checking on.
     */
    public boolean noCheck = false;

    public SearchRe() {
        this._T = 1303;
        this._CL = "Events__SearchRe";
    }

    public SearchRe(JSONObject obj) throws Exception {
        this._T = 1303;
        this._CL = "Events__SearchRe";

        init(obj);
    }

    public SearchRe(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1303;
        this._CL = "Events__SearchRe";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchRe)) return false;
        SearchRe that = (SearchRe) o;
        return Objects.equals(events, that.events) &&
                Objects.equals(featuredEvent, that.featuredEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(events, featuredEvent);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Найденные события
        if (obj.has("events") && !obj.isNull("events")) {
            JSONArray arr = obj.optJSONArray("events");
            for (int i = 0; i < arr.length(); i++) {
                // Elements are appended, so repeated init calls on one instance accumulate results
                // in arrival order.
                events.add(new Event(arr.optJSONObject(i)));
            }
        }
        // Объект события
        if (obj.has("featuredEvent") && !obj.isNull("featuredEvent")) {
            this.featuredEvent = new Event(obj.optJSONObject("featuredEvent"));
        }

    }

    /**
     * An object tagged with any code other than 1303, or untagged, yields null instead of an
     * exception.
     */
    public static SearchRe cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1303) return null;
        return new SearchRe(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // The array is written even when empty, giving "events":[]. featuredEvent falls back to a
        // null put because its toJSON cannot run on null.
        JSONArray eventsArr = new JSONArray();
        for (Event i : events) {
            eventsArr.put(i.toJSON());
        }
        obj.put("events", eventsArr);
        if (featuredEvent == null) {
            obj.put("featuredEvent", null);
        } else {
            obj.put("featuredEvent", featuredEvent.toJSON());
        }
        return obj;
    }

}
