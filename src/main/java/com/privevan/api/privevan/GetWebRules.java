/*
 * Request for type 1212 that asks for one rules document by language and type; _re parses the
 * reply into WebRules and stores it in re. The LANGUAGE_ and TYPE_ constants list string values
 * for the two fields.
 */
package com.privevan.api.privevan;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.WebRules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetch application rules
 *
 */
public class GetWebRules extends ApiMethod<WebRules> {

    public static final String LANGUAGE_EN = "en";

    public static final String LANGUAGE_LT = "lt";

    public static final String LANGUAGE_LV = "lv";

    public static final String LANGUAGE_ET = "et";

    /**
     * Retained only in source and not bound to the constants, so nothing in the code stops
     * language or type from holding any other string.
     */
    @Retention (RetentionPolicy.SOURCE)
    public @interface Language {}

    /**
     * ISO 639-1 language code
     */
    public String language;

    public static final String TYPE_PRIVACY = "privacy";

    public static final String TYPE_RULES = "rules";

    public static final String TYPE_COOKIES = "cookies";

    @Retention (RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Rules type
     */
    public String type = null;

    public GetWebRules() {
        this._T = 1212;
        this._CL = "Privevan__GetWebRules";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<WebRules> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        this.re = new WebRules(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        // Both fields start as null, and put removes a key for a null value, so a request built
        // without setting them omits language and type entirely.
        json.put("language", this.language);
        json.put("type", this.type);
        return json;
    }

}
