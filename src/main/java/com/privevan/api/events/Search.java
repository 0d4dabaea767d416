/*
 * Request for Events__Search that the caller fills through public fields before serialization;
 * toJSON copies each field into the JSON alongside _T, nesting userLocation as its own JSON
 * object, and _re parses the reply into a SearchRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.SearchRe;
import com.privevan.api.privevan.struct.Coordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search for events
 */
public class Search extends ApiMethod<SearchRe> {

    public static final String TRANSPORTTYPE_FOOT = "foot";
    public static final String TRANSPORTTYPE_CAR = "car";
    public static final String TRANSPORTTYPE_BICYCLE = "bicycle";

    /**
     * Like Type below, retained only in source; transportType and type are plain strings and
     * nothing here limits them to the listed constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransportType {}

    public static final String TYPE_DISTANCE = "distance";
    public static final String TYPE_NEWEST = "newest";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public String transportType;
    public String type;
    public Coordinates userLocation;
    public String kw;
    public String country;
    /**
     * Boxed, so they may be null; org.json then drops the key rather than sending 0.
     */
    public Integer pg;
    public Integer count;

    public Search() {
        super();
        this._T = 1304;
        this._CL = "Events__Search";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<SearchRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new SearchRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("count", count);
        json.put("country", country);
        json.put("kw", kw);
        json.put("pg", pg);
        json.put("transportType", transportType);
        json.put("type", type);
        // Checked first because calling toJSON on a null userLocation would throw; the null branch
        // makes org.json remove the key, so the request simply omits userLocation.
        if (userLocation == null) {
            json.put("userLocation", userLocation);
        } else {
            json.put("userLocation", userLocation.toJSON());
        }


        return json;
    }
}
