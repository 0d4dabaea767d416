/*
 * Converts JSON tagged with "_t" 1079 into a list of hotcold Point locations and a points total,
 * and back. The JSON constructors call init, which rejects a different tag unless noCheck is set.
 * cast screens the tag and returns null instead of throwing. toJSON writes the tag, the locations
 * array and points on top of the base object.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotCold extends ApiStruct {
    public boolean noCheck = false;
    public HotCold()
    {this._T = 1079;this._CL = "Results__HotCold";}

    public HotCold(JSONObject j) throws Exception
    {this._T = 1079;this._CL = "Results__HotCold";this.init(j);}

    public HotCold(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1079;this._CL = "Results__HotCold";this.noCheck = _noCheck;this.init(j);}

    /**
     * Filled by init in the order the array lists them; that order matters for equals.
     */
    public List<com.privevan.api.hotcold.struct.Point> locations = new ArrayList<>();
    public Integer points;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HotCold)) return false;
        HotCold hotCold = (HotCold) o;
        // hashCode uses the same two fields, so equal instances hash alike.
        return Objects.equals(locations, hotCold.locations) &&
                Objects.equals(points, hotCold.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locations, points);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // Only a present, differing tag throws; {"_t":1077} fails here while {} is accepted.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (j.has("locations") && !j.isNull("locations"))
        {
            JSONArray arrObj = j.optJSONArray("locations");
            // Each element becomes a Point and is appended; calling init again adds to the
            // existing locations.
            for( int i = 0; i < arrObj.length(); ++i ) this.locations.add( new com.privevan.api.hotcold.struct.Point( arrObj.optJSONObject(i) ) );
        }
        // A missing or non-numeric points reads as 0.
        this.points = j.optInt("points");
    }

    public static HotCold cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // Returns null rather than an exception on a mismatch, unlike the constructor.
        if(j.optInt("_t") != 1079) return null;
        return new HotCold(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.hotcold.struct.Point item : this.locations ) arrObj.put(item.toJSON());
            j.put("locations", arrObj);
        };
        // When points is null, as on the no-argument constructor, org.json drops the key.
        j.put("points", this.points);
        return j;
    }

};
