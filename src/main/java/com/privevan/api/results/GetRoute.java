/*
 * Request with no parameters: toJSON puts only the type code over the base fields, and _re turns
 * the reply into a Route kept in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetRoute
 *
 * Получить результаты игры
 */
public class GetRoute extends ApiMethod<Route> {
    public GetRoute() {
        // toJSON below sends this value as "_t".
        _T = 1270;
        _CL = "Results__GetRoute";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Route> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Route(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
