/*
 * Parameterless request for Events__PauseGame; like StartGame, EndGame and Replay it sends only _T
 * beyond the base JSON, and its reply is parsed into a PauseGameRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.PauseGameRe;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseGame extends ApiMethod<PauseGameRe> {

    public PauseGame() {
        this._T = 1243;
        this._CL = "Events__PauseGame";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<PauseGameRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Each reply replaces the previous result in re.
        this.re = new PauseGameRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
