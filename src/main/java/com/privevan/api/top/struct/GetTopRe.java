/*
 * Holds one parsed response of the top listing: count, pgs and the list of TopItem entries. init
 * fills the fields from JSON and builds each entry through TopItem. toJSON writes the fields back
 * in the same shape. cast builds an instance only when the object carries this class's type code.
 */
package com.privevan.api.top.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ответ на запрос получения Top
 */
public class GetTopRe extends ApiStruct {

    public Integer count;
    public java.util.List<TopItem> items;
    public Integer pgs;

    public GetTopRe() {
        _T = 1156;
        items = new java.util.ArrayList<>();
        _CL = "Top__GetTopRe";
    }

    public GetTopRe(JSONObject jData) throws Exception {
        _T = 1156;
        items = new java.util.ArrayList<>();
        _CL = "Top__GetTopRe";
        this.init(jData);
    }
    /**
     * Field initializers run before any constructor body, so the two-argument constructor's value
     * of noCheck is kept. Setting it only lets this object skip the type check, because entries
     * are built with the one-argument TopItem constructor.
     */
    public boolean noCheck = false;
    public GetTopRe(JSONObject jData, boolean noCheckType) throws Exception {
        _T = 1156;
        items = new java.util.ArrayList<>();
        _CL = "Top__GetTopRe";
        noCheck = noCheckType;
        this.init(jData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetTopRe)) return false;
        GetTopRe getTopRe = (GetTopRe) o;
        return java.util.Objects.equals(count, getTopRe.count) &&
                java.util.Objects.equals(items, getTopRe.items) &&
                java.util.Objects.equals(pgs, getTopRe.pgs);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(count, items, pgs);
    }

    public void init(JSONObject jData) throws Exception {
        if (jData == null) return;
        // A missing "_t" passes; only a present code that differs throws, and the message names
        // this class's own code, not the received one.
        if (!noCheck && jData.has("_t") && jData.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // optInt gives 0 when the key is missing, so count and pgs are never null once init has
        // read an object.
        this.count = jData.optInt("count");
        if (jData.has("items") && !jData.isNull("items")) {
            JSONArray jArr = jData.optJSONArray("items");
            // Entries are appended, so calling init again adds to the existing list; an element
            // that is not an object gives an entry with no fields read.
            for (int i = 0; i < jArr.length(); i++) {
                this.items.add(new TopItem(jArr.optJSONObject(i)));
            }
        }
        this.pgs = jData.optInt("pgs");
    }

    public static GetTopRe cast(JSONObject jData) throws Exception {
        if (jData == null || !jData.has("_t")) {
            return null;
        } else if (jData.optInt("_t") == 1156) {
            return new GetTopRe(jData);
        } else {
            return null;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        jsonObject.put("count", this.count);
        org.json.JSONArray jArray = new org.json.JSONArray();
        for (TopItem tmp : items) {
            jArray.put(tmp.toJSON());
        }
        jsonObject.put("items", jArray);
        jsonObject.put("pgs", this.pgs);

        return jsonObject;
    }

}
