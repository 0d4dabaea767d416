/*
 * Latitude and longitude pair of type 1006 read from and written to JSON; cast returns an instance
 * only for _t 1006, and equality compares the two Float values.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Coordinates extends ApiStruct {

    public Coordinates() {
        this._T = 1006;
        this._CL = "Privevan__Coordinates";
    }

    public Coordinates(JSONObject jsonObject) throws Exception {
        this._T = 1006;
        this._CL = "Privevan__Coordinates";
        this.init(jsonObject);
    }

    public Coordinates(JSONObject jsonObject, boolean noCheck) throws Exception {
        this._T = 1006;
        this._CL = "Privevan__Coordinates";
        this.noCheck = noCheck;
        this.init(jsonObject);
    }

    /**
     * Latitude in degrees
     */
    public Float latitude;

    /**
     * Longitude in degrees
     */
    public Float longitude;

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) return;
        if (!this.noCheck && jsonObject.has("_t") && jsonObject.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optDouble falls back to 0 for a missing, null or non-numeric key, so after init both
        // fields are non-null and a reply without latitude reads as 0; the double is then narrowed
        // to float, so 54.687157 becomes about 54.68716.
        this.latitude = (float) jsonObject.optDouble("latitude", 0.f);
        this.longitude = (float) jsonObject.optDouble("longitude", 0.f);
    }

    public boolean noCheck = false;

    public static Coordinates cast(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.has("_t")) {
            return null;
        }
        switch (jsonObject.optInt("_t")) {
            case 1006:
                return new Coordinates(jsonObject);
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("_t", this._T);
        // The Float values are stored as numbers; a NaN or infinite value makes put throw
        // JSONException.
        jsonObject.put("latitude", this.latitude);
        jsonObject.put("longitude", this.longitude);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Coordinates)) return false;
        Coordinates coordinates = (Coordinates) other;
        // Objects.equals on Float uses Float.equals, which compares bit patterns, so 0.0f and
        // -0.0f differ and NaN equals NaN.
        return ((Objects.equals(this.latitude, coordinates.latitude))
                && (Objects.equals(this.longitude, coordinates.longitude)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.latitude, this.longitude);
    }
}
