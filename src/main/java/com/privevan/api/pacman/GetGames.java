/*
 * Request with no parameters that yields a Games list: toJSON adds only the type code to the base
 * fields, and _re wraps the reply.
 */
package com.privevan.api.pacman;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.pacman.struct.Games;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method GetGames
 *
 * Получить статистику игр
 */
public class GetGames extends ApiMethod<Games> {
    public GetGames() {
        _T = 1030;
        _CL = "Pacman__GetGames";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Games> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Games parses each entry of "games" with the checking Game constructor, so one entry with
        // a wrong "_t" makes this throw.
        re = new Games(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
