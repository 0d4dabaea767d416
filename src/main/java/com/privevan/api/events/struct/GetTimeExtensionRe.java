package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetTimeExtensionRe model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class GetTimeExtensionRe extends ApiStruct {
    /**
     * Unlike other Integer fields here, price and time are never null after init. A missing, null
     * or non-numeric value becomes 0.
     */
    public Integer price;
    public Integer time;

    public boolean noCheck = false;

    public GetTimeExtensionRe() {
        _T = 1237;
        _CL = "Events__GetTimeExtensionRe";
    }   //Constructor ensures correct _T and _CL value

    public GetTimeExtensionRe(JSONObject json) throws Exception {
        this._T = 1237;
        this._CL = "Events__GetTimeExtensionRe";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public GetTimeExtensionRe(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1237;
        this._CL = "Events__GetTimeExtensionRe";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetTimeExtensionRe)) return false;
        GetTimeExtensionRe that = (GetTimeExtensionRe) o;
        return Objects.equals(price, that.price) && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(price, time);
    }

    /**
     * Fills the GetTimeExtensionRe object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // A missing _t is accepted. A present but different or non-numeric _t throws unless
        // noCheck is set.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // optInt parses numeric strings and truncates decimals, e.g. "30" gives 30 and 2.7 gives
        // 2. Absent or JSON null gives 0, not null.
        price = json.optInt("price");
        time = json.optInt("time");
    }

    /**
     * Casts the data from JSONObject parameter to GetTimeExtensionRe object
     * @param json - data source
     * @return GetTimeExtensionRe object
     */
    public static GetTimeExtensionRe cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // Returns null when _t is missing or differs, instead of throwing.
        if (json.optInt("_t") != 1237) return null;
        return new GetTimeExtensionRe(json);
    }

    /**
     * Generate a JSONObject based on GetTimeExtensionRe object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        json.put("price", price);
        // After init both values are non-null, so both keys are always written. Only a
        // default-constructed object omits them.
        json.put("time", time);
        return json;
    }
}
