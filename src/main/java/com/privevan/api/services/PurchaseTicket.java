/*
 * Submits a full ticket purchase: discount code, donation, invite emails, payment info, payment
 * method, player and team counts, and team title. toJSON writes these over the JSON from
 * super.toJSON() together with "_t". _re parses the reply into a PurchaseTicketRe, the same result
 * type CheckPurchaseTicket uses, and stores it in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PaymentInfo;
import com.privevan.api.services.struct.PurchaseTicketRe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTicket extends ApiMethod<PurchaseTicketRe> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}
    
    /**
     * This is the only payment method constant here, and toJSON sends paymentMethod as set without
     * comparing it to this value.
     */
    public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
    
    public String discountCode;
    public Integer donation;
    /**
     * Initialized to an empty list, so the "inviteEmails" key is always present and holds an empty
     * array when no emails were added.
     */
    public List<String> inviteEmails = new ArrayList<String>();
    public PaymentInfo paymentInfo;
    public String paymentMethod;
    public Integer playerCount;
    public Integer teamCount;
    public String teamTitle;
    
    public PurchaseTicket() {
        _T = 1131;
        _CL = "Services__PurchaseTicket";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PurchaseTicketRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PurchaseTicketRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("discountCode", discountCode);
        json.put("donation", donation);
        JSONArray inviteEmails_jarr = new JSONArray();
        for(String value : inviteEmails) {
            inviteEmails_jarr.put(value);
        }
        json.put("inviteEmails", inviteEmails_jarr);
        // Passing null to put removes the key, so a missing paymentInfo is omitted and its toJSON
        // is only called when it is set. Other null fields below are dropped in the same way.
        json.put("paymentInfo", (paymentInfo == null ? paymentInfo : paymentInfo.toJSON()));
        json.put("paymentMethod", paymentMethod);
        json.put("playerCount", playerCount);
        json.put("teamCount", teamCount);
        json.put("teamTitle", teamTitle);
        return json;
    }
}
