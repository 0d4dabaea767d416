/*
 * Sends the consent value under _t 1233, and _re reads the reply as a Status and stores it in re.
 */
package com.privevan.api.crazywolf;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Sets consent info
 *
 */

public class SetConsent extends ApiMethod<Status> {
    public SetConsent() {
        _T = 1233;
        _CL = "CrazyWolf__SetConsent";
    }

    /**
     * Consent acceptance
     */
    public Boolean consent;

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject obj) throws Exception {
        // The reply is parsed as a Status, not as a Consent, so re does not echo the consent value
        // back.
        re = new Status(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        obj.put("consent", consent);
        return obj;
    }
}
