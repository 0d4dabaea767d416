/*
 * Request for the crazywolf task list with _t 1043. _re turns the reply into a crazywolf Tasks
 * stored in re, and its init throws if the reply's _t is present and differs from 1042.
 */
package com.privevan.api.crazywolf;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.crazywolf.struct.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Gets a list of tasks
 *
 */

public class GetTasks extends ApiMethod<Tasks> {
    public GetTasks() {
        _T = 1043;
        _CL = "CrazyWolf__GetTasks";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Tasks> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject obj) throws Exception {
        re = new Tasks(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        // No parameters are sent; the base JSON plus _t is the whole request.
        obj.put("_t", _T);
        return obj;
    }
}
