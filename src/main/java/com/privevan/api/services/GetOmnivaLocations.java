/*
 * Fetches Omniva locations through a request with no parameters. The constructor fixes _T and _CL,
 * toJSON adds "_t" to the base JSON, and _re parses the reply into a GetOmnivaLocationsRe held in
 * re.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.GetOmnivaLocationsRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOmnivaLocations extends ApiMethod<GetOmnivaLocationsRe> {
    
    public GetOmnivaLocations() {
        _T = 1149;
        _CL = "Services__GetOmnivaLocations";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<GetOmnivaLocationsRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        // If the GetOmnivaLocationsRe constructor throws, the exception leaves _re before the
        // assignment, so re keeps its earlier value.
        re = new GetOmnivaLocationsRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
