/*
 * Request for consent info: toJSON sends _t 1232 on top of the base fields, and _re turns the
 * reply into a Consent, which it stores in re.
 */
package com.privevan.api.crazywolf;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.crazywolf.struct.Consent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Gets consent info
 *
 */

public class GetConsent extends ApiMethod<Consent> {
    public GetConsent() {
        _T = 1232;
        _CL = "CrazyWolf__GetConsent";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Consent> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject obj) throws Exception {
        // The Consent constructor throws if the reply carries a _t other than 1231.
        re = new Consent(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        return obj;
    }
}
