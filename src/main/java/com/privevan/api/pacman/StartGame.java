/*
 * Request carrying a game id: toJSON adds the type code and gameId to the base fields, and _re
 * parses the reply into a Game held in re.
 */
package com.privevan.api.pacman;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.pacman.struct.Game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method StartGame
 *
 * Начать игру
 */
public class StartGame extends ApiMethod<Game> {
    /**
     * Null by default, and org.json drops a key that is put with null, so an unset gameId is left
     * out of the request.
     */
    public Integer gameId;

    public StartGame() {
        _T = 1031;
        _CL = "Pacman__StartGame";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Game> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Game(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("gameId", gameId);

        return json;
    }
}
