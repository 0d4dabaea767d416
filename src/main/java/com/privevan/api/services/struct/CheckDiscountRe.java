/*
 * Describes the result of a discount check, with an amount, a donation, a price and a type string,
 * exchanged as JSON tagged 1133. init reads each field with its own null rule, toJSON writes them
 * back, and cast returns an instance only when "_t" is 1133. The TYPE_ constants name two type
 * strings, but init stores whatever string arrives.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDiscountRe extends ApiStruct {
	public static final String TYPE_PERCENT = "percent";
	public static final String TYPE_STATIC = "static";
	/**
	 * Type has source retention, so the compiler drops it and it has no effect at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}


		public Integer amount;
		public Integer donation;
		public Integer price;
		public String type;

	public CheckDiscountRe() {
		_T   = 1133;
		_CL  = "Services__CheckDiscountRe";
	}

    public CheckDiscountRe(JSONObject obj) throws Exception {
        super();
        _T   = 1133;
        _CL  = "Services__CheckDiscountRe";
        init(obj);
    }

    public CheckDiscountRe(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1133;
        _CL  = "Services__CheckDiscountRe";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CheckDiscountRe)) return false;
		CheckDiscountRe x = (CheckDiscountRe) o;
		return Objects.equals(amount, x.amount) && Objects.equals(donation, x.donation) && Objects.equals(price, x.price) && Objects.equals(type, x.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(amount, donation, price, type);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        // amount becomes null when it is missing or JSON null, while donation and price use optInt
        // and fall back to 0. For {"_t":1133} the result is amount null, donation 0 and price 0.
        amount = obj.isNull("amount") ? null : obj.optInt("amount");
		        donation = obj.optInt("donation");
		        price = obj.optInt("price");
		        if (obj.has("type") && !obj.isNull("type")) {
        				type = obj.optString("type", null);
        	}
		}
	

	public static CheckDiscountRe cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            // A message without "_t" gives null here even though the constructor would accept it.
            if (obj.optInt("_t") != 1133)
                return null;
            else
                return new CheckDiscountRe(obj);
        }
        
        return null;
	}

	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // put with a null value removes the key, so a null field is left out of the output. A null
        // donation or price that is written out and read back by init comes out as 0, not null.
        obj.put("amount", amount);
        obj.put("donation", donation);
        obj.put("price", price);
        obj.put("type", type);
        return obj;
	}
		
    public boolean noCheck = false;
}
