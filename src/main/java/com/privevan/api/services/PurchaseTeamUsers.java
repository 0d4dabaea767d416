/*
 * Sends a purchase request for a player count paid by a chosen payment method and reads the reply
 * as a PurchaseTeamUsersRe. toJSON puts "paymentMethod" and "playerCount" over the base JSON with
 * "_t", and _re keeps the parsed reply in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PurchaseTeamUsersRe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTeamUsers extends ApiMethod<PurchaseTeamUsersRe> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}
    
    /**
     * This is the only payment method constant declared here, and paymentMethod is copied into the
     * request without being checked against it.
     */
    public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
    
    /**
     * Id of payment method selected
     */
    public String paymentMethod;
    
    public Integer playerCount;
    
    public PurchaseTeamUsers() {
        _T = 1267;
        _CL = "Services__PurchaseTeamUsers";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PurchaseTeamUsersRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PurchaseTeamUsersRe(json);
    }
    
    @Override
    public org.json.JSONObject toJSON() throws org.json.JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A field left null is omitted from the request rather than sent as null, because put
        // removes a key given null.
        json.put("paymentMethod", paymentMethod);
        json.put("playerCount", playerCount);
        return json;
    }
}
