/*
 * Buys a time extension paid by a chosen payment method and reads the reply as a
 * PurchaseTimeExtensionRe. toJSON adds "_t" and "paymentMethod" to the base JSON, and _re stores
 * the parsed reply in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PurchaseTimeExtensionRe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTimeExtension extends ApiMethod<PurchaseTimeExtensionRe> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}
    
    /**
     * This is the only payment method constant defined, and paymentMethod is sent as set without
     * being checked against it.
     */
    public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
    
    public String paymentMethod;
    
    public PurchaseTimeExtension() {
        _T = 1236;
        _CL = "Services__PurchaseTimeExtension";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PurchaseTimeExtensionRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PurchaseTimeExtensionRe(json);
    }
    
    @Override
    public org.json.JSONObject toJSON() throws org.json.JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null paymentMethod is left out of the JSON, because put removes a key given null.
        json.put("paymentMethod", paymentMethod);
        return json;
    }
}
