package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;
import com.privevan.api.users.struct.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventsListTeam model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class EventsListTeam extends ApiStruct {
    public Boolean canInvite;
    public String inviteLink;
    public Boolean isPaid;
    public Team team;
    /**
     * init appends users without clearing, so a second init on the same object doubles the list.
     */
    public List<User> users = new ArrayList<>();

    public boolean noCheck = false;

    public EventsListTeam() {
        _T = 1061;
        _CL = "Events__EventsListTeam";
    }   //Constructor ensures correct _T and _CL value

    public EventsListTeam(JSONObject json) throws Exception {
        this._T = 1061;
        this._CL = "Events__EventsListTeam";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public EventsListTeam(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1061;
        this._CL = "Events__EventsListTeam";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventsListTeam)) return false;
        EventsListTeam that = (EventsListTeam) o;
        return Objects.equals(canInvite, that.canInvite)
                && Objects.equals(inviteLink, that.inviteLink)
                && Objects.equals(isPaid, that.isPaid)
                && Objects.equals(team, that.team)
                && Objects.equals(users, that.users);
    }

    @Override
    public int hashCode() {
        return Objects.hash(canInvite, inviteLink, isPaid, team, users);
    }

    /**
     * Fills the EventsListTeam object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // Only a present _t that differs from _T throws. A non-numeric value reads as 0 and also
        // throws.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // A missing key or JSON null leaves canInvite null. Any other value that is neither a
        // boolean nor the text "true" or "false" reads as false, e.g. "yes" gives false.
        canInvite = (json.isNull("canInvite")) ? null : json.optBoolean("canInvite");
        if (json.has("inviteLink") && !json.isNull("inviteLink"))
            inviteLink = json.optString("inviteLink", null);
        // Same rule as canInvite: null when absent, false for values that cannot be read as a
        // boolean.
        isPaid = (json.isNull("isPaid")) ? null : json.optBoolean("isPaid");
        if (json.has("team") && !json.isNull("team"))
            team = new Team(json.optJSONObject("team"));
        if (json.has("users") && !json.isNull("users")) {
            JSONArray jsonArray = json.optJSONArray("users");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element passes null to the User constructor but is still appended,
                // so the list length matches the array length.
                users.add(new User(jsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * Casts the data from JSONObject parameter to EventsListTeam object
     * @param json - data source
     * @return EventsListTeam object
     */
    public static EventsListTeam cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // cast returns null without _t, whereas the constructor accepts a missing _t.
        if (json.optInt("_t") != 1061) return null;
        return new EventsListTeam(json);
    }

    /**
     * Generate a JSONObject based on EventsListTeam object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        json.put("canInvite", canInvite);
        // Null canInvite, inviteLink or isPaid are omitted rather than written as JSON null,
        // because put with null removes the key.
        json.put("inviteLink", inviteLink);
        json.put("isPaid", isPaid);
        if (team == null) json.put("team", team);
        else json.put("team", team.toJSON());
        JSONArray jsonArray = new JSONArray();
        for (User item : users) {
            jsonArray.put(item.toJSON());
        }
        // users is always written, as an empty array when the list is empty.
        json.put("users", jsonArray);
        return json;
    }
}
