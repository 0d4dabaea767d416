/*
 * Buys a number of hints paid by a chosen payment method and reads the reply as a PurchaseHintsRe.
 * toJSON sends "count" and "paymentMethod" beside "_t" on the base JSON, and _re stores the parsed
 * reply in re.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PurchaseHintsRe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHints extends ApiMethod<PurchaseHintsRe> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}
    
    /**
     * This is the only payment method constant defined here, but paymentMethod is sent as set and
     * is not checked against it.
     */
    public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
    
    public Integer count;
    public String paymentMethod;
    
    public PurchaseHints() {
        _T = 1247;
        _CL = "Services__PurchaseHints";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PurchaseHintsRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PurchaseHintsRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null count or paymentMethod is dropped from the JSON, because put removes a key given
        // null.
        json.put("count", count);
        json.put("paymentMethod", paymentMethod);
        return json;
    }
}
