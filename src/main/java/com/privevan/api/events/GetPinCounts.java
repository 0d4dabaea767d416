/*
 * Parameterless request for Events__GetPinCounts: _T and _CL are set at construction, toJSON
 * writes _T under "_t", and _re builds a GetPinCountsRe from the reply.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.GetPinCountsRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPinCounts extends ApiMethod<GetPinCountsRe> {

    public GetPinCounts() {
        this._T = 1126;
        this._CL = "Events__GetPinCounts";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GetPinCountsRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Exceptions from the GetPinCountsRe constructor are not caught here and leave re
        // unchanged.
        this.re = new GetPinCountsRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
