/*
 * Image record of type 1001 with pixel height and width and four size-specific URLs; init reads
 * them after the _t check, toJSON writes them back, and ImageSelect uses the same _T and _CL and
 * lists these same six keys as selectable.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends ApiStruct {

    public Image() {
        this._T = 1001;
        this._CL = "Privevan__Image";
    }

    public Image(JSONObject jsonObject) throws Exception {
        this._T = 1001;
        this._CL = "Privevan__Image";
        this.init(jsonObject);
    }

    /**
     * Setting noCheck before init lets this constructor accept JSON whose _t belongs to another
     * type; matching keys are still read.
     */
    public Image(JSONObject jsonObject, boolean noCheck) throws Exception {
        this._T = 1001;
        this._CL = "Privevan__Image";
        this.noCheck = noCheck;
        this.init(jsonObject);
    }

    /**
     * Image height, in pixels
     */
    public Integer h;

    /**
     * Large size image file url
     */
    public String large;

    /**
     * Medium size image file url
     */
    public String medium;

    /**
     * Original size image file url
     */
    public String  original;

    /**
     * Small size image file url
     */
    public String small;

    /**
     * Image width, in pixels
     */
    public Integer w;

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) return;
        if (!this.noCheck && jsonObject.has("_t") && jsonObject.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optInt returns 0 for a missing or non-numeric h, so h is never null after init and an
        // absent height cannot be told apart from a real 0; w below behaves the same.
        this.h = jsonObject.optInt("h");
        // URLs are copied only when present and non-null, so unlike h and w they stay null when
        // missing, or keep a prior value on a repeated init.
        if (jsonObject.has("large") && !jsonObject.isNull("large")) {
            this.large = jsonObject.optString("large", null);
        }
        if (jsonObject.has("medium") && !jsonObject.isNull("medium")) {
            this.medium = jsonObject.optString("medium", null);
        }
        if (jsonObject.has("original") && !jsonObject.isNull("original")) {
            this.original = jsonObject.optString("original", null);
        }
        if (jsonObject.has("small") && !jsonObject.isNull("small")) {
            this.small = jsonObject.optString("small", null);
        }
        this.w = jsonObject.optInt("w");
    }

    public boolean noCheck = false;

    /**
     * Dispatches on _t: only 1001 yields an Image, and any other value or a missing _t gives null.
     */
    public static Image cast(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.has("_t")) {
            return null;
        }
        switch (jsonObject.optInt("_t")) {
            case 1001:
                return new Image(jsonObject);
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("_t", this._T);
        // Null URL fields drop their keys, while h and w, once set by init, are always written, as
        // 0 if the reply lacked them.
        jsonObject.put("h", this.h);
        jsonObject.put("large", this.large);
        jsonObject.put("medium", this.medium);
        jsonObject.put("original", this.original);
        jsonObject.put("small", this.small);
        jsonObject.put("w", this.w);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Image)) return false;
        Image image = (Image) other;
        // All six fields take part, so two images with the same URLs but different sizes are
        // unequal.
        return ((Objects.equals(this.h, image.h))
                && (Objects.equals(this.large, image.large))
                && (Objects.equals(this.medium, image.medium))
                && (Objects.equals(this.original, image.original))
                && (Objects.equals(this.small, image.small))
                && (Objects.equals(this.w, image.w)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.h, this.large, this.medium, this.original, this.small, this.w);
    }
}
