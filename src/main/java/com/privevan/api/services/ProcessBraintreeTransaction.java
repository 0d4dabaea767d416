/*
 * Sends a payment nonce and a payment id to process a Braintree transaction, then reads the reply
 * as a BraintreeTransactionRe. toJSON adds "_t", "nonce" and "paymentId" to the base JSON, and _re
 * stores the parsed reply in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.BraintreeTransactionRe;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessBraintreeTransaction extends ApiMethod<BraintreeTransactionRe> {
    
    public String nonce;
    public Integer paymentId;
    
    public ProcessBraintreeTransaction() {
        _T = 1204;
        _CL = "Services__ProcessBraintreeTransaction";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<BraintreeTransactionRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new BraintreeTransactionRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null nonce or paymentId leaves that key out of the request, because put removes a key
        // given null.
        json.put("nonce", nonce);
        json.put("paymentId", paymentId);
        return json;
    }
}
