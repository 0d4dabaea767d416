/*
 * Reads and writes a points total plus a list of coder Task objects for JSON tagged with "_t"
 * 1104. Parsing goes through init from the JSON constructors. cast screens the tag first and
 * returns null on a mismatch. toJSON adds the tag, points and a tasks array on top of the base
 * object.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coder extends ApiStruct {
    public boolean noCheck = false;
    public Coder()
    {this._T = 1104;this._CL = "Results__Coder";}

    public Coder(JSONObject j) throws Exception
    {this._T = 1104;this._CL = "Results__Coder";this.init(j);}

    public Coder(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1104;this._CL = "Results__Coder";this.noCheck = _noCheck;this.init(j);}

    public Integer points;
    public List<com.privevan.api.coder.struct.Task> tasks = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Coder)) return false;
        // Equality and hashCode both use just points and tasks; two instances differing only in
        // noCheck compare equal.
        Coder coder = (Coder) o;
        return Objects.equals(points, coder.points) &&
                Objects.equals(tasks, coder.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(points, tasks);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // With noCheck false, {"_t":1075} throws here, while an object with no "_t" key parses
        // normally.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // Absent or non-numeric points becomes 0 through optInt, not null.
        this.points = j.optInt("points");
        if (j.has("tasks") && !j.isNull("tasks"))
        {
            JSONArray arrObj = j.optJSONArray("tasks");
            // Each element becomes a Task through its JSON constructor; repeated init calls keep
            // adding to the same list.
            for( int i = 0; i < arrObj.length(); ++i ) this.tasks.add( new com.privevan.api.coder.struct.Task( arrObj.optJSONObject(i) ) );
        }
    }

    public static Coder cast(JSONObject j) throws Exception {
        // A non-numeric tag such as "x" reads as 0 through optInt, so it fails the next check and
        // returns null.
        if (j == null || !j.has("_t")) return null;
        if(j.optInt("_t") != 1104) return null;
        return new Coder(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        j.put("points", this.points);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.coder.struct.Task item : this.tasks ) arrObj.put(item.toJSON());
            // The tasks key is always written, as an empty array when the list is empty.
            j.put("tasks", arrObj);
        };
        return j;
    }

};
