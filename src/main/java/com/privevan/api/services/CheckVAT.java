/*
 * Sends a country, a type and a VAT number and reads the reply as a VATStatus. toJSON writes these
 * fields over the base JSON along with the "_t" value set in the constructor, and _re stores the
 * parsed reply in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.VATStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs VAT check
 */
public class CheckVAT extends ApiMethod<VATStatus> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    
    /**
     * These are the values offered for the type field, but toJSON copies type exactly as set and
     * does not check it against them.
     */
    public static final String TYPE_COMPANY = "company";
    public static final String TYPE_PRIVATE = "private";
    
    public String country;
    
    public String type;
    
    /**
     * VAT number
     */
    public String vatNumber;
    
    public CheckVAT() {
        _T = 1293;
        _CL = "Services__CheckVAT";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<VATStatus> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new VATStatus(json);
    }
    
    @Override
    public org.json.JSONObject toJSON() throws org.json.JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Any of these fields left null is left out of the request, because org.json's put removes
        // the key when the value is null.
        json.put("country", country);
        json.put("type", type);
        json.put("vatNumber", vatNumber);
        return json;
    }
}
