/*
 * Request for the coder task list: toJSON adds the _t code 1100 to the base fields, and _re turns
 * the reply into a coder Tasks, which it keeps in re.
 */
package com.privevan.api.coder;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.coder.struct.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Gets a list of tasks
 *
 */

public class GetTasks extends ApiMethod<Tasks> {
    public GetTasks() {
        _T = 1100;
        _CL = "Coder__GetTasks";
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
        // Only _t is added, so the request carries no parameters of its own.
        obj.put("_t", _T);
        return obj;
    }
}
