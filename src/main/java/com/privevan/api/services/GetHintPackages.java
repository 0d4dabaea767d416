/*
 * Asks for hint packages with no request fields of its own. toJSON adds only "_t" to the base
 * JSON, and _re parses the reply into a GetHintsPackagesRe.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.GetHintsPackagesRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHintPackages extends ApiMethod<GetHintsPackagesRe> {
    
    public GetHintPackages() {
        _T = 1250;
        _CL = "Services__GetHintPackages";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<GetHintsPackagesRe> successListener) {
        // Replaces any listener set before, and the type ties callbacks to GetHintsPackagesRe.
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new GetHintsPackagesRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
