package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetTagsRe model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class GetTagsRe extends ApiStruct {
    /**
     * init appends to tags without clearing, so calling it twice repeats every tag.
     */
    public List<String> tags = new ArrayList<>();

    public boolean noCheck = false;

    public GetTagsRe() {
        _T = 1305;
        _CL = "Events__GetTagsRe";
    }   //Constructor ensures correct _T and _CL value

    public GetTagsRe(JSONObject json) throws Exception {
        this._T = 1305;
        this._CL = "Events__GetTagsRe";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public GetTagsRe(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1305;
        this._CL = "Events__GetTagsRe";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetTagsRe)) return false;
        GetTagsRe that = (GetTagsRe) o;
        return Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags);
    }

    /**
     * Fills the GetTagsRe object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // Only a present _t that differs throws. A non-numeric _t reads as 0. noCheck disables the
        // check.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        if (json.has("tags") && !json.isNull("tags")) {
            JSONArray jsonArray = json.optJSONArray("tags");
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns non-string elements into text, e.g. 5 becomes "5", so toJSON
                // writes them back as strings.
                tags.add(jsonArray.optString(i, null));
            }
        }
    }

    /**
     * Casts the data from JSONObject parameter to GetTagsRe object
     * @param json - data source
     * @return GetTagsRe object
     */
    public static GetTagsRe cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // cast demands a matching _t and returns null otherwise.
        if (json.optInt("_t") != 1305) return null;
        return new GetTagsRe(json);
    }

    /**
     * Generate a JSONObject based on GetTagsRe object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        JSONArray jsonArray = new JSONArray();
        for (String item : tags) {
            jsonArray.put(item);
        }
        // tags is always written, even as an empty array.
        json.put("tags", jsonArray);
        return json;
    }
}
