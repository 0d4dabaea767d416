/*
 * Parses a points total and a list of golddigger Task objects from JSON whose "_t" is 1278, and
 * serializes them back. Parsing happens in init, which the JSON constructors call and which throws
 * on a different tag unless noCheck is set. cast returns null for a null object, a missing tag or
 * a wrong tag. toJSON adds the tag, points and the tasks array.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldDigger extends ApiStruct {
    /**
     * When true, init accepts any tag value.
     */
    public boolean noCheck = false;
    public GoldDigger()
    {this._T = 1278;this._CL = "Results__GoldDigger";}

    public GoldDigger(JSONObject j) throws Exception
    {this._T = 1278;this._CL = "Results__GoldDigger";this.init(j);}

    public GoldDigger(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1278;this._CL = "Results__GoldDigger";this.noCheck = _noCheck;this.init(j);}

    public Integer points;
    public List<com.privevan.api.golddigger.struct.Task> tasks = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoldDigger)) return false;
        // Only points and the ordered task list matter for equality and hashing.
        GoldDigger that = (GoldDigger) o;
        return Objects.equals(points, that.points) &&
                Objects.equals(tasks, that.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(points, tasks);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // A present tag of 1075 throws with noCheck false; an absent tag does not.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // optInt turns a missing value into 0, so parsed instances always have non-null points.
        this.points = j.optInt("points");
        if (j.has("tasks") && !j.isNull("tasks"))
        {
            JSONArray arrObj = j.optJSONArray("tasks");
            // Elements are appended to whatever the list already holds.
            for( int i = 0; i < arrObj.length(); ++i ) this.tasks.add( new com.privevan.api.golddigger.struct.Task( arrObj.optJSONObject(i) ) );
        }
    }

    public static GoldDigger cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // For example {"_t":1278,"points":3} yields an instance with points 3 and no tasks.
        if(j.optInt("_t") != 1278) return null;
        return new GoldDigger(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        j.put("points", this.points);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.golddigger.struct.Task item : this.tasks ) arrObj.put(item.toJSON());
            // Written even when empty, as an empty array.
            j.put("tasks", arrObj);
        };
        return j;
    }

};
