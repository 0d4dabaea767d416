/*
 * Collects object images in a map from integer key to Image. init accepts the "images" value
 * either as an object keyed by numeric id strings or as an array, after an optional check against
 * type code 1019. toJSON always writes the object form. cast offers a non-throwing parse, and
 * equals and hashCode compare only the map.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Images extends ApiStruct {

    /**
     * A HashMap, so toJSON emits entries in no guaranteed order.
     */
    public Map<Integer, Image> images = new HashMap<>();
    public boolean noCheck = false;

    public Images() {
        _T = 1019;
        _CL = "Objects__Images";
    }

    public Images(JSONObject jsonObject) throws Exception {
        _T = 1019;
        _CL = "Objects__Images";
        init(jsonObject);
    }

    public Images(JSONObject jsonObject, boolean noCheck) throws Exception {
        _T = 1019;
        _CL = "Objects__Images";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Images)) return false;
        Images images1 = (Images) o;
        return java.util.Objects.equals(images, images1.images);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(images);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        if (!noCheck && j.has("_t") && j.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if (j.has("images") && !j.isNull("images")) {
            // "images" may arrive either as an object keyed by id or as a plain array
            Object value = j.opt("images");
             // In the object form each key must be a decimal integer string; anything else makes
             // Integer.parseInt throw NumberFormatException and aborts the parse.
             if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each entry is built with the checking constructor, so an entry whose _t is
                    // present but not 1021 throws even if this object has noCheck set.
                    images.put(Integer.parseInt(key), new Image(object.optJSONObject(key)));
                }
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // In the array form the keys are positions, not image ids. For example, a
                // two-element array yields keys 0 and 1, whatever each element's id field says.
                for (int i = 0; i < array.length(); i++) {
                    images.put(i, new Image(array.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * Returns null when _t is absent or not 1019, instead of throwing as the constructor would for
     * a wrong code.
     */
    public static Images cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        if (j.optInt("_t") != 1019) return null;
        return new Images(j);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        JSONObject imagesObject = new JSONObject();
        // Keys are written as decimal strings, so an array-form input comes back as an object. For
        // example, [a, b] round-trips to {"0": a, "1": b}.
        for (Map.Entry<Integer, Image> entry : images.entrySet())
        imagesObject.put(entry.getKey().toString(), entry.getValue().toJSON());
        json.put("images", imagesObject);

        return json;
    }
}
