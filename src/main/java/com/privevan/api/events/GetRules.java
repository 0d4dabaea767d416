/*
 * Parameterless request for Events__GetRules; it serializes as the base JSON plus "_t" and turns
 * the reply into a Rules object stored in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.Rules;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRules extends ApiMethod<Rules> {

    public GetRules() {
        this._T = 1097;
        this._CL = "Events__GetRules";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Rules> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // If parsing throws, the assignment is skipped and re keeps its previous value.
        this.re = new Rules(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
