/*
 * Parameterless request for Events__RefuseTimeExtension; toJSON adds "_t" to the base JSON and _re
 * parses the reply with the Status constructor, so its listener is typed to Status rather than to
 * GetTimeExtensionRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply is the shared Status type from the privevan struct package, not an events-specific
 * result.
 */
public class RefuseTimeExtension extends ApiMethod<Status> {

    public RefuseTimeExtension() {
        this._T = 1241;
        this._CL = "Events__RefuseTimeExtension";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> l) {
        // Only one listener is held; setting another replaces it.
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Status(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
