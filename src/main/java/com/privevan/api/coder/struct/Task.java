/*
 * Maps one coder task between JSON and public fields. init checks the _t value against 1098 and
 * then reads each key. cast builds a Task only when _t is exactly 1098, and toJSON writes the same
 * keys back. equals and hashCode cover the ten data fields but not noCheck, so a task parsed with
 * the check and one parsed without it can compare equal.
 */
package com.privevan.api.coder.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Data structure of a task
 *
 */

public class Task extends ApiStruct {
    public Task() {
        _T = 1098;
        _CL = "Coder__Task";
    }

    public Task(JSONObject obj) throws Exception {
        _T = 1098;
        _CL = "Coder__Task";
        init(obj);
    }

    public Task(JSONObject obj, boolean nt) throws Exception {
        _T = 1098;
        _CL = "Coder__Task";
        // noCheck has to be set before init runs, because init reads it to decide whether to skip
        // the _t check.
        noCheck = nt;
        init(obj);
    }

    /**
     * When true, init accepts any _t value. Tasks builds its elements with the one-argument
     * constructor, so nested tasks keep the check on.
     */
    public boolean noCheck = false;

    /**
     * Task id
     */
    public Integer id;

    /**
     * Task related info message
     */
    public String infoText;

    /**
     * Title for task related information
     */
    public String infoTitle;

    /**
     * True if task is completed
     */
    public Boolean isCompleted;

    /**
     * Task location
     */
    public Coordinates location;
    /**
     * These three are read with optInt, so a missing or null key becomes 0 after init, never null.
     */
    public Integer maxPoints;
    public Integer minPoints;
    public Integer points;

    /**
     * QR code content
     */
    public String qrData;

    /**
     * Task title
     */
    public String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Task)) return false;
        Task t = (Task) o;
        return Objects.equals(id, t.id) && Objects.equals(infoText, t.infoText)
            && Objects.equals(infoTitle, t.infoTitle) && Objects.equals(isCompleted, t.isCompleted)
            && Objects.equals(location, t.location) && Objects.equals(maxPoints, t.maxPoints)
            && Objects.equals(minPoints, t.minPoints) && Objects.equals(points, t.points)
            && Objects.equals(qrData, t.qrData) && Objects.equals(title, t.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, infoText, infoTitle, isCompleted, location, maxPoints, minPoints, points, qrData, title);
    }

    public void init(JSONObject obj) throws Exception {
        // A null object leaves every field as it is instead of failing.
        if (obj == null) return;
        // The check fires only when _t is present and differs. An object with no _t passes, while
        // {"_t": 1099} throws.
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // optInt gives 0 for a missing key, so id is 0 rather than null when the reply leaves it
        // out.
        id = obj.optInt("id");
        if (obj.has("infoText") && !obj.isNull("infoText"))
            infoText = obj.optString("infoText", null);
        if (obj.has("infoTitle") && !obj.isNull("infoTitle"))
            infoTitle = obj.optString("infoTitle", null);
        // isNull is true both for a missing key and for JSON null, so either case leaves
        // isCompleted null. Only a present value is read as a boolean.
        isCompleted = obj.isNull("isCompleted") ? null : obj.optBoolean("isCompleted");
        if (obj.has("location") && !obj.isNull("location"))
            location = new Coordinates(obj.optJSONObject("location"));
        maxPoints = obj.optInt("maxPoints");
        minPoints = obj.optInt("minPoints");
        points = obj.optInt("points");
        if (obj.has("qrData") && !obj.isNull("qrData"))
            qrData = obj.optString("qrData", null);
        if (obj.has("title") && !obj.isNull("title"))
            title = obj.optString("title", null);
    }

    /**
     * Returns a Task only when _t equals 1098. A null object, one without _t, or any other _t
     * value gives null.
     */
    public static Task cast(JSONObject obj) throws Exception {
        Task result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1098)
                result = new Task(obj);
            else
                return null;
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t",               _T);
        // put drops a key whose value is null, so unset fields are left out of the JSON rather
        // than written as null.
        obj.put("id",               id);
        obj.put("infoText",         infoText);
        obj.put("infoTitle",        infoTitle);
        obj.put("isCompleted",      isCompleted);
        obj.put("location",         location == null ? location : location.toJSON());
        obj.put("maxPoints",        maxPoints);
        obj.put("minPoints",        minPoints);
        obj.put("points",           points);
        obj.put("qrData",           qrData);
        obj.put("title",            title);
        return obj;
    }
}
