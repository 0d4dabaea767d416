/*
 * Requests a client token with no parameters of its own. toJSON adds only "_t" to the base JSON,
 * and _re wraps the reply in a BraintreeClientToken stored in the inherited re field.
 */
package com.privevan.api.services;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.services.struct.BraintreeClientToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Generates Braintree transaction related client token
*/
public class GetBraintreeClientToken extends ApiMethod<BraintreeClientToken> {
	
	/**
	 * The _T set here is the value that toJSON later writes under "_t".
	 */
	public GetBraintreeClientToken() {
		_T = 1202;
        _CL = "Services__GetBraintreeClientToken";
	}
	
	@Override
	public void setOnSuccessListener(OnSuccessListener<BraintreeClientToken> successListener) {
        this.successListener = successListener;
    }
    
    @Override
    public void _re(JSONObject json) throws Exception {
		re = new BraintreeClientToken(json);
    }
	
	@Override
	public org.json.JSONObject toJSON() throws org.json.JSONException {
		JSONObject json = super.toJSON();
		json.put("_t", _T);
		return json;
	}
}
