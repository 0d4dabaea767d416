/*
 * Holds a list of items under tag 1015, read from and written to the "objects" JSON array. init
 * passes each array element through Item.cast, so each element's own "_t" picks Item,
 * ItemImageMatch or ItemQuestion. toJSON writes each item back with that item's own toJSON.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Objects extends ApiStruct {
    public List<Item> objects = new ArrayList<>();

    public boolean noCheck = false;

    public Objects() {
        super();
        this._T = 1015;
        this._CL = "Objects__Objects";
    }

    public Objects(JSONObject json) throws Exception {
        super();
        this._T = 1015;
        this._CL = "Objects__Objects";
        init(json);
    }

    public Objects(JSONObject json, boolean noCheck) throws Exception {
        super();
        this._T = 1015;
        this._CL = "Objects__Objects";
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Objects)) return false;
        Objects objects1 = (Objects) o;
        // Equality depends only on the list, compared element by element in order.
        return java.util.Objects.equals(objects, objects1.objects);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(objects);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;
        if (!this.noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (json.has("objects") && !json.isNull("objects")) {
            JSONArray objectsArray = json.optJSONArray("objects");
            // An element that is not an object, lacks "_t" or has another tag yields null from
            // Item.cast. That null is still added, so list positions match the array.
            for (int i = 0; i < objectsArray.length(); i++)
                objects.add(Item.cast(objectsArray.optJSONObject(i)));
        }
    }

    public static Objects cast(JSONObject json) throws Exception {
        if (json != null && json.has("_t") && json.optInt("_t") == 1015)
            return new Objects(json);
        else return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        JSONArray objectsArray = new JSONArray();
        for (Item x : this.objects) objectsArray.put(x.toJSON());
        json.put("objects", objectsArray);
        return json;
    }
}
