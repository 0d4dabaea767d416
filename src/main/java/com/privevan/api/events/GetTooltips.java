/*
 * Parameterless request for Events__GetTooltips: the constructor sets _T and _CL, toJSON adds "_t"
 * to the base object and _re stores the reply parsed as GetTooltipsRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.GetTooltipsRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTooltips extends ApiMethod<GetTooltipsRe> {

    public GetTooltips() {
        this._T = 1229;
        this._CL = "Events__GetTooltips";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GetTooltipsRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // A failing GetTooltipsRe constructor propagates its exception and leaves re as it was.
        this.re = new GetTooltipsRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
