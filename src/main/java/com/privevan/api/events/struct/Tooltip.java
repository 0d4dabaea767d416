/*
 * Models a tooltip of type 1227 with a title, a description and an optional nested picture. init
 * checks the "_t" tag unless noCheck is set, then copies each field that is present and non-null,
 * building the picture from its nested JSON object. toJSON reverses this, nesting the picture's
 * own JSON under "image".
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Pic;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Tooltip extends ApiStruct {

    public String description;
    public Pic image;
    public String title;

    public boolean noCheck = false;

    public Tooltip() {
        super();
        _T = 1227;
        _CL = "Events__Tooltip";
    }

    public Tooltip(JSONObject data) throws Exception {
        super();
        _T = 1227;
        _CL = "Events__Tooltip";
        init(data);
    }

    public Tooltip(JSONObject data, boolean noCheck) throws Exception {
        super();
        _T = 1227;
        _CL = "Events__Tooltip";
        this.noCheck = noCheck;
        init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tooltip)) return false;
        Tooltip tooltip = (Tooltip) o;
        return !(!Objects.equals(description, tooltip.description) || !Objects.equals(image, tooltip.image) || !Objects.equals(title, tooltip.title));
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, image, title);
    }

    /**
     * Each field is set only when its key exists with a non-null value, so calling init again
     * never clears an earlier value.
     */
    public void init(JSONObject data) throws Exception {
        if (data == null) return;

        if (!this.noCheck) {
            if (data.has("_t")) {
                if (data.optInt("_t") != this._T) {
                    throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
                }
            }
        }

        if (data.has("description")) {
            if (!data.isNull("description")) {
                this.description = data.optString("description",null);
            }
        }
        if (data.has("image")) {
            if (!data.isNull("image")) {
                // The picture is built with its own one-argument constructor; this object's
                // noCheck is not passed on to it.
                this.image = new Pic(data.optJSONObject("image"));
            }
        }
        if (data.has("title")) {
            if (!data.isNull("title")) {
                this.title = data.optString("title",null);
            }
        }
    }

    /**
     * Returns null for null input, a missing "_t" or any tag other than 1227.
     */
    public static Tooltip cast(JSONObject data) throws Exception {
        if (data != null) {
            if (data.has("_t")) {
                Tooltip so;
                if (data.optInt("_t") == 1227) {
                    so = new Tooltip(data);
                } else {
                    so = null;
                }
                return so;
            }
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("description", description);
        // A null image is put unchanged; otherwise the picture's own JSON is nested.
        if (this.image == null) {
            json.put("image", this.image);
        } else {
            json.put("image", this.image.toJSON());
        }
        json.put("title", title);

        return json;
    }
}
