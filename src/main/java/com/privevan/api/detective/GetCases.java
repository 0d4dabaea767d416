package com.privevan.api.detective;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.detective.struct.Cases;

import org.json.JSONException;
import org.json.JSONObject;

/** Requests the cases, the server responds with <b>Detective__Cases</b> */
public class GetCases extends ApiMethod<Cases> {
    /**
     * Request type 1164. The reply is parsed as Cases, which checks its own "_t".
     */
    public GetCases() {
        this._T = 1164;
        this._CL = "Detective__GetCases";
    }

    // ================= callbacks

    /**
     * Set a listener to handle the server's response
     * with an initialized struct.
     * @param successListener a listener to set
     */
    @Override
    public void setOnSuccessListener(OnSuccessListener<Cases> successListener) {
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
        // A reply with a mismatching "_t" throws here. One without "_t" passes.
        re = new Cases(object);
    }

    /** Creates a JSONObject from the request fields
     * @return a JSONObject with all request data
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Only "_t" is added, since this request has no fields of its own.
        json.put("_t", _T);
        return json;
    }
}
