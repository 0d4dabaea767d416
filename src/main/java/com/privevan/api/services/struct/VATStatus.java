/*
 * Wraps a single optional flag for whether VAT applies, read from and written to org.json, with
 * type 1292 checked on input. init sets hasVAT, cast filters by _t, and toJSON adds _t and hasVAT
 * to the superclass output.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VATStatus extends ApiStruct {
	public Boolean hasVAT;

	public boolean noCheck = false;

	public VATStatus() {
		_T = 1292;
		_CL = "Services__VATStatus";
	}

	public VATStatus(JSONObject j) throws Exception {
		_T = 1292;
		_CL = "Services__VATStatus";
		init(j);
	}

	public VATStatus(JSONObject j, boolean noCheck_) throws Exception {
		_T = 1292;
		_CL = "Services__VATStatus";
		this.noCheck = noCheck_;
		init(j);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof VATStatus)) return false;
		VATStatus other = (VATStatus)o;
		return Objects.equals(hasVAT, other.hasVAT)
				;
	}

	@Override
	public int hashCode() {
		return Objects.hash(hasVAT);
	}

	public void init(JSONObject j) throws Exception {
		if (j == null) return;
		if (!this.noCheck && j.has("_t") && j.optInt("_t") != this._T)
			throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");

		// An absent or null key leaves the flag null, and toJSON then omits it, because put with a
		// null value removes the key.
		this.hasVAT = j.isNull("hasVAT") ? null : j.optBoolean("hasVAT");
	}

	public static VATStatus cast(JSONObject j) throws Exception {
		if (j == null || !j.has("_t")) return null;
		if (j.optInt("_t") != 1292) return null;
		return new VATStatus(j);
			
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("_t", this._T);
		json.put("hasVAT", this.hasVAT);
		return json;
	}

}
