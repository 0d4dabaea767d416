/*
 * Request with no parameters: toJSON puts only the type code over the base fields, and _re turns
 * the reply into a Coder kept in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Coder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetCoder
 *
 * Получить результаты игры
 */
public class GetCoder extends ApiMethod<Coder> {
    public GetCoder() {
        // toJSON below writes this value as "_t".
        _T = 1105;
        _CL = "Results__GetCoder";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Coder> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Coder(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
