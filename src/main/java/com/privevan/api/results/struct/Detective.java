/*
 * Maps JSON tagged with "_t" 1168 to a list of Case objects and a points total, and back. init
 * checks the tag unless noCheck is set, parses the cases and then reads points. cast returns null
 * rather than throwing when the tag is missing or different. toJSON writes the same keys on top of
 * the base object, including the tag.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.detective.struct.Case;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detective extends ApiStruct {
    /**
     * Set only by the two-argument constructor before parsing; it plays no part in equals.
     */
    public boolean noCheck = false;
    public Detective()
    {this._T = 1168;this._CL = "Results__Detective";}

    public Detective(JSONObject j) throws Exception
    {this._T = 1168;this._CL = "Results__Detective";this.init(j);}

    public Detective(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1168;this._CL = "Results__Detective";this.noCheck = _noCheck;this.init(j);}

    public List<Case> cases = new ArrayList<>();
    public Integer points;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Detective)) return false;
        Detective detective = (Detective) o;
        // cases is compared element by element in list order, together with points.
        return Objects.equals(cases, detective.cases) &&
                Objects.equals(points, detective.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cases, points);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // A missing "_t" passes; {"_t":1278} throws unless noCheck is true.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (j.has("cases") && !j.isNull("cases"))
        {
            JSONArray arrObj = j.optJSONArray("cases");
            // Every element is turned into a Case and appended, so a second init duplicates the
            // list.
            for( int i = 0; i < arrObj.length(); ++i ) this.cases.add( new com.privevan.api.detective.struct.Case( arrObj.optJSONObject(i) ) );
        }
        // Reads 0 through optInt when points is absent or not numeric.
        this.points = j.optInt("points");
    }

    public static Detective cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // Returns null on a tag mismatch, so callers must check the result for null.
        if(j.optInt("_t") != 1168) return null;
        return new Detective(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.detective.struct.Case item : this.cases ) arrObj.put(item.toJSON());
            j.put("cases", arrObj);
        };
        // points is dropped from the output when null, which happens only on an instance built
        // without JSON.
        j.put("points", this.points);
        return j;
    }

};
