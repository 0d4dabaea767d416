/*
 * Holds one sampled point of a speeding record (coordinates, measured speed, speed limit and
 * timestamp) with JSON parsing and writing. The JSON constructors go through init, which checks
 * "_t" against 1111 unless noCheck is set and then reads each field with a default. toJSON writes
 * the same keys and nests the coordinates' own JSON. cast returns a Location only for an object
 * whose "_t" is 1111.
 */
package com.privevan.api.speeding.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Location extends ApiStruct {

    public Coordinates coordinates;
    public Float speed;
    public Integer speedLimit;
    public Integer ts;
    /**
     * Must be set before init runs to skip the type check, which is why the two-argument
     * constructor assigns it first.
     */
    public boolean noCheck = false;

    public Location() {
        _T = 1111;
        _CL = "Speeding__Location";
    }

    public Location(JSONObject js) throws Exception {
        this._T = 1111;
        this._CL = "Speeding__Location";
        init(js);
    }

    public Location(JSONObject js, boolean useForCast) throws Exception {
        this._T = 1111;
        this._CL = "Speeding__Location";
        this.noCheck = useForCast;
        init(js);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Location)) return false;
        Location location = (Location) o;
        return Objects.equals(coordinates, location.coordinates) &&
                Objects.equals(speed, location.speed) &&
                Objects.equals(speedLimit, location.speedLimit) &&
                Objects.equals(ts, location.ts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinates, speed, speedLimit, ts);
    }

    public void init(JSONObject js) throws Exception {
        if (js == null) return;
        // The check fires only when "_t" is present, so an object with no "_t" is accepted as a
        // Location.
        if (!this.noCheck && js.has("_t") && js.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // Absent or JSON-null coordinates leave the field null, which toJSON handles separately.
        if (js.has("coordinates") && !js.isNull("coordinates")) {
            this.coordinates = new Coordinates(js.optJSONObject("coordinates"));
        }
        // optDouble falls back to 0.0 when speed is missing or not a number, and the value is
        // narrowed to float, so speed is never null after init.
        this.speed = (float) js.optDouble("speed", 0.0f);
        // Missing speedLimit and ts become 0, so after parsing a missing value cannot be told
        // apart from a real 0.
        this.speedLimit = js.optInt("speedLimit");
        this.ts = js.optInt("ts");
    }

    /**
     * Cast a JSONObject to a Location
     */
    public static Location cast(JSONObject js) throws Exception {
        if (js == null || !js.has("_t")) return null;
        return (js.optInt("_t") == 1111) ? new Location(js) : null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // This branch avoids calling toJSON on a null reference; putting null removes the key, so
        // null coordinates are simply absent from the output.
        if (this.coordinates == null) {
            json.put("coordinates", this.coordinates);
        } else {
            json.put("coordinates", this.coordinates.toJSON());
        }
        // speed, speedLimit and ts are likewise dropped from the output when null, which happens
        // only for objects that init never filled from a non-null JSONObject.
        json.put("speed", speed);
        json.put("speedLimit", speedLimit);
        json.put("ts", ts);
        return json;
    }

}
