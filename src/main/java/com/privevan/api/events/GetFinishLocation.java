/*
 * Parameterless request for Events__GetFinishLocation: the constructor fixes _T and _CL, toJSON
 * extends the base JSON with "_t", and _re stores the reply parsed as a FinishLocation.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.FinishLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить место финиша.
 */
public class GetFinishLocation extends ApiMethod<FinishLocation> {

    public GetFinishLocation() {
        this._T = 1103;
        this._CL = "Events__GetFinishLocation";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<FinishLocation> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Replaces whatever re held from an earlier reply, so reusing this object keeps only the
        // latest result.
        this.re = new FinishLocation(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
