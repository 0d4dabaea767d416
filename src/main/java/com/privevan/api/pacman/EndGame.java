/*
 * Request object for the end-game call: toJSON adds only the type code to the base fields, and _re
 * parses the reply into a Game stored in re.
 */
package com.privevan.api.pacman;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.pacman.struct.Game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method EndGame
 *
 * Завершить игру
 */
public class EndGame extends ApiMethod<Game> {
    public EndGame() {
        _T = 1033;
        _CL = "Pacman__EndGame";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Game> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Game's constructor throws if the reply carries a different "_t", so a mismatched reply
        // fails here.
        re = new Game(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
