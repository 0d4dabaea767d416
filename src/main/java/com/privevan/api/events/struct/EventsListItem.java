package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventsListItem model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class EventsListItem extends ApiStruct {
    public Event event;
    public EventsListTeam team;

    public boolean noCheck = false;

    public EventsListItem() {
        _T = 1062;
        _CL = "Events__EventsListItem";
    }   //Constructor ensures correct _T and _CL value

    public EventsListItem(JSONObject json) throws Exception {
        this._T = 1062;
        this._CL = "Events__EventsListItem";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public EventsListItem(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1062;
        this._CL = "Events__EventsListItem";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventsListItem)) return false;
        EventsListItem that = (EventsListItem) o;
        // noCheck takes no part in equality, so two items that differ only in that flag are equal.
        return Objects.equals(event, that.event) && Objects.equals(team, that.team);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, team);
    }

    /**
     * Fills the EventsListItem object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // A missing _t is accepted. A non-numeric _t reads as 0 and throws. With noCheck set, any
        // _t is accepted.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // If event is present but not an object, optJSONObject gives null and the Event
        // constructor receives null.
        if (json.has("event") && !json.isNull("event"))
            event = new Event(json.optJSONObject("event"));
        if (json.has("team") && !json.isNull("team"))
            team = new EventsListTeam(json.optJSONObject("team"));
    }

    /**
     * Casts the data from JSONObject parameter to EventsListItem object
     * @param json - data source
     * @return EventsListItem object
     */
    public static EventsListItem cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // cast needs an explicit matching _t and returns null otherwise, where the constructor
        // would accept a missing _t.
        if (json.optInt("_t") != 1062) return null;
        return new EventsListItem(json);
    }

    /**
     * Generate a JSONObject based on EventsListItem object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        if (event == null) json.put("event", event);
        else json.put("event", event.toJSON());
        // A null event or team is left out of the output, since put with null removes the key.
        if (team == null) json.put("team", team);
        else json.put("team", team.toJSON());
        return json;
    }
}
