/*
 * Request with no parameters: toJSON puts only the type code over the base fields, and _re turns
 * the reply into a Pacman kept in re.
 */
package com.privevan.api.results;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.results.struct.Pacman;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetPacman
 *
 * Получить результаты игры
 */
public class GetPacman extends ApiMethod<Pacman> {
    public GetPacman() {
        // toJSON below writes this value as "_t".
        _T = 1078;
        _CL = "Results__GetPacman";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Pacman> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Pacman(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
