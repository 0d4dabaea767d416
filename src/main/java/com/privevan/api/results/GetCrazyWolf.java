/*
 * Request with no parameters: toJSON adds just the type code to the base fields, and _re parses
 * the reply into a CrazyWolf stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.CrazyWolf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetCrazyWolf
 *
 * Получить результаты игры
 */
public class GetCrazyWolf extends ApiMethod<CrazyWolf> {
    public GetCrazyWolf() {
        // Written as "_t" by toJSON below.
        _T = 1074;
        _CL = "Results__GetCrazyWolf";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<CrazyWolf> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new CrazyWolf(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
