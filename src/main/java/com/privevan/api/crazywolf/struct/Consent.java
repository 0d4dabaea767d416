/*
 * Maps a consent response with _t 1231 between JSON and fields: the flag, an image, the text and
 * the title. init checks _t and then reads each key. cast builds a Consent only for a matching _t,
 * and toJSON writes the same keys back, nesting the image's own JSON. equals and hashCode use the
 * four data fields, not noCheck.
 */
package com.privevan.api.crazywolf.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Pic;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Data structure of a getConsent response
 *
 */

public class Consent extends ApiStruct {
    public Consent() {
        _T = 1231;
        _CL = "CrazyWolf__Consent";
    }

    public Consent(JSONObject obj) throws Exception {
        _T = 1231;
        _CL = "CrazyWolf__Consent";
        init(obj);
    }

    public Consent(JSONObject obj, boolean nt) throws Exception {
        _T = 1231;
        _CL = "CrazyWolf__Consent";
        // noCheck is set before init so that the _t check sees it.
        noCheck = nt;
        init(obj);
    }

    public boolean noCheck = false;

    /**
     * Consent acceptance
     */
    public Boolean consent;

    /**
     * Consent image
     */
    public Pic image;

    /**
     * Consent text
     */
    public String text;

    /**
     * Consent title
     */
    public String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Consent)) return false;
        Consent c = (Consent) o;
        return Objects.equals(consent, c.consent) && Objects.equals(image, c.image)
            && Objects.equals(text, c.text) && Objects.equals(title, c.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(consent, image, text, title);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        // An object without _t passes; a present _t other than 1231 throws.
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // A missing or JSON null "consent" leaves the flag null, which stays distinct from false.
        consent = obj.isNull("consent") ? null : obj.optBoolean("consent");
        if (obj.has("image") && !obj.isNull("image"))
            image = new Pic(obj.optJSONObject("image"));
        if (obj.has("text") && !obj.isNull("text"))
            text = obj.optString("text", null);
        if (obj.has("title") && !obj.isNull("title"))
            title = obj.optString("title", null);
    }

    /**
     * Returns null unless obj has a _t equal to 1231.
     */
    public static Consent cast(JSONObject obj) throws Exception {
        Consent result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1231)
                result = new Consent(obj);
            else
                return null;
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t",               _T);
        obj.put("consent",          consent);
        // A null image is passed through as null, so put drops the key; otherwise the image's own
        // JSON is nested.
        obj.put("image",            image == null ? image : image.toJSON());
        obj.put("text",             text);
        obj.put("title",            title);
        return obj;
    }
}
