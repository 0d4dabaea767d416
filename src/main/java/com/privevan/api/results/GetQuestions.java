/*
 * Request with no parameters: toJSON adds only the type code to the base fields, and _re parses
 * the reply into a Questions object stored in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Questions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetQuestions
 *
 * Получить результаты игры
 */
public class GetQuestions extends ApiMethod<Questions> {
    public GetQuestions() {
        // Written as "_t" by toJSON below.
        _T = 1083;
        _CL = "Results__GetQuestions";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Questions> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Questions(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
