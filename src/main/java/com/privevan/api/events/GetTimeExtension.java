/*
 * Parameterless request for Events__GetTimeExtension: toJSON sends only _T on top of the base JSON
 * and _re turns the reply into a GetTimeExtensionRe, in contrast to RefuseTimeExtension, whose
 * reply is a Status.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.GetTimeExtensionRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTimeExtension extends ApiMethod<GetTimeExtensionRe> {

    public GetTimeExtension() {
        this._T = 1238;
        this._CL = "Events__GetTimeExtension";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GetTimeExtensionRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new GetTimeExtensionRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Overwrites any "_t" already in the base object.
        json.put("_t", _T);

        return json;
    }
}
