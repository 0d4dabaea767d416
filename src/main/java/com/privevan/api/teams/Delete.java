/*
 * Describes a request that carries no parameters beyond the type number 1263 and reads its reply
 * into a Status. toJSON adds only "_t" to the base object, and _re builds the Status from the
 * reply.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class Delete extends ApiMethod<Status> {

    public Delete() {
        _T = 1263;
        _CL = "Teams__Delete";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Status comes from the shared privevan struct package rather than the teams one.
        this.re = new Status(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }

}
