package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetTooltipsRe model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class GetTooltipsRe extends ApiStruct {
    /**
     * HashMap keeps no order, so toJSON may emit keys in a different order than they were read.
     */
    public Map<String, Tooltip> tooltips = new HashMap<>();

    public boolean noCheck = false;

    public GetTooltipsRe() {
        _T = 1228;
        _CL = "Events__GetTooltipsRe";
    }   //Constructor ensures correct _T and _CL value

    public GetTooltipsRe(JSONObject json) throws Exception {
        this._T = 1228;
        this._CL = "Events__GetTooltipsRe";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public GetTooltipsRe(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1228;
        this._CL = "Events__GetTooltipsRe";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetTooltipsRe)) return false;
        GetTooltipsRe that = (GetTooltipsRe) o;
        return Objects.equals(tooltips, that.tooltips);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tooltips);
    }

    /**
     * Fills the GetTooltipsRe object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        if (json.has("tooltips") && !json.isNull("tooltips")) {
            // Both an object and an array are accepted. Any other value type leaves the map
            // unchanged.
            Object object = json.opt("tooltips");
            if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // put replaces an existing key, so repeated init overwrites entries rather
                    // than duplicating them. A non-object value passes null to the Tooltip
                    // constructor.
                    tooltips.put(key, new Tooltip(jsonObject.optJSONObject(key)));
                }
            } else if (object instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) object;
                // Array positions become string keys, e.g. a two-element array gives keys "0" and
                // "1".
                for (int i = 0; i < jsonArray.length(); i++)
                    tooltips.put(String.valueOf(i), new Tooltip(jsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * Casts the data from JSONObject parameter to GetTooltipsRe object
     * @param json - data source
     * @return GetTooltipsRe object
     */
    public static GetTooltipsRe cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // cast requires a matching _t and returns null otherwise.
        if (json.optInt("_t") != 1228) return null;
        return new GetTooltipsRe(json);
    }

    /**
     * Generate a JSONObject based on GetTooltipsRe object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Tooltip> entry : tooltips.entrySet()) {
            // Output is always an object, so array input comes back keyed "0", "1" and so on. A
            // null map value would fail here; init never stores one.
            jsonObject.put(entry.getKey(), entry.getValue().toJSON());
        }
        json.put("tooltips", jsonObject);
        return json;
    }
}
