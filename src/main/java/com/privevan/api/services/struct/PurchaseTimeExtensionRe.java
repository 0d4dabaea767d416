/*
 * Models the reply to a time-extension purchase: a new end time, success and free-purchase flags,
 * and a payment id, method and URL. Constructors that take JSON call init, which rejects a
 * mismatched _t unless noCheck is set. cast returns null when _t is missing or different. toJSON
 * writes every field back under its JSON name.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTimeExtensionRe extends ApiStruct {
	public Integer endTime;
	public Boolean freePurchase;
	public Boolean ok;
	public Integer paymentId;
	public String paymentMethod;
	public String url;

	public boolean noCheck = false;

	public PurchaseTimeExtensionRe() {
		_T = 1235;
		_CL = "Services__PurchaseTimeExtensionRe";
	}

	public PurchaseTimeExtensionRe(JSONObject j) throws Exception {
		_T = 1235;
		_CL = "Services__PurchaseTimeExtensionRe";
		init(j);
	}

	public PurchaseTimeExtensionRe(JSONObject j, boolean noCheck_) throws Exception {
		_T = 1235;
		_CL = "Services__PurchaseTimeExtensionRe";
		this.noCheck = noCheck_;
		init(j);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PurchaseTimeExtensionRe)) return false;
		PurchaseTimeExtensionRe other = (PurchaseTimeExtensionRe)o;
		return Objects.equals(endTime, other.endTime)
				&& Objects.equals(freePurchase, other.freePurchase)
				&& Objects.equals(ok, other.ok)
				&& Objects.equals(paymentId, other.paymentId)
				&& Objects.equals(paymentMethod, other.paymentMethod)
				&& Objects.equals(url, other.url)
				;
	}

	@Override
	public int hashCode() {
		return Objects.hash(endTime, freePurchase, ok, paymentId, paymentMethod, url);
	}

	public void init(JSONObject j) throws Exception {
		if (j == null) return;
		if (!this.noCheck && j.has("_t") && j.optInt("_t") != this._T)
			throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");

		// A missing or null endTime becomes null, and a non-numeric one becomes 0 through optInt.
		this.endTime = j.isNull("endTime") ? null : j.optInt("endTime");
		this.freePurchase = j.isNull("freePurchase") ? null : j.optBoolean("freePurchase");
		this.ok = j.isNull("ok") ? null : j.optBoolean("ok");
		// Unlike the other Integer fields, paymentId has no isNull guard, so a missing or null
		// value is stored as 0 and later serialized as 0 rather than left out.
		this.paymentId = j.optInt("paymentId");
		// The string fields are assigned only when present, so calling init again on a populated
		// object leaves an absent paymentMethod or url unchanged.
		if (j.has("paymentMethod") && !j.isNull("paymentMethod")) this.paymentMethod = j.optString("paymentMethod", null);
		if (j.has("url") && !j.isNull("url")) this.url = j.optString("url", null);
	}

	public static PurchaseTimeExtensionRe cast(JSONObject j) throws Exception {
		if (j == null || !j.has("_t")) return null;
		if (j.optInt("_t") != 1235) return null;
		return new PurchaseTimeExtensionRe(j);
			
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("_t", this._T);
		json.put("endTime", this.endTime);
		json.put("freePurchase", this.freePurchase);
		json.put("ok", this.ok);
		json.put("paymentId", this.paymentId);
		json.put("paymentMethod", this.paymentMethod);
		json.put("url", this.url);
		return json;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface PaymentMethod {}

	public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
}
