/*
 * Bundles an event with a team, reading each from a nested JSON object and writing each back
 * through its own toJSON, with the same layout as the pause response but a different type code.
 * init enforces the "_t" code unless noCheck is set, and cast returns null when the code is absent
 * or different. equals and hashCode depend on the two nested objects only.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayRe extends ApiStruct {
    // Объект события
    public Event event;
    // Объект команды
    public Team team;

    public boolean noCheck = false;

    public ReplayRe() {
        this._T = 1244;
        this._CL = "Events__ReplayRe";
    }

    public ReplayRe(JSONObject obj) throws Exception {
        this._T = 1244;
        this._CL = "Events__ReplayRe";

        init(obj);
    }

    public ReplayRe(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1244;
        this._CL = "Events__ReplayRe";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReplayRe)) return false;
        ReplayRe that = (ReplayRe) o;
        return Objects.equals(event, that.event) &&
                Objects.equals(team, that.team);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, team);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Объект события
        if (obj.has("event") && !obj.isNull("event")) {
            // The nested Event is built with its own check enabled, so a mismatched inner "_t"
            // throws here regardless of this object's noCheck.
            this.event = new Event(obj.optJSONObject("event"));
        }
        // Объект команды
        if (obj.has("team") && !obj.isNull("team")) {
            this.team = new Team(obj.optJSONObject("team"));
        }

    }

    /**
     * Only a "_t" of exactly 1244 is accepted: {"_t":1242} returns null rather than a ReplayRe.
     */
    public static ReplayRe cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1244) return null;
        return new ReplayRe(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Writing put with null avoids dereferencing a missing event or team; both keys are
        // handled even when the objects were never set.
        if (event == null) {
            obj.put("event", null);
        } else {
            obj.put("event", event.toJSON());
        }
        if (team == null) {
            obj.put("team", null);
        } else {
            obj.put("team", team.toJSON());
        }
        return obj;
    }

}
