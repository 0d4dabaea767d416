/*
 * Holds a points total and a list of crazywolf Task objects parsed from JSON whose "_t" is 1073,
 * and serializes them back. init does the parsing and the tag check, which the noCheck flag can
 * disable. cast returns null for a null object, a missing tag or any other tag before
 * constructing. toJSON writes the tag so that a round trip through init succeeds.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrazyWolf extends ApiStruct {
    /**
     * Excluded from equals and hashCode; it only decides whether init compares the tag.
     */
    public boolean noCheck = false;
    public CrazyWolf()
    {this._T = 1073;this._CL = "Results__CrazyWolf";}

    public CrazyWolf(JSONObject j) throws Exception
    {this._T = 1073;this._CL = "Results__CrazyWolf";this.init(j);}

    public CrazyWolf(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1073;this._CL = "Results__CrazyWolf";this.noCheck = _noCheck;this.init(j);}

    public Integer points;
    public List<com.privevan.api.crazywolf.struct.Task> tasks = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CrazyWolf)) return false;
        CrazyWolf that = (CrazyWolf) o;
        // Task lists must match in size, order and element equality for two instances to be equal.
        return Objects.equals(points, that.points) &&
                Objects.equals(tasks, that.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(points, tasks);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // Passing true as the second constructor argument lets a {"_t":1104} object through
        // instead of throwing.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // optInt supplies 0 for a missing or non-numeric value.
        this.points = j.optInt("points");
        if (j.has("tasks") && !j.isNull("tasks"))
        {
            JSONArray arrObj = j.optJSONArray("tasks");
            // Appends, so init is meant to run once per instance.
            for( int i = 0; i < arrObj.length(); ++i ) this.tasks.add( new com.privevan.api.crazywolf.struct.Task( arrObj.optJSONObject(i) ) );
        }
    }

    public static CrazyWolf cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // Compares against the literal 1073, the same value the constructors assign to _T.
        if(j.optInt("_t") != 1073) return null;
        return new CrazyWolf(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        j.put("points", this.points);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.crazywolf.struct.Task item : this.tasks ) arrObj.put(item.toJSON());
            // An empty list still produces "tasks": [] rather than omitting the key.
            j.put("tasks", arrObj);
        };
        return j;
    }

};
