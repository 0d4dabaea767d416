/*
 * Request for one team's details, with teamId and type as parameters: toJSON writes both with the
 * type code, and _re parses the reply into a DetailedTeam.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.DetailedTeam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetTeam
 *
 * Получить детальнную информацию по заданной команде
 */
public class GetTeam extends ApiMethod<DetailedTeam> {
    /**
     * Source-only empty annotation, so it adds no runtime check on type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Declared values for the type field, the same strings as in the results Get request.
     */
    public static final String TYPE_BASETIME = "basetime";
    public static final String TYPE_ALLTIME = "alltime";

    public String type;
    public Integer teamId;

    public GetTeam() {
        _T = 1070;
        _CL = "Results__GetTeam";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<DetailedTeam> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new DetailedTeam(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null teamId or type is left out of the request, because org.json removes keys put with
        // null.
        json.put("teamId", teamId);
        json.put("type", type);

        return json;
    }
}
