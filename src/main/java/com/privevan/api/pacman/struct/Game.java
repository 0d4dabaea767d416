/*
 * Data holder for one game, read from and written to JSON. Constructors set the type code, and
 * those given JSON call init, which checks "_t" unless noCheck is set and then fills the scalars,
 * a Coordinates, a list of Location objects and a User. cast builds a Game only when "_t" is
 * present and matches, and toJSON writes the same keys back through each nested struct's toJSON.
 */
package com.privevan.api.pacman.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.users.struct.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API class Game
 */
public class Game extends ApiStruct {
    /**
     * When true, init skips the "_t" check; equals and hashCode do not use it.
     */
    public boolean noCheck = false;

    public Boolean finished;
    public Integer gameTime;
    public Integer id;
    public Coordinates location;
    /**
     * Starts empty and init appends to it, so calling init twice on one object doubles the
     * entries.
     */
    public List<Location> locations = new ArrayList<>();
    public Integer points;
    public Integer pointsPerLocation;
    public Integer radius;
    public Integer startTime;
    public User user;

    public Game() {
        _T = 1028;
        _CL = "Pacman__Game";
    }

    public Game(JSONObject json) throws Exception {
        _T = 1028;
        _CL = "Pacman__Game";
        init(json);
    }

    public Game(JSONObject json, boolean noCheck) throws Exception {
        _T = 1028;
        _CL = "Pacman__Game";
        // Must be set before init runs, because init reads it for the type check.
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Game)) return false;
        Game that = (Game) obj;

        // Compares every data field, including the nested list element by element; noCheck and the
        // type code are ignored.
        return Objects.equals(this.finished, that.finished)
                && Objects.equals(this.gameTime, that.gameTime)
                && Objects.equals(this.id, that.id)
                && Objects.equals(this.location, that.location)
                && Objects.equals(this.locations, that.locations)
                && Objects.equals(this.points, that.points)
                && Objects.equals(this.pointsPerLocation, that.pointsPerLocation)
                && Objects.equals(this.radius, that.radius)
                && Objects.equals(this.startTime, that.startTime)
                && Objects.equals(this.user, that.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(finished, gameTime, id, location, locations, points,
                pointsPerLocation, radius, startTime, user);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;

        // JSON without "_t" is accepted, and only a present but different code throws: {"_t":1027}
        // fails here while {} passes.
        if (!noCheck && json.has("_t") && json.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // isNull is also true for a missing key, so finished and startTime become null when
        // absent, while optInt fields such as gameTime default to 0.
        finished = json.isNull("finished") ? null : json.optBoolean("finished");
        gameTime = json.optInt("gameTime");
        id = json.optInt("id");
        if (json.has("location") && !json.isNull("location"))
            location = new Coordinates(json.optJSONObject("location"));
        if (json.has("locations") && !json.isNull("locations")) {
            JSONArray a = json.optJSONArray("locations");
            for (int i = 0; i < a.length(); ++i) {
                // A non-object array entry gives a null JSONObject, and Location(null) returns an
                // empty Location instead of throwing.
                locations.add(new Location(a.optJSONObject(i)));
            }
        }
        points = json.optInt("points");
        pointsPerLocation = json.optInt("pointsPerLocation");
        radius = json.optInt("radius");
        startTime = json.isNull("startTime") ? null : json.optInt("startTime");
        if (json.has("user") && !json.isNull("user"))
            user = new User(json.optJSONObject("user"));
    }

    public static Game cast(JSONObject json) throws Exception {
        Game result = null;

        if (json == null || !json.has("_t"))
            return result;

        // Unlike the constructor, a wrong code gives null here instead of an exception.
        if (json.optInt("_t") != 1028)
            return null;

        result = new Game(json);

        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Null fields are put as null, which org.json treats as removing the key, so they are
        // absent from the output.
        json.put("finished", finished);
        json.put("gameTime", gameTime);
        json.put("id", id);
        json.put("location", location == null ? location : location.toJSON());
        JSONArray locationsArray = new JSONArray();
        for (Location i : locations) {
            locationsArray.put(i.toJSON());
        }
        // "locations" is always written, as an empty array when the list is empty.
        json.put("locations", locationsArray);
        json.put("points", points);
        json.put("pointsPerLocation", pointsPerLocation);
        json.put("radius", radius);
        json.put("startTime", startTime);
        json.put("user", user == null ? user : user.toJSON());

        return json;
    }
}
