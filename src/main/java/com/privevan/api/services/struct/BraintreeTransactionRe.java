/*
 * Carries a transaction outcome, an ok flag plus a list of error strings, in a JSON message tagged
 * 1203. The constructors fix the tag, optionally turn off the tag check, then call init, which
 * fills the fields. toJSON rebuilds the message, and cast creates an instance only for a matching
 * "_t".
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BraintreeTransactionRe extends ApiStruct {
		/**
		 * init appends to this list without clearing it, so running init again on the same object
		 * adds the errors a second time.
		 */
		public List<String> errors = new ArrayList<String>();
		public Boolean ok;

	public BraintreeTransactionRe() {
		_T   = 1203;
		_CL  = "Services__BraintreeTransactionRe";
	}

    public BraintreeTransactionRe(JSONObject obj) throws Exception {
        super();
        _T   = 1203;
        _CL  = "Services__BraintreeTransactionRe";
        init(obj);
    }

    public BraintreeTransactionRe(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1203;
        _CL  = "Services__BraintreeTransactionRe";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BraintreeTransactionRe)) return false;
		BraintreeTransactionRe x = (BraintreeTransactionRe) o;
		return Objects.equals(errors, x.errors) && Objects.equals(ok, x.ok);
	}

	@Override
	public int hashCode() {
		return Objects.hash(errors, ok);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        if (obj.has("errors") && !obj.isNull("errors")) {
        			JSONArray a = obj.optJSONArray("errors");
	        		// JSON null elements are kept as null entries, and other elements become their
	        		// text form.
	        		for(int i=0; i<a.length(); i++)
	        			errors.add(a.optString(i, null));
        		        	}
        		        // isNull is true both for a missing key and for JSON null, so ok stays
        		        // null in either case. Otherwise optBoolean reads it and falls back to
        		        // false for a value it cannot read as a boolean.
        		        ok = obj.isNull("ok") ? null : obj.optBoolean("ok");
		}
	

	public static BraintreeTransactionRe cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1203)
                return null;
            else
                return new BraintreeTransactionRe(obj);
        }
        
        return null;
	}

	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // The array is always written, empty when there are no errors, so "errors" is present even
        // for a fresh object.
        JSONArray a0 = new JSONArray();
		for(String x : errors) { a0.put(x);
		}
        obj.put("errors", a0);
        // When ok is null, put removes the key, so the output has no "ok" and init reads it back
        // as null.
        obj.put("ok", ok);
        return obj;
	}
		
    public boolean noCheck = false;
}
