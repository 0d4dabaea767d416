/*
 * Prepares a ticket purchase with a request that has no fields of its own. toJSON adds only "_t"
 * to the base JSON, and _re parses the reply into a PreparePurchaseTicketRe stored in the
 * inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PreparePurchaseTicketRe;

import org.json.JSONException;
import org.json.JSONObject;

public class PreparePurchaseTicket extends ApiMethod<PreparePurchaseTicketRe> {
    
    public PreparePurchaseTicket() {
        _T = 1143;
        _CL = "Services__PreparePurchaseTicket";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PreparePurchaseTicketRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        // Any exception from the PreparePurchaseTicketRe constructor propagates out, and re is
        // left unchanged.
        re = new PreparePurchaseTicketRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
