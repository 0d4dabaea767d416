/*
 * Request that reports a visit to one location of a game: toJSON sends gameId, locationId and ts
 * with the type code, and _re parses the reply into a Location.
 */
package com.privevan.api.pacman;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.pacman.struct.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Method VisitLocation
 *
 * Посетить точку
 */
public class VisitLocation extends ApiMethod<Location> {
    /**
     * All three are nullable Integers, and any left null is dropped from the request JSON rather
     * than sent as a JSON null.
     */
    public Integer gameId;
    public Integer locationId;
    public Integer ts;

    public VisitLocation() {
        _T = 1032;
        _CL = "Pacman__VisitLocation";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Location> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Location(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("gameId", gameId);
        json.put("locationId", locationId);
        json.put("ts", ts);

        return json;
    }
}
