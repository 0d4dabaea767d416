/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a HotCold stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.HotCold;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetHotCold
 *
 * Получить результаты игры
 */
public class GetHotCold extends ApiMethod<HotCold> {
    public GetHotCold() {
        // Written as "_t" by toJSON below.
        _T = 1080;
        _CL = "Results__GetHotCold";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<HotCold> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new HotCold(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
