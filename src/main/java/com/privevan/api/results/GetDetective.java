/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a Detective stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Detective;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetDetective
 *
 * Получить результаты игры
 */
public class GetDetective extends ApiMethod<Detective> {
    public GetDetective() {
        // toJSON below sends this value as "_t".
        _T = 1169;
        _CL = "Results__GetDetective";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Detective> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Detective(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
