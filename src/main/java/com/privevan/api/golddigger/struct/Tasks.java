/*
 * Wraps an ordered list of Task entries under type 1275. init checks the "_t" tag unless noCheck
 * is set and appends one Task per array element. toJSON writes each task's JSON into a fresh array
 * under "tasks". equals and hashCode compare only the list, element by element in order.
 */
package com.privevan.api.golddigger.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tasks extends ApiStruct {

    /**
     * init appends without clearing, so a second init call adds the new tasks after the existing
     * ones.
     */
    public List<Task> tasks = new ArrayList<>();

    public boolean noCheck = false;

    public Tasks() {
        super();
        _T = 1275;
        _CL = "GoldDigger__Tasks";
    }

    public Tasks(JSONObject data) throws Exception {
        super();
        _T = 1275;
        _CL = "GoldDigger__Tasks";
        init(data);
    }

    public Tasks(JSONObject data, boolean noCheck) throws Exception {
        super();
        _T = 1275;
        _CL = "GoldDigger__Tasks";
        this.noCheck = noCheck;
        init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tasks)) return false;
        Tasks tasks1 = (Tasks) o;
        return !(!Objects.equals(tasks, tasks1.tasks));
    }

    @Override
    public int hashCode() {
        return Objects.hash(tasks);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;

        if (!this.noCheck) {
            if (data.has("_t")) {
                if (data.optInt("_t") != this._T) {
                    throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
                }
            }
        }

        if (data.has("tasks")) {
            if (!data.isNull("tasks")) {
                JSONArray array = data.optJSONArray("tasks");
                for (int i = 0; i < array.length(); i++) {
                    // Elements use Task's one-argument constructor, so their own "_t" check runs
                    // even when this object has noCheck set, and a mismatched element throws after
                    // earlier ones were already added.
                    this.tasks.add(new Task(array.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * Returns null for null input, input without "_t", or a tag other than 1275.
     */
    public static Tasks cast(JSONObject data) throws Exception {
        if (data != null) {
            if (data.has("_t")) {
                Tasks so;
                if (data.optInt("_t") == 1275) {
                    so = new Tasks(data);
                } else {
                    so = null;
                }
                return so;
            }
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A new array is built on each call; an empty list still writes "tasks" as an empty array.
        JSONArray tasksArray = new JSONArray();
        for (Task task : this.tasks) {
            tasksArray.put(task.toJSON());
        }
        json.put("tasks", tasksArray);

        return json;
    }
}
