/*
 * Request for the Events__EndGame call, carrying no parameters of its own: the constructor fixes
 * _T and _CL, toJSON serializes it and _re wraps the reply JSON in an EndGameRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EndGameRe;

import org.json.JSONException;
import org.json.JSONObject;

public class EndGame extends ApiMethod<EndGameRe> {

    public EndGame() {
        this._T = 1226;
        this._CL = "Events__EndGame";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EndGameRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Any exception thrown while building EndGameRe propagates to the caller, and re then
        // keeps its previous value.
        this.re = new EndGameRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
