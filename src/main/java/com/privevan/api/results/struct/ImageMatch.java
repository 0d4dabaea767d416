/*
 * Holds a list of ItemImageMatch objects and a points total for JSON tagged with "_t" 1084, in
 * both directions. init checks the tag unless noCheck is set, then parses the images array and
 * reads points. cast returns null for a null object, a missing tag or another tag. toJSON writes
 * the tag so that its output passes init's check.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageMatch extends ApiStruct {
    /**
     * Ignored by equals and hashCode; it only switches the tag comparison in init.
     */
    public boolean noCheck = false;
    public ImageMatch()
    {this._T = 1084;this._CL = "Results__ImageMatch";}

    public ImageMatch(JSONObject j) throws Exception
    {this._T = 1084;this._CL = "Results__ImageMatch";this.init(j);}

    public ImageMatch(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1084;this._CL = "Results__ImageMatch";this.noCheck = _noCheck;this.init(j);}

    public List<com.privevan.api.objects.struct.ItemImageMatch> images = new ArrayList<>();
    public Integer points;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageMatch)) return false;
        ImageMatch that = (ImageMatch) o;
        // Both lists must match in order and content, and points must be equal.
        return Objects.equals(images, that.images) &&
                Objects.equals(points, that.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(images, points);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // For example {"_t":1079} throws here unless the two-argument constructor passed true.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (j.has("images") && !j.isNull("images"))
        {
            JSONArray arrObj = j.optJSONArray("images");
            // Appends, so the list grows with each init call on the same instance.
            for( int i = 0; i < arrObj.length(); ++i ) this.images.add( new com.privevan.api.objects.struct.ItemImageMatch( arrObj.optJSONObject(i) ) );
        }
        // optInt returns 0 when points is absent.
        this.points = j.optInt("points");
    }

    public static ImageMatch cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // A tag that is not numeric reads as 0 and produces null.
        if(j.optInt("_t") != 1084) return null;
        return new ImageMatch(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.objects.struct.ItemImageMatch item : this.images ) arrObj.put(item.toJSON());
            // An empty list serializes as an empty array, never as a missing key.
            j.put("images", arrObj);
        };
        j.put("points", this.points);
        return j;
    }

};
