/*
 * Stores one tracked position: altitude, bearing, a nested Coordinates value and an integer ts,
 * converted to and from JSON like the sibling structs. The constructors set type code 1009, and
 * init enforces the "_t" check unless noCheck is set. cast constructs an instance only when "_t"
 * equals 1009.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingLocation extends ApiStruct {

    public boolean noCheck = false;

    public Float altitude;
    public Float bearing;
    public Coordinates coordinates;
    public Integer ts;

    public TrackingLocation() {
        this._T = 1009;
        this._CL = "Teams__TrackingLocation";
    }

    public TrackingLocation(final JSONObject obj) throws Exception {
        this._T = 1009;
        this._CL = "Teams__TrackingLocation";
        this.init(obj);
    }

    public TrackingLocation(final JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1009;
        this._CL = "Teams__TrackingLocation";
        this.noCheck = noCheck;
        this.init(obj);
    }

    /**
     * The Float fields compare with Float.equals, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackingLocation)) return false;
        TrackingLocation obj = (TrackingLocation) o;
        return Objects.equals(altitude, obj.altitude)
                && Objects.equals(bearing, obj.bearing)
                && Objects.equals(coordinates, obj.coordinates)
                && Objects.equals(ts, obj.ts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(altitude, bearing, coordinates, ts);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }
        if (!this.noCheck && obj.has("_t") && obj.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optDouble with a default of 0 makes a missing altitude or bearing read as 0.0f, never
        // null. The narrowing cast keeps about seven significant digits, so 123.456789 is stored
        // as roughly 123.45679, and toJSON writes that narrowed value.
        this.altitude = (float) obj.optDouble("altitude", 0);
        this.bearing = (float) obj.optDouble("bearing", 0);
        if (obj.has("coordinates") && !obj.isNull("coordinates")) {
            this.coordinates = new Coordinates(obj.optJSONObject("coordinates"));
        }
        // ts reads as 0 when the key is missing.
        this.ts = obj.optInt("ts");
    }

    public static TrackingLocation cast(JSONObject obj) throws Exception {
        TrackingLocation result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1009) {
                result = new TrackingLocation(obj);
            } else {
                return null;
            }
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = super.toJSON();
        result.put("_t", this._T);
        result.put("altitude", this.altitude);
        result.put("bearing", this.bearing);
        if (this.coordinates == null) {
            result.put("coordinates", this.coordinates);
        } else {
            result.put("coordinates", this.coordinates.toJSON());
        }
        result.put("ts", this.ts);
        return result;
    }
}
