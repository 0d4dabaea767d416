/*
 * Carries a nullable hasRoute flag, a list of Task objects and an optional Team, mapped from and
 * to JSON tagged with "_t" 1072. init checks the tag unless noCheck is set, then fills each field;
 * cast returns null on a missing or different tag. toJSON mirrors init, writing the tag, the flag,
 * the tasks array and the nested team.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailedTeam extends ApiStruct {
    public boolean noCheck = false;
    public DetailedTeam()
    {this._T = 1072;this._CL = "Results__DetailedTeam";}

    public DetailedTeam(JSONObject j) throws Exception
    {this._T = 1072;this._CL = "Results__DetailedTeam";this.init(j);}

    public DetailedTeam(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1072;this._CL = "Results__DetailedTeam";this.noCheck = _noCheck;this.init(j);}

    /**
     * Boxed so that it can hold a third state, null, when the JSON has no usable value.
     */
    public Boolean hasRoute;
    public List<com.privevan.api.results.struct.Task> tasks = new ArrayList<>();
    public com.privevan.api.results.struct.Team team;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetailedTeam)) return false;
        DetailedTeam that = (DetailedTeam) o;
        // All three fields take part, team through its own equals; hashCode hashes the same three.
        return Objects.equals(hasRoute, that.hasRoute) &&
                Objects.equals(tasks, that.tasks) &&
                Objects.equals(team, that.team);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasRoute, tasks, team);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // isNull is true for both an absent key and a JSON null, and either leaves hasRoute null;
        // otherwise optBoolean yields false for values it cannot read as a boolean.
        this.hasRoute = j.isNull("hasRoute") ? null : j.optBoolean("hasRoute");
        if (j.has("tasks") && !j.isNull("tasks"))
        {
            JSONArray arrObj = j.optJSONArray("tasks");
            for( int i = 0; i < arrObj.length(); ++i ) this.tasks.add( new com.privevan.api.results.struct.Task( arrObj.optJSONObject(i) ) );
        }
        // A missing or null team leaves the field as it was, null on a fresh instance.
        if (j.has("team") && !j.isNull("team")) this.team = new com.privevan.api.results.struct.Team( j.optJSONObject("team") );
    }

    public static DetailedTeam cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // An object tagged 1073 yields null here, whereas the constructor would throw for it.
        if(j.optInt("_t") != 1072) return null;
        return new DetailedTeam(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        // A null hasRoute makes org.json remove the key, so the flag's absence survives the round
        // trip.
        j.put("hasRoute", this.hasRoute);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.results.struct.Task item : this.tasks ) arrObj.put(item.toJSON());
            j.put("tasks", arrObj);
        };
        // Both branches end up omitting "team" when it is null, since org.json's put with a null
        // value removes the key.
        if (this.team == null) j.put("team", this.team); else j.put("team", this.team.toJSON());
        return j;
    }

};
