/*
 * Parameterless request for Events__StartGame: the constructor sets _T and _CL, toJSON adds "_t"
 * to the base JSON, and _re stores the reply parsed as a StartGameRe in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.StartGameRe;

import org.json.JSONException;
import org.json.JSONObject;

public class StartGame extends ApiMethod<StartGameRe> {

    public StartGame() {
        this._T = 1206;
        this._CL = "Events__StartGame";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<StartGameRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new StartGameRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // The only key added; everything else comes from the base toJSON.
        json.put("_t", _T);

        return json;
    }
}
