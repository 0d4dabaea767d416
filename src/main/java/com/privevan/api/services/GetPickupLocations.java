/*
 * Fetches pickup locations with a request that sends nothing beyond the base JSON and its "_t"
 * value. _re turns the reply into a GetPickupLocationsRe.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.GetPickupLocationsRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPickupLocations extends ApiMethod<GetPickupLocationsRe> {
    
    public GetPickupLocations() {
        // toJSON writes this _T as "_t", so changing it changes the value sent with every request
        // from this class.
        _T = 1301;
        _CL = "Services__GetPickupLocations";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<GetPickupLocationsRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new GetPickupLocationsRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
