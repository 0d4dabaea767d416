/*
 * Pairs an event object with a team object for one response. Each is read from a nested JSON
 * object and written back through its own toJSON. Construction goes through init, which rejects a
 * present "_t" that differs from this type's code unless noCheck is set; cast returns null for a
 * missing or different code. A field that is absent or null in the input keeps its prior value,
 * which is null on a fresh instance.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseGameRe extends ApiStruct {
    // Объект события
    public Event event;
    // Объект команды
    public Team team;

    public boolean noCheck = false;

    public PauseGameRe() {
        this._T = 1242;
        this._CL = "Events__PauseGameRe";
    }

    public PauseGameRe(JSONObject obj) throws Exception {
        this._T = 1242;
        this._CL = "Events__PauseGameRe";

        init(obj);
    }

    public PauseGameRe(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1242;
        this._CL = "Events__PauseGameRe";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PauseGameRe)) return false;
        PauseGameRe that = (PauseGameRe) o;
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
            this.event = new Event(obj.optJSONObject("event"));
        }
        // Объект команды
        if (obj.has("team") && !obj.isNull("team")) {
            this.team = new Team(obj.optJSONObject("team"));
        }

    }

    public static PauseGameRe cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        // An object whose "_t" is 1244 returns null here even if its fields match this shape.
        if (obj.optInt("_t") != 1242) return null;
        return new PauseGameRe(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Null members go straight to put, because calling toJSON on them would throw
        // NullPointerException.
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
