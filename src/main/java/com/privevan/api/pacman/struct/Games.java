/*
 * Wrapper around a list of Game objects. init checks "_t" unless noCheck is set, then parses each
 * element of the "games" array with the checking Game constructor. toJSON writes the list back as
 * an array, and cast builds an instance only from matching JSON.
 */
package com.privevan.api.pacman.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API class Games
 */
public class Games extends ApiStruct {
    public boolean noCheck = false;

    /**
     * init appends here, so a second init on the same instance keeps the earlier games.
     */
    public List<Game> games = new ArrayList<>();

    public Games() {
        _T = 1029;
        _CL = "Pacman__Games";
    }

    public Games(JSONObject json) throws Exception {
        _T = 1029;
        _CL = "Pacman__Games";
        init(json);
    }

    public Games(JSONObject json, boolean noCheck) throws Exception {
        _T = 1029;
        _CL = "Pacman__Games";
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Games)) return false;
        Games that = (Games) obj;

        return Objects.equals(this.games, that.games);
    }

    @Override
    public int hashCode() {
        return Objects.hash(games);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;

        if (!noCheck && json.has("_t") && json.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if (json.has("games") && !json.isNull("games")) {
            JSONArray a = json.optJSONArray("games");
            for (int i = 0; i < a.length(); ++i) {
                // noCheck is not passed down, so a nested game with a different "_t" still throws
                // even when this object skips its own check.
                games.add(new Game(a.optJSONObject(i)));
            }
        }
    }

    public static Games cast(JSONObject json) throws Exception {
        Games result = null;

        if (json == null || !json.has("_t"))
            return result;

        // A missing or mismatched "_t" both give null rather than an exception.
        if (json.optInt("_t") != 1029)
            return null;

        result = new Games(json);

        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        JSONArray gamesArray = new JSONArray();
        for (Game i : games) {
            gamesArray.put(i.toJSON());
        }
        // Written even when the list is empty, as [].
        json.put("games", gamesArray);

        return json;
    }
}
