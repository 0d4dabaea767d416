/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a GoldDigger stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.GoldDigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetGoldDigger
 *
 * Получить результаты игры
 */
public class GetGoldDigger extends ApiMethod<GoldDigger> {
    public GetGoldDigger() {
        // Sent as "_t" in the request that toJSON builds below.
        _T = 1279;
        _CL = "Results__GetGoldDigger";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GoldDigger> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new GoldDigger(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
