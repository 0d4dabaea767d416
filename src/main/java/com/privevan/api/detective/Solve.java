package com.privevan.api.detective;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.detective.struct.Case;

import org.json.JSONException;
import org.json.JSONObject;

/** Submits an answer to a case, the server responds with a <b>Detective__Case</b> */
public class Solve extends ApiMethod<Case> {
    public String answer;
    public Integer caseId;

    /**
     * Request type 1167. The reply is parsed as a Case and checked against that struct's type.
     */
    public Solve() {
        this._T = 1167;
        this._CL = "Detective__Solve";
    }

    // ================= callbacks

    /**
     * Set a listener to handle the server's response
     * with an initialized struct.
     * @param successListener a listener to set
     */
    @Override
    public void setOnSuccessListener(OnSuccessListener<Case> successListener) {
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
        // Throws if the reply carries an "_t" other than the Case type.
        re = new Case(object);
    }

    /** Creates a JSONObject from the request fields
     * @return a JSONObject with all request data
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null answer or caseId drops that key, because putting null removes the mapping.
        json.put("answer", answer);
        json.put("caseId", caseId);
        return json;
    }
}
