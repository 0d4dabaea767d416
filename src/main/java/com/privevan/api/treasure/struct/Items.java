/*
 * Holds the list of treasures returned for the all-treasures request. init checks the "_t" code
 * and builds one Item per array element, and toJSON writes each Item's JSON into an "items" array.
 * cast builds an instance only from an object whose "_t" matches this class's code.
 */
package com.privevan.api.treasure.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Список кладов
 */
public class Items extends ApiStruct {

    public java.util.List<Item> items;

    public Items() {
        _T = 1116;
        items = new java.util.ArrayList<>();
        _CL = "Treasure__Items";
    }

    public Items(JSONObject jData) throws Exception {
        _T = 1116;
        items = new java.util.ArrayList<>();
        _CL = "Treasure__Items";
        this.init(jData);
    }
    /**
     * Setting this lets only this object skip the type check. Each Item inside is built with the
     * one-argument constructor and still checks its own code.
     */
    public boolean noCheck = false;
    public Items(JSONObject jData, boolean noCheckType) throws Exception {
        _T = 1116;
        items = new java.util.ArrayList<>();
        _CL = "Treasure__Items";
        noCheck = noCheckType;
        this.init(jData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Items)) return false;
        Items items1 = (Items) o;
        return java.util.Objects.equals(items, items1.items);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(items);
    }

    public void init(JSONObject jData) throws Exception {
        if (jData == null) return;
        if (!noCheck && jData.has("_t") && jData.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // A missing or null "items" leaves the list empty. Elements are appended in array order,
        // and a non-object element yields an Item with no fields read.
        if (jData.has("items") && !jData.isNull("items")) {
            JSONArray jArr = jData.optJSONArray("items");
            for (int i = 0; i < jArr.length(); i++) {
                this.items.add(new Item(jArr.optJSONObject(i)));
            }
        }
    }

    public static Items cast(JSONObject jData) throws Exception {
        if (jData == null || !jData.has("_t")) {
            return null;
        } else if (jData.optInt("_t") == 1116) {
            return new Items(jData);
        } else {
            return null;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        // The array is always written, so an empty list becomes "items": [] rather than an absent
        // key.
        org.json.JSONArray jArray = new org.json.JSONArray();
        for (Item tmp : items) {
            jArray.put(tmp.toJSON());
        }
        jsonObject.put("items", jArray);

        return jsonObject;
    }

}
