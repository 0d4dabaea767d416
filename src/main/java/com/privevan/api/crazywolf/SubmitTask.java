/*
 * Submits a task identified by taskId and tmpId under _t 1044. _re parses the reply as a crazywolf
 * Task and stores it in re.
 */
package com.privevan.api.crazywolf;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.crazywolf.struct.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Submits a task
 *
 */

public class SubmitTask extends ApiMethod<Task> {
    public SubmitTask() {
        _T = 1044;
        _CL = "CrazyWolf__SubmitTask";
    }

    /**
     * Task id
     */
    public Integer taskId;

    /**
     * Temporary task id
     */
    public Integer tmpId;

    @Override
    public void setOnSuccessListener(OnSuccessListener<Task> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject obj) throws Exception {
        // Task.init checks the reply against _t 1041, so a reply of any other type throws.
        re = new Task(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Either id left null is left out of the request, because put drops keys whose value is
        // null.
        obj.put("taskId", taskId);
        obj.put("tmpId", tmpId);
        return obj;
    }
}
