/*
 * Builds a request that sends a discount code and a donation amount and reads the reply as a
 * CheckDiscountRe. The constructor fixes _T and _CL, toJSON adds the fields to the JSON from
 * super.toJSON(), and _re turns the reply into the result.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.CheckDiscountRe;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDiscount extends ApiMethod<CheckDiscountRe> {
    
    public String code;
    public Integer donation;
    
    public CheckDiscount() {
        _T = 1134;
        _CL = "Services__CheckDiscount";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<CheckDiscountRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new CheckDiscountRe(json);
    }
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Null code or donation leaves that key out, because org.json's put removes a key given
        // null.
        json.put("_t", _T);
        json.put("code", code);
        json.put("donation", donation);
        return json;
    }
}
