/*
 * Describes one image attached to an object: its id, a nested image from the privevan.struct
 * package and a used flag. init reads them after an optional type code 1021 check, toJSON writes
 * them back, and equals and hashCode compare those three fields. Images stores instances of this
 * class in its map.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends ApiStruct {

    public Integer id;
    /**
     * This nested Image is the other class from privevan.struct, written out in full because this
     * class shares its simple name.
     */
    public com.privevan.api.privevan.struct.Image image;
    public Boolean isUsed;
    public boolean noCheck = false;

    public Image() {
        _T = 1021;
        _CL = "Objects__Image";
    }

    public Image(JSONObject jsonObject) throws Exception {
        _T = 1021;
        _CL = "Objects__Image";
        init(jsonObject);
    }

    public Image(JSONObject jsonObject, boolean noCheck) throws Exception {
        _T = 1021;
        _CL = "Objects__Image";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        Image image1 = (Image) o;
        return java.util.Objects.equals(id, image1.id) &&
                java.util.Objects.equals(image, image1.image) &&
                java.util.Objects.equals(isUsed, image1.isUsed);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, image, isUsed);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        if (!noCheck && j.has("_t") && j.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // optInt turns a missing id into 0, so only the no-argument constructor or a null input
        // leaves id null.
        id = j.optInt("id");
        // The nested image is built through its own constructor and stays null when the key is
        // missing or JSON null.
        if (j.has("image") && !j.isNull("image"))
            image = new com.privevan.api.privevan.struct.Image(j.optJSONObject("image"));
        // isUsed stays null for a missing or JSON-null value rather than defaulting to false.
        if (j.isNull("isUsed"))
            isUsed = null;
        else
            isUsed = j.optBoolean("isUsed");
    }

    /**
     * Returns null rather than throwing when _t is absent or not 1021; the constructors instead
     * accept a missing _t.
     */
    public static Image cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        if (j.optInt("_t") != 1021) return null;
        return new Image(j);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        json.put("id", id);
        // A null nested image removes the key through put(null); otherwise it is nested through
        // its own toJSON.
        if (image == null)
            json.put("image", image);
        else
            json.put("image", image.toJSON());
        json.put("isUsed", isUsed);

        return json;
    }
}
