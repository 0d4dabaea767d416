/*
 * Request for completed tasks: toJSON adds the _t code 1145 to the base fields, and _re parses the
 * reply into the crazywolf Tasks held in re. GetTasks in this package uses the same reply type.
 */
package com.privevan.api.crazywolf;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.crazywolf.struct.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Gets a list of completed tasks
 *
 */

public class GetCompleted extends ApiMethod<Tasks> {
    public GetCompleted() {
        _T = 1145;
        _CL = "CrazyWolf__GetCompleted";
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
        // No filter or parameter is sent; the _t code alone identifies the call.
        obj.put("_t", _T);
        return obj;
    }
}
