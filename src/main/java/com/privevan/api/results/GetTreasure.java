/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a Treasure stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Treasure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetTreasure
 *
 * Получить результаты игры
 */
public class GetTreasure extends ApiMethod<Treasure> {
    public GetTreasure() {
        // Sent as "_t" in the request that toJSON builds below.
        _T = 1224;
        _CL = "Results__GetTreasure";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Treasure> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Treasure(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
