/*
 * Reads and writes a position plus three camera floats under type number 1057. init checks the
 * tag, builds Coordinates only when position is present and non-null, and reads each float with a
 * default of 0. toJSON writes the same keys back and nests the Coordinates JSON.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a street-view task starts: the position, and the camera's bearing, tilt and zoom.
 */
public class StreetViewPanorama extends ApiStruct {

    public boolean noCheck = false;

    public Coordinates position;
    public Float bearing;
    public Float tilt;
    public Float zoom;

    public StreetViewPanorama() {
        this._T = 1057;
        this._CL = "Privevan__StreetViewPanorama";
    }

    public StreetViewPanorama(JSONObject data) throws Exception {
        this();
        init(data);
    }

    public StreetViewPanorama(JSONObject data, boolean noCheck) throws Exception {
        this();
        this.noCheck = noCheck;
        init(data);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
        if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        if (data.has("position") && !data.isNull("position")) this.position = new Coordinates(data.optJSONObject("position"));
        // optDouble falls back to 0 when the key is missing or not numeric, and the cast narrows
        // to float, so a reply without bearing gives 0.0f, never null; e.g. 12.5 becomes 12.5f.
        this.bearing = (float) data.optDouble("bearing", 0);
        this.tilt = (float) data.optDouble("tilt", 0);
        this.zoom = (float) data.optDouble("zoom", 0);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", this._T);
        obj.put("position", this.position == null ? null : this.position.toJSON());
        // A NaN or infinite value makes put throw JSONException.
        obj.put("bearing", this.bearing);
        obj.put("tilt", this.tilt);
        obj.put("zoom", this.zoom);
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreetViewPanorama)) return false;
        StreetViewPanorama that = (StreetViewPanorama) o;
        // Float.equals compares bit patterns, so 0.0f and -0.0f differ while NaN equals NaN.
        return Objects.equals(position, that.position) && Objects.equals(bearing, that.bearing)
                && Objects.equals(tilt, that.tilt) && Objects.equals(zoom, that.zoom);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, bearing, tilt, zoom);
    }
}
