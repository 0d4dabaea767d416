/*
 * Request for Events__GetPartnerLocations with no fields of its own: construction sets _T and _CL,
 * serialization adds "_t" to the base JSON, and the reply is parsed into PartnerLocations.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.PartnerLocations;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPartnerLocations extends ApiMethod<PartnerLocations> {

    public GetPartnerLocations() {
        this._T = 1109;
        this._CL = "Events__GetPartnerLocations";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<PartnerLocations> l) {
        // Overwrites any listener set earlier; only one is kept.
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new PartnerLocations(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
