/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into an ImageMatch stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.ImageMatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetImageMatch
 *
 * Получить результаты игры
 */
public class GetImageMatch extends ApiMethod<ImageMatch> {
    public GetImageMatch() {
        // Sent as "_t" in the request that toJSON builds below.
        _T = 1085;
        _CL = "Results__GetImageMatch";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<ImageMatch> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new ImageMatch(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
