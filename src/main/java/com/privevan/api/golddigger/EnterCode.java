/*
 * Request of type 1277 that sends a code with a task id and stores the reply, parsed as a Task, in
 * re.
 */
package com.privevan.api.golddigger;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.golddigger.struct.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterCode extends ApiMethod<Task> {

    public String code;
    public Integer taskId;

    public EnterCode() {
        super();
        _T = 1277;
        _CL = "GoldDigger__EnterCode";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Task> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // Parsing uses Task's checking constructor, so a reply whose "_t" differs from 1274 throws
        // here.
        this.re = new Task(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Only the tag, code and taskId are added to the base JSON.
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("code", code);
        json.put("taskId", taskId);

        return json;
    }
}
