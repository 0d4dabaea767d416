/*
 * Builds a request that sends ticket purchase details (discount code, donation, invite emails,
 * payment info and team title) and reads the reply as a PurchaseTicketRe. toJSON layers these
 * fields over the JSON from super.toJSON(), and _re parses the reply into the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PaymentInfo;
import com.privevan.api.services.struct.PurchaseTicketRe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckPurchaseTicket extends ApiMethod<PurchaseTicketRe> {
    
    public String discountCode;
    public Integer donation;
    /**
     * Starts as an empty list rather than null, so toJSON always sends an "inviteEmails" array,
     * which is empty when no addresses were added.
     */
    public List<String> inviteEmails = new ArrayList<String>();
    public PaymentInfo paymentInfo;
    public String teamTitle;
    
    public CheckPurchaseTicket() {
        _T = 1151;
        _CL = "Services__CheckPurchaseTicket";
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
        // A null paymentInfo is passed to put as null, so the key is dropped and
        // paymentInfo.toJSON is never called on null.
        json.put("paymentInfo", (paymentInfo == null ? paymentInfo : paymentInfo.toJSON()));
        json.put("teamTitle", teamTitle);
        return json;
    }
}
