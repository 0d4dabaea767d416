/*
 * Holds three integer counters (completedTasks, distance, games) for type 1272 and maps them to
 * and from org.json objects. init reads them after the "_t" check, toJSON writes them back, and
 * cast returns null for objects whose tag is missing or differs.
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Stats extends ApiStruct {
    public boolean noCheck = false;

    /**
     * Completed tasks
     */
    public Integer completedTasks;
    /**
     * Distance
     */
    public Integer distance;
    /**
     * Played games
     */
    public Integer games;

    public Stats() {
        super();

        this._T = 1272;
        this._CL = "Users__Stats";
    }

    public Stats(JSONObject o) throws Exception {
        super();
        this._T = 1272;
        this._CL = "Users__Stats";
        init(o);
    }

    public Stats(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1272;
        this._CL = "Users__Stats";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Stats)) return false;

        Stats other = (Stats) o;
        return Objects.equals(completedTasks, other.completedTasks)
                && Objects.equals(distance, other.distance)
                && Objects.equals(games, other.games)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(completedTasks, distance, games);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optInt yields 0 when the key is missing, null or cannot be read as a number, so after
        // init these Integer fields are never null: {"games":3} gives completedTasks 0, distance 0
        // and games 3, and toJSON then writes all three.
        this.completedTasks = o.optInt("completedTasks");


        this.distance = o.optInt("distance");


        this.games = o.optInt("games");

    }

    public static Stats cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1272) return null;
        return new Stats(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        // Fields left null, as on a Stats built with the no-argument constructor, are dropped by
        // put rather than written as JSON null.
        o.put("completedTasks", completedTasks);
        o.put("distance", distance);
        o.put("games", games);

        return o;
    }
}
