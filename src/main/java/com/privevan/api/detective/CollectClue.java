package com.privevan.api.detective;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.detective.struct.Clue;

import org.json.JSONException;
import org.json.JSONObject;

/** Collects a clue, the server responds with a <b>Detective__Clue</b> */
public class CollectClue extends ApiMethod<Clue> {
    public Integer clueId;

    /**
     * Request type 1165 goes out as "_t". The reply is checked against the Clue struct's own type,
     * not this one.
     */
    public CollectClue() {
        this._T = 1165;
        this._CL = "Detective__CollectClue";
    }

    // ================= callbacks

    /**
     * Set a listener to handle the server's response
     * with an initialized struct.
     * @param successListener a listener to set
     */
    @Override
    public void setOnSuccessListener(OnSuccessListener<Clue> successListener) {
        this.successListener = successListener;
    }


    // ================= converters

    /**
     * Parse JSONObject response from the server into the result struct
     * @param object an incoming JSONObject from the server
     * @throws Exception
     */
    @Override
    public void _re(JSONObject object) throws Exception {
        // Throws if the reply has an "_t" other than the Clue type. A reply without "_t" is
        // accepted.
        re = new Clue(object);
    }

    /** Creates a JSONObject from the request fields
     * @return a JSONObject with all request data
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null clueId removes the key, so the request is sent without it.
        json.put("clueId", clueId);
        return json;
    }
}
