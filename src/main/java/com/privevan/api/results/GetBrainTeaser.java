/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a BrainTeaser stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.BrainTeaser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetBrainTeaser
 *
 * Получить результаты игры
 */
public class GetBrainTeaser extends ApiMethod<BrainTeaser> {
    public GetBrainTeaser() {
        // Sent as "_t" in the request that toJSON builds below.
        _T = 1076;
        _CL = "Results__GetBrainTeaser";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<BrainTeaser> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new BrainTeaser(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
