package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventsList model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class EventsList extends ApiStruct {
    /**
     * Fields left null by init are dropped from the output of toJSON, because JSONObject.put with
     * a null value removes the key.
     */
    public String countdownText;
    public Integer countdownTime;
    public String defaultCountry;
    /**
     * init appends to this list and never clears it, so calling init twice on one object
     * duplicates the events.
     */
    public List<EventsListItem> events = new ArrayList<>();
    public EventsListItem featuredEvent;

    /**
     * noCheck only disables the _t check in init; it is not part of equals or hashCode.
     */
    public boolean noCheck = false;

    public EventsList() {
        _T = 1063;
        _CL = "Events__EventsList";
    }   //Constructor ensures correct _T and _CL value

    public EventsList(JSONObject json) throws Exception {
        this._T = 1063;
        this._CL = "Events__EventsList";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public EventsList(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1063;
        this._CL = "Events__EventsList";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventsList)) return false;
        EventsList that = (EventsList) o;
        return Objects.equals(countdownText, that.countdownText)
                && Objects.equals(countdownTime, that.countdownTime)
                && Objects.equals(defaultCountry, that.defaultCountry)
                && Objects.equals(events, that.events)
                && Objects.equals(featuredEvent, that.featuredEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(countdownText, countdownTime, defaultCountry, events, featuredEvent);
    }

    /**
     * Fills the EventsList object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // A missing _t passes this check. A _t that is not a number reads as 0 and fails it. The
        // message shows the expected code, not the one received.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        if (json.has("countdownText") && !json.isNull("countdownText"))
            countdownText = json.optString("countdownText", null);
        // isNull is also true for a missing key, so an absent countdownTime resets the field to
        // null. Absent string fields keep their previous value instead.
        countdownTime = (json.isNull("countdownTime")) ? null : json.optInt("countdownTime");
        if (json.has("defaultCountry") && !json.isNull("defaultCountry"))
            defaultCountry = json.optString("defaultCountry", null);
        if (json.has("events") && !json.isNull("events")) {
            JSONArray jsonArray = json.optJSONArray("events");
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object arrives here as null, and EventsListItem.init
                // returns at once on null. So the element still adds an item, with every field
                // null.
                events.add(new EventsListItem(jsonArray.optJSONObject(i)));
            }
        }
        if (json.has("featuredEvent") && !json.isNull("featuredEvent"))
            featuredEvent = new EventsListItem(json.optJSONObject("featuredEvent"));
    }

    /**
     * Casts the data from JSONObject parameter to EventsList object
     * @param json - data source
     * @return EventsList object
     */
    public static EventsList cast(JSONObject json) throws Exception {

        // Unlike the constructors, cast requires _t and returns null on a mismatch instead of
        // throwing.
        if (json == null || !json.has("_t")) return null;
        if (json.optInt("_t") != 1063) return null;
        return new EventsList(json);
    }

    /**
     * Generate a JSONObject based on EventsList object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Put after super.toJSON, so this value replaces any _t already set there.
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        json.put("countdownText", countdownText);
        json.put("countdownTime", countdownTime);
        json.put("defaultCountry", defaultCountry);
        JSONArray jsonArray = new JSONArray();
        for (EventsListItem item : events) {
            jsonArray.put(item.toJSON());
        }
        // The events array is always written, even when the list is empty.
        json.put("events", jsonArray);
        if (featuredEvent == null) json.put("featuredEvent", featuredEvent);
        else json.put("featuredEvent", featuredEvent.toJSON());
        return json;
    }
}
