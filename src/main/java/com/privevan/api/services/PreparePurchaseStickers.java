/*
 * Prepares a sticker purchase through a request with no fields of its own. toJSON adds "_t" to the
 * base JSON, and _re parses the reply into a PreparePurchaseStickersRe kept in re.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.PreparePurchaseStickersRe;

import org.json.JSONException;
import org.json.JSONObject;

public class PreparePurchaseStickers extends ApiMethod<PreparePurchaseStickersRe> {
    
    public PreparePurchaseStickers() {
        _T = 1264;
        _CL = "Services__PreparePurchaseStickers";
    }
    
    @Override
    public void setOnSuccessListener(OnSuccessListener<PreparePurchaseStickersRe> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PreparePurchaseStickersRe(json);
    }
    
    /**
     * The base JSON is built first, so putting "_t" here replaces any "_t" key it may already
     * hold.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }
}
