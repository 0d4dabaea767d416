/*
 * A request under type number 1400 that sends a list of TrackingLocation and parses the reply into
 * a TrackingInfo held in re. toJSON serializes each location through its own toJSON into one
 * array.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.teams.struct.TrackingInfo;
import com.privevan.api.teams.struct.TrackingLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the tracking device's stored location fixes, oldest first. The reply is the team's
 * TrackingInfo.
 */
public class PostLocations extends ApiMethod<TrackingInfo> {
    /**
     * Starts empty, so a request sent without any added fixes carries an empty locations array.
     */
    public List<TrackingLocation> locations = new ArrayList<>();

    public PostLocations() {
        _T = 1400;
        _CL = "Teams__PostLocations";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<TrackingInfo> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new TrackingInfo(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        JSONArray array = new JSONArray();
        // The array keeps the list's order; no sorting happens here.
        for (TrackingLocation location : locations) array.put(location.toJSON());
        json.put("locations", array);
        return json;
    }
}
