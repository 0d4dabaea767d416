/*
 * Holds one participant row of the top listing: disqualified flag, place, points, the team and its
 * tasks. init checks the "_t" code, reads the scalar fields, and builds nested Task and Team
 * objects from their JSON. toJSON reverses this, nesting each task's and the team's own JSON. cast
 * returns an instance only for an object whose "_t" equals this class's code, while init also
 * accepts an object with no "_t".
 */
package com.privevan.api.top.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Участник
 */
public class TopItem extends ApiStruct {

    public Boolean disqualified;
    public Integer place;
    public Integer points;
    public java.util.List<Task> tasks;
    public com.privevan.api.teams.struct.Team team;

    public TopItem() {
        _T = 1155;
        tasks = new java.util.ArrayList<>();
        _CL = "Top__TopItem";
    }

    public TopItem(JSONObject jData) throws Exception {
        _T = 1155;
        tasks = new java.util.ArrayList<>();
        _CL = "Top__TopItem";
        this.init(jData);
    }
    /**
     * Set only by the two-argument constructor, and it does not reach the nested tasks: they are
     * built with the one-argument Task constructor and still check their own code.
     */
    public boolean noCheck = false;
    public TopItem(JSONObject jData, boolean noCheckType) throws Exception {
        _T = 1155;
        tasks = new java.util.ArrayList<>();
        _CL = "Top__TopItem";
        noCheck = noCheckType;
        this.init(jData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopItem)) return false;
        TopItem topItem = (TopItem) o;
        return java.util.Objects.equals(disqualified, topItem.disqualified) &&
                java.util.Objects.equals(place, topItem.place) &&
                java.util.Objects.equals(points, topItem.points) &&
                java.util.Objects.equals(tasks, topItem.tasks) &&
                java.util.Objects.equals(team, topItem.team);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(disqualified, place, points, tasks, team);
    }

    public void init(JSONObject jData) throws Exception {
        if (jData == null) return;
        if (!noCheck && jData.has("_t") && jData.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // isNull is true for a missing key as well as for JSON null, so disqualified stays null in
        // both cases, while place and points fall back to 0.
        this.disqualified = jData.isNull("disqualified") ? null : jData.optBoolean("disqualified");
        this.place = jData.optInt("place");
        this.points = jData.optInt("points");
        if (jData.has("tasks") && !jData.isNull("tasks")) {
            JSONArray jArr = jData.optJSONArray("tasks");
            for (int i = 0; i < jArr.length(); i++) {
                // Tasks are appended to the list created in the constructor, and init does not
                // clear it first; a non-object element gives a Task with no fields read.
                this.tasks.add(new Task(jArr.optJSONObject(i)));
            }
        }
        if (jData.has("team") && !jData.isNull("team")) {
            this.team = new com.privevan.api.teams.struct.Team(jData.optJSONObject("team"));
        }
    }

    public static TopItem cast(JSONObject jData) throws Exception {
        if (jData == null || !jData.has("_t")) {
            return null;
        } else if (jData.optInt("_t") == 1155) {
            return new TopItem(jData);
        } else {
            return null;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        jsonObject.put("disqualified", this.disqualified);
        jsonObject.put("place", this.place);
        jsonObject.put("points", this.points);
        org.json.JSONArray jArray = new org.json.JSONArray();
        for (Task tmp : this.tasks) {
            jArray.put(tmp.toJSON());
        }
        jsonObject.put("tasks", jArray);
        // Putting null removes the key in org.json, so a missing team is left out instead of being
        // written as JSON null.
        if (this.team == null) {
            jsonObject.put("team", this.team);
        } else {
            jsonObject.put("team", this.team.toJSON());
        }

        return jsonObject;
    }

}
