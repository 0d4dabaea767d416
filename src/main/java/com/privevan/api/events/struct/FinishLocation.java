package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FinishLocation model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class FinishLocation extends ApiStruct {
    /**
     * hasArrived has three states after init: null when absent or JSON null, otherwise true or
     * false.
     */
    public Boolean hasArrived;
    public Coordinates location;

    public boolean noCheck = false;

    public FinishLocation() {
        _T = 1106;
        _CL = "Events__FinishLocation";
    }   //Constructor ensures correct _T and _CL value

    public FinishLocation(JSONObject json) throws Exception {
        this._T = 1106;
        this._CL = "Events__FinishLocation";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public FinishLocation(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1106;
        this._CL = "Events__FinishLocation";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FinishLocation)) return false;
        FinishLocation that = (FinishLocation) o;
        return Objects.equals(hasArrived, that.hasArrived)
                && Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasArrived, location);
    }

    /**
     * Fills the FinishLocation object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // The type check rejects only a present, different _t. A non-numeric _t counts as 0.
        // noCheck skips the check.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // isNull is true for a missing key too, so absence gives null. A value that cannot be read
        // as a boolean gives false.
        hasArrived = (json.isNull("hasArrived")) ? null : json.optBoolean("hasArrived");
        // A location that is not an object passes null to the Coordinates constructor.
        if (json.has("location") && !json.isNull("location"))
            location = new Coordinates(json.optJSONObject("location"));
    }

    /**
     * Casts the data from JSONObject parameter to FinishLocation object
     * @param json - data source
     * @return FinishLocation object
     */
    public static FinishLocation cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // cast returns null when _t is absent or differs. It throws only if the constructor does.
        if (json.optInt("_t") != 1106) return null;
        return new FinishLocation(json);
    }

    /**
     * Generate a JSONObject based on FinishLocation object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        json.put("hasArrived", hasArrived);
        // A null location is dropped from the output, since put with null removes the key.
        if (location == null) json.put("location", location);
        else json.put("location", location.toJSON());
        return json;
    }
}
