/*
 * Holds a list of partner points parsed from the JSON array "locations" and writes it back as an
 * array. init applies the same "_t" check as the element type, then appends one PartnerLocation
 * per element in array order. cast returns null unless the marker equals this type's code.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerLocations extends ApiStruct {
    /**
     * Never null by construction. init only adds to it, so calling init twice on one instance
     * concatenates both arrays.
     */
    public List<PartnerLocation> locations = new ArrayList<PartnerLocation>();

    public boolean noCheck = false;

    public PartnerLocations() {
        this._T = 1108;
        this._CL = "Events__PartnerLocations";
    }

    public PartnerLocations(JSONObject obj) throws Exception {
        this._T = 1108;
        this._CL = "Events__PartnerLocations";

        init(obj);
    }

    public PartnerLocations(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1108;
        this._CL = "Events__PartnerLocations";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartnerLocations)) return false;
        PartnerLocations that = (PartnerLocations) o;
        return Objects.equals(locations, that.locations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locations);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if (obj.has("locations") && !obj.isNull("locations")) {
            JSONArray arr = obj.optJSONArray("locations");
            for (int i = 0; i < arr.length(); i++) {
                // Each element goes through the one-argument constructor, so it gets noCheck false
                // whatever this object's flag is, and a wrongly tagged element throws. A
                // non-object element makes optJSONObject return null, which yields a
                // PartnerLocation with every field null.
                locations.add(new PartnerLocation(arr.optJSONObject(i)));
            }
        }

    }

    public static PartnerLocations cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1108) return null;
        return new PartnerLocations(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // An empty list still produces "locations":[], so the key is always present in the output.
        JSONArray locationsArr = new JSONArray();
        for (PartnerLocation i : locations) {
            locationsArr.put(i.toJSON());
        }
        obj.put("locations", locationsArr);
        return obj;
    }

}
