/*
 * Holds a crazywolf task list under _t 1042 and is the reply type of both GetTasks and
 * GetCompleted. init checks _t, then appends one Task for each element of "tasks". toJSON writes
 * each Task back into a new array. Equality is list equality, so order matters.
 */
package com.privevan.api.crazywolf.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Data structure of a task list
 *
 */

public class Tasks extends ApiStruct {
    public Tasks() {
        _T = 1042;
        _CL = "CrazyWolf__Tasks";
    }

    public Tasks(JSONObject obj) throws Exception {
        _T = 1042;
        _CL = "CrazyWolf__Tasks";
        init(obj);
    }

    public Tasks(JSONObject obj, boolean nt) throws Exception {
        _T = 1042;
        _CL = "CrazyWolf__Tasks";
        noCheck = nt;
        init(obj);
    }

    public boolean noCheck = false;

    /**
     * init appends to this list without clearing it, so a second init on the same instance adds
     * duplicates.
     */
    public List<Task> tasks = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tasks)) return false;
        Tasks t = (Tasks) o;
        return Objects.equals(tasks, t.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tasks);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // A missing or null "tasks" key leaves the list as it was.
        if (obj.has("tasks") && !obj.isNull("tasks")) {
            JSONArray sa = obj.optJSONArray("tasks");
            for (int i = 0; i < sa.length(); i++)
                tasks.add(new Task(sa.optJSONObject(i)));
        }
    }

    public static Tasks cast(JSONObject obj) throws Exception {
        Tasks result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1042)
                result = new Tasks(obj);
            else
                return null;
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t",               _T);
        JSONArray sa = new JSONArray();
        for (Task s : tasks)
            sa.put(s.toJSON());
        obj.put("tasks",            sa);
        return obj;
    }
}
