/*
 * Maps JSON tagged with "_t" 1077 to a list of pacman Game objects and a points total, and back.
 * The JSON constructors hand the object to init, which checks the tag unless noCheck is set. cast
 * returns null instead of throwing on a missing or different tag. toJSON mirrors init's keys and
 * adds the tag.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.pacman.struct.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pacman extends ApiStruct {
    /**
     * Takes effect only through the two-argument constructor, which sets it before init runs.
     */
    public boolean noCheck = false;
    public Pacman()
    {this._T = 1077;this._CL = "Results__Pacman";}

    public Pacman(JSONObject j) throws Exception
    {this._T = 1077;this._CL = "Results__Pacman";this.init(j);}

    public Pacman(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1077;this._CL = "Results__Pacman";this.noCheck = _noCheck;this.init(j);}

    public List<Game> games = new ArrayList<>();
    public Integer points;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pacman)) return false;
        Pacman pacman = (Pacman) o;
        // Compares the ordered games list and points; hashCode uses the same pair.
        return Objects.equals(games, pacman.games) &&
                Objects.equals(points, pacman.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(games, points);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // A present "_t" other than 1077 throws, for example 1084, while an object without "_t" is
        // parsed.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (j.has("games") && !j.isNull("games"))
        {
            JSONArray arrObj = j.optJSONArray("games");
            // Every element is built into a Game and appended after any games already held.
            for( int i = 0; i < arrObj.length(); ++i ) this.games.add( new com.privevan.api.pacman.struct.Game( arrObj.optJSONObject(i) ) );
        }
        // Missing or non-numeric points become 0.
        this.points = j.optInt("points");
    }

    public static Pacman cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        // For example {"_t":1077,"points":2} yields an instance with points 2 and an empty games
        // list.
        if(j.optInt("_t") != 1077) return null;
        return new Pacman(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.pacman.struct.Game item : this.games ) arrObj.put(item.toJSON());
            j.put("games", arrObj);
        };
        // A null points leaves the key out of the output.
        j.put("points", this.points);
        return j;
    }

};
