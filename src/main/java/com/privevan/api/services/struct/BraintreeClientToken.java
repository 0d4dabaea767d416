/*
 * Holds one string token carried in a JSON message tagged 1201 and converts it in both directions.
 * The JSONObject constructors call init to read the token, toJSON writes it back, and cast builds
 * an instance only when the input names tag 1201. _T has to be set before init runs, because init
 * compares the incoming "_t" with it.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BraintreeClientToken extends ApiStruct {
		public String token;

	public BraintreeClientToken() {
		_T   = 1201;
		_CL  = "Services__BraintreeClientToken";
	}

    public BraintreeClientToken(JSONObject obj) throws Exception {
        super();
        _T   = 1201;
        _CL  = "Services__BraintreeClientToken";
        init(obj);
    }

    public BraintreeClientToken(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1201;
        _CL  = "Services__BraintreeClientToken";
        // noCheck must be assigned before init, which reads it. Its field initializer already ran
        // right after super(), so it is false unless it is set here.
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BraintreeClientToken)) return false;
		BraintreeClientToken x = (BraintreeClientToken) o;
		return Objects.equals(token, x.token);
	}

	@Override
	public int hashCode() {
		return Objects.hash(token);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        // The tag check is skipped when noCheck is true or when "_t" is absent. A non-numeric "_t"
        // reads as 0 through optInt and so fails.
        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        // A missing or JSON null token leaves the field unchanged, which is null on a fresh
        // object. Any other value is turned into text by optString.
        if (obj.has("token") && !obj.isNull("token")) {
        				token = obj.optString("token", null);
        	}
		}
	

	public static BraintreeClientToken cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1201)
                return null;
            else
                return new BraintreeClientToken(obj);
        }
        
        return null;
	}

	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        obj.put("token", token);
        return obj;
	}
		
    public boolean noCheck = false;
}
