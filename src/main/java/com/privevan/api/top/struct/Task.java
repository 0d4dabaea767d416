/*
 * Describes one task inside a top entry: its points and a type string. init reads both from JSON
 * after checking the "_t" code, and toJSON writes them back with the code. cast builds a Task only
 * from an object whose "_t" matches this class's code. The TYPE_ constants list known type
 * strings, but init stores whatever string arrives.
 */
package com.privevan.api.top.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задание учавствующее в топе
 */
public class Task extends ApiStruct {
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_PENALTY = "penalty";
    public static final String TYPE_TREASURE = "treasure";
    public static final String TYPE_PACMAN = "pacman";
    public static final String TYPE_CRAZYWOLF = "crazywolf";
    public static final String TYPE_FINISH = "finish";
    public static final String TYPE_CODER = "coder";
    public static final String TYPE_BRAINTEASER = "brainteaser";
    public static final String TYPE_DETECTIVE = "detective";
    public static final String TYPE_GOLDDIGGER = "golddigger";
    public static final String TYPE_IMAGEMATCH = "imagematch";
    public static final String TYPE_HOTCOLD = "hotcold";

    /**
     * A source-retention marker with no members: the compiler discards it, so it places no limit
     * on the values type can hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public Integer points;
    public String type;

    public Task() {
        _T = 1158;
        _CL = "Top__Task";
    }

    public Task(JSONObject jData) throws Exception {
        _T = 1158;
        _CL = "Top__Task";
        this.init(jData);
    }
    /**
     * When true, init accepts an object whose "_t" differs from this class's code. The field
     * initializer runs before the constructor body, so the assignment made there is kept.
     */
    public boolean noCheck = false;
    public Task(JSONObject jData, boolean noCheckType) throws Exception {
        _T = 1158;
        _CL = "Top__Task";
        noCheck = noCheckType;
        this.init(jData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Task)) return false;
        Task task = (Task) o;
        // Only points and type take part in equality and hashing; _T, _CL and noCheck are ignored.
        return java.util.Objects.equals(points, task.points) &&
                java.util.Objects.equals(type, task.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(points, type);
    }

    public void init(JSONObject jData) throws Exception {
        if (jData == null) return;
        if (!noCheck && jData.has("_t") && jData.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // Example: {"points":5} gives points 5 and type null, while {} gives points 0, because
        // optInt falls back to 0.
        this.points = jData.optInt("points");
        if (jData.has("type") && !jData.isNull("type")) {
            this.type = jData.optString("type", null);
        }
    }

    public static Task cast(JSONObject jData) throws Exception {
        if (jData == null || !jData.has("_t")) {
            return null;
        } else if (jData.optInt("_t") == 1158) {
            return new Task(jData);
        } else {
            return null;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        jsonObject.put("points", this.points);
        jsonObject.put("type", this.type);

        return jsonObject;
    }

}
