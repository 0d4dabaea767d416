package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPinCountsRe model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class GetPinCountsRe extends ApiStruct {
    /**
     * items is appended to by init and never cleared, so repeated init calls accumulate entries.
     */
    public List<PinCount> items = new ArrayList<>();

    public boolean noCheck = false;

    public GetPinCountsRe() {
        _T = 1125;
        _CL = "Events__GetPinCountsRe";
    }   //Constructor ensures correct _T and _CL value

    public GetPinCountsRe(JSONObject json) throws Exception {
        this._T = 1125;
        this._CL = "Events__GetPinCountsRe";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public GetPinCountsRe(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1125;
        this._CL = "Events__GetPinCountsRe";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetPinCountsRe)) return false;
        GetPinCountsRe that = (GetPinCountsRe) o;
        return Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(items);
    }

    /**
     * Fills the GetPinCountsRe object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // A missing _t passes. A mismatched or non-numeric _t throws unless noCheck is set.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        if (json.has("items") && !json.isNull("items")) {
            JSONArray jsonArray = json.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element passes null to the PinCount constructor. It is still added,
                // so the indices here match the source array.
                items.add(new PinCount(jsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * Casts the data from JSONObject parameter to GetPinCountsRe object
     * @param json - data source
     * @return GetPinCountsRe object
     */
    public static GetPinCountsRe cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // Returns null, rather than throwing, when _t is absent or is not this type's code.
        if (json.optInt("_t") != 1125) return null;
        return new GetPinCountsRe(json);
    }

    /**
     * Generate a JSONObject based on GetPinCountsRe object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        JSONArray jsonArray = new JSONArray();
        for (PinCount item : items) {
            jsonArray.put(item.toJSON());
        }
        // items is always written, as an empty array if nothing was read.
        json.put("items", jsonArray);
        return json;
    }
}
