/*
 * One location of a game: an id, Coordinates and a visited flag. init checks the type code unless
 * noCheck is set and then reads the three keys. cast builds an instance only from JSON whose "_t"
 * matches, and toJSON writes the same keys back.
 */
package com.privevan.api.pacman.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API class Location
 */
public class Location extends ApiStruct {
    public boolean noCheck = false;

    /**
     * After init on a non-null object, id is never null because optInt gives 0 for a missing key;
     * location and visited stay null when absent or null.
     */
    public Integer id;
    public Coordinates location;
    public Boolean visited;

    public Location() {
        _T = 1027;
        _CL = "Pacman__Location";
    }

    public Location(JSONObject json) throws Exception {
        _T = 1027;
        _CL = "Pacman__Location";
        init(json);
    }

    public Location(JSONObject json, boolean noCheck) throws Exception {
        _T = 1027;
        _CL = "Pacman__Location";
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Location)) return false;
        Location that = (Location) obj;

        return Objects.equals(this.id, that.id)
                && Objects.equals(this.location, that.location)
                && Objects.equals(this.visited, that.visited);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, location, visited);
    }

    public void init(JSONObject json) throws Exception {
        // A null argument leaves every field at its default, which is what a non-object array
        // entry in Game produces.
        if (json == null) return;

        if (!noCheck && json.has("_t") && json.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        id = json.optInt("id");
        if (json.has("location") && !json.isNull("location"))
            location = new Coordinates(json.optJSONObject("location"));
        // isNull covers both a missing key and an explicit JSON null.
        visited = json.isNull("visited") ? null : json.optBoolean("visited");
    }

    public static Location cast(JSONObject json) throws Exception {
        Location result = null;

        if (json == null || !json.has("_t"))
            return result;

        if (json.optInt("_t") != 1027)
            return null;

        result = new Location(json);

        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("id", id);
        // A null location or visited is dropped from the output, since org.json removes keys that
        // are put with null.
        json.put("location", location == null ? location : location.toJSON());
        json.put("visited", visited);

        return json;
    }
}
