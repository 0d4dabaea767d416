/*
 * Holds a team's result: disqualified, place and points, read from and written to JSON in the same
 * pattern as the sibling structs. The constructors set type code 1144, and init checks "_t" unless
 * noCheck is set. cast builds an instance only for a matching "_t", and toJSON writes the three
 * fields back after setting "_t".
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamResults extends ApiStruct {

    public boolean noCheck = false;

    public Boolean disqualified;
    public Integer place;
    public Integer points;

    public TeamResults() {
        this._T = 1144;
        this._CL = "Teams__TeamResults";
    }

    public TeamResults(final JSONObject obj) throws Exception {
        this._T = 1144;
        this._CL = "Teams__TeamResults";
        this.init(obj);
    }

    public TeamResults(final JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1144;
        this._CL = "Teams__TeamResults";
        this.noCheck = noCheck;
        this.init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TeamResults)) return false;
        TeamResults obj = (TeamResults) o;
        return Objects.equals(disqualified, obj.disqualified)
                && Objects.equals(place, obj.place)
                && Objects.equals(points, obj.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(disqualified, place, points);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }
        if (!this.noCheck && obj.has("_t") && obj.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // disqualified becomes null when the key is absent or JSON null. place and points use
        // optInt and become 0, so after reading, a missing place cannot be told apart from place
        // 0.
        this.disqualified = obj.isNull("disqualified") ? null : obj.optBoolean("disqualified");
        this.place = obj.optInt("place");
        this.points = obj.optInt("points");
    }

    public static TeamResults cast(JSONObject obj) throws Exception {
        TeamResults result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1144) {
                result = new TeamResults(obj);
            } else {
                return null;
            }
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Null fields drop out of the output, since put removes a key given null; once init has
        // read an object, place and points are never null.
        JSONObject result = super.toJSON();
        result.put("_t", this._T);
        result.put("disqualified", this.disqualified);
        result.put("place", this.place);
        result.put("points", this.points);
        return result;
    }
}
