/*
 * Request for game results with optional byTime, lastPlace and type parameters: toJSON writes them
 * with the type code, and _re parses the reply into Results.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Results;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method Get
 *
 * Получить результаты игры
 */
public class Get extends ApiMethod<Results> {

    /**
     * Empty marker that is kept only in source and has no runtime effect; the type field is a
     * plain String.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * The two values declared for the type field.
     */
    public static final String TYPE_BASETIME = "basetime";
    public static final String TYPE_ALLTIME = "alltime";

    public Boolean byTime;
    public Integer lastPlace;
    public String type;

    public Get() {
        _T = 1068;
        _CL = "Results__Get";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Results> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Results(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Parameters left null are omitted from the request, since org.json drops keys put with
        // null.
        json.put("byTime", byTime);
        json.put("lastPlace", lastPlace);
        json.put("type", type);

        return json;
    }
}
