/*
 * Holds contact and registration details, meaning address, name, phone, registration and VAT
 * numbers plus a type string, in a JSON message tagged 1130. Every field is a String, so init
 * follows one rule throughout: a key is copied only when it is present and not JSON null. toJSON
 * writes each field back under the same key, and cast produces an instance only for "_t" 1130.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInfo extends ApiStruct {
	public static final String TYPE_COMPANY = "company";
	public static final String TYPE_PRIVATE = "private";
	/**
	 * Type is kept only in source, so it does nothing at run time. init does not check type
	 * against TYPE_COMPANY or TYPE_PRIVATE.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}


		public String address;
		public String city;
		public String country;
		public String name;
		public String phone;
		public String phoneCode;
		public String registrationNumber;
		public String type;
		public String vatNumber;

	public PaymentInfo() {
		_T   = 1130;
		_CL  = "Services__PaymentInfo";
	}

    public PaymentInfo(JSONObject obj) throws Exception {
        super();
        _T   = 1130;
        _CL  = "Services__PaymentInfo";
        init(obj);
    }

    /**
     * Passing true skips the tag check in init, so a message carrying a different "_t" can be read
     * as PaymentInfo.
     */
    public PaymentInfo(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1130;
        _CL  = "Services__PaymentInfo";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PaymentInfo)) return false;
		PaymentInfo x = (PaymentInfo) o;
		// equals compares all nine fields and ignores _T, _CL and noCheck. A copy read with checks
		// off therefore equals one read with checks on.
		return Objects.equals(address, x.address) && Objects.equals(city, x.city) && Objects.equals(country, x.country) && Objects.equals(name, x.name) && Objects.equals(phone, x.phone) && Objects.equals(phoneCode, x.phoneCode) && Objects.equals(registrationNumber, x.registrationNumber) && Objects.equals(type, x.type) && Objects.equals(vatNumber, x.vatNumber);
	}

	@Override
	public int hashCode() {
		return Objects.hash(address, city, country, name, phone, phoneCode, registrationNumber, type, vatNumber);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        // The exception text shows the expected tag, not the one that arrived.
        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        // Because absent keys leave fields alone, init can be applied to an existing object to
        // update only the fields a message carries. A numeric value such as {"phoneCode": 44} is
        // stored as the string "44".
        if (obj.has("address") && !obj.isNull("address")) {
        				address = obj.optString("address", null);
        	}
		        if (obj.has("city") && !obj.isNull("city")) {
        				city = obj.optString("city", null);
        	}
		        if (obj.has("country") && !obj.isNull("country")) {
        				country = obj.optString("country", null);
        	}
		        if (obj.has("name") && !obj.isNull("name")) {
        				name = obj.optString("name", null);
        	}
		        if (obj.has("phone") && !obj.isNull("phone")) {
        				phone = obj.optString("phone", null);
        	}
		        if (obj.has("phoneCode") && !obj.isNull("phoneCode")) {
        				phoneCode = obj.optString("phoneCode", null);
        	}
		        if (obj.has("registrationNumber") && !obj.isNull("registrationNumber")) {
        				registrationNumber = obj.optString("registrationNumber", null);
        	}
		        if (obj.has("type") && !obj.isNull("type")) {
        				type = obj.optString("type", null);
        	}
		        if (obj.has("vatNumber") && !obj.isNull("vatNumber")) {
        				vatNumber = obj.optString("vatNumber", null);
        	}
		}
	

	public static PaymentInfo cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            // The tag is compared here as a literal rather than through _T, so the two must be
            // changed together.
            if (obj.optInt("_t") != 1130)
                return null;
            else
                return new PaymentInfo(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Fields left null are removed by put, so the output holds only the keys that have values,
        // plus "_t" and whatever super.toJSON() added.
        obj.put("address", address);
        obj.put("city", city);
        obj.put("country", country);
        obj.put("name", name);
        obj.put("phone", phone);
        obj.put("phoneCode", phoneCode);
        obj.put("registrationNumber", registrationNumber);
        obj.put("type", type);
        obj.put("vatNumber", vatNumber);
        return obj;
	}
		
    public boolean noCheck = false;
}
