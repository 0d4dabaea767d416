/*
 * Carries the first-finder result for an object: whether it was found, the points and whether it
 * was the player's team. init fills the fields from JSON after an optional check against type code
 * 1110, and toJSON writes them back under that code. cast returns null instead of throwing when
 * the code is missing or wrong.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONException;
import org.json.JSONObject;

public class Firstcomer extends ApiStruct {

    public Boolean isFound;
    public Integer points;
    public Boolean yourTeam;
    /**
     * When true, init skips the _t check. It is set only by the two-argument constructor and is
     * left out of equals and hashCode.
     */
    public boolean noCheck = false;

    public Firstcomer() {
        _T = 1110;
        _CL = "Objects__Firstcomer";
    }

    public Firstcomer(JSONObject jsonObject) throws Exception {
        _T = 1110;
        _CL = "Objects__Firstcomer";
        init(jsonObject);
    }

    public Firstcomer(JSONObject jsonObject, boolean noCheck) throws Exception {
        _T = 1110;
        _CL = "Objects__Firstcomer";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Firstcomer)) return false;
        Firstcomer that = (Firstcomer) o;
        return java.util.Objects.equals(isFound, that.isFound) &&
                java.util.Objects.equals(points, that.points) &&
                java.util.Objects.equals(yourTeam, that.yourTeam);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(isFound, points, yourTeam);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        if (!noCheck && j.has("_t") && j.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // isNull is true both for a missing key and for JSON null, so isFound stays null in either
        // case instead of defaulting to false.
        if (j.isNull("isFound"))
            isFound = null;
        else
            isFound = j.optBoolean("isFound");
        // Unlike the two flags, points reads a missing or non-numeric value as 0, so toJSON will
        // then write "points":0 rather than omit the key.
        points = j.optInt("points");
        if (j.isNull("yourTeam"))
            yourTeam = null;
        else
            yourTeam = j.optBoolean("yourTeam");
    }

    /**
     * Returns null when _t is absent or differs from 1110, for example a JSON object with _t 1021
     * gives null instead of an exception.
     */
    public static Firstcomer cast(JSONObject j) throws Exception {
        if (j == null || !j.has("_t")) return null;
        if (j.optInt("_t") != 1110) return null;
        return new Firstcomer(j);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        // A null flag removes its key through put(null), so an object parsed with isFound missing
        // serialises without that key.
        json.put("isFound", isFound);
        json.put("points", points);
        json.put("yourTeam", yourTeam);

        return json;
    }
}
