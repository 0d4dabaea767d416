/*
 * Reads and writes one sponsor as JSON with type number 1047. Both constructors that take JSON run
 * init, which checks the type tag and then copies only keys that are present and non-null, so
 * absent keys leave fields as they were. toJSON writes the fields back and nests the Image's own
 * JSON.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sponsor of an event: its logo, name and page.
 */
public class Sponsor extends ApiStruct {

    /**
     * When true, init skips the _t check; the flag is not part of equals or hashCode.
     */
    public boolean noCheck = false;

    public Image image;
    public String title;
    public String url;

    public Sponsor() {
        this._T = 1047;
        this._CL = "Events__Sponsor";
    }

    public Sponsor(JSONObject data) throws Exception {
        this();
        init(data);
    }

    public Sponsor(JSONObject data, boolean noCheck) throws Exception {
        this();
        this.noCheck = noCheck;
        init(data);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
        // A missing _t passes; only a present tag other than 1047 throws.
        if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        if (data.has("image") && !data.isNull("image")) this.image = new Image(data.optJSONObject("image"));
        if (data.has("title") && !data.isNull("title")) this.title = data.optString("title");
        if (data.has("url") && !data.isNull("url")) this.url = data.optString("url");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", this._T);
        // A null image, title or url drops its key, since put with null removes it.
        obj.put("image", this.image == null ? null : this.image.toJSON());
        obj.put("title", this.title);
        obj.put("url", this.url);
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sponsor)) return false;
        Sponsor sponsor = (Sponsor) o;
        return Objects.equals(image, sponsor.image) && Objects.equals(title, sponsor.title)
                && Objects.equals(url, sponsor.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, title, url);
    }
}
