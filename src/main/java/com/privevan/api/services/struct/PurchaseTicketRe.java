/*
 * Models the reply to a ticket purchase: success and free-purchase flags, a payment id, method and
 * URL, and a nested PurchaseTicketErrors read from the errors object. init validates _t unless
 * noCheck is set and then fills the fields. cast returns null instead of throwing when _t is
 * absent or not 1132. toJSON serializes the nested errors through their own toJSON.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTicketRe extends ApiStruct {
	public PurchaseTicketErrors errors;
	public Boolean freePurchase;
	public Boolean ok;
	public Integer paymentId;
	public String paymentMethod;
	public String url;

	public boolean noCheck = false;

	public PurchaseTicketRe() {
		_T = 1132;
		_CL = "Services__PurchaseTicketRe";
	}

	public PurchaseTicketRe(JSONObject j) throws Exception {
		_T = 1132;
		_CL = "Services__PurchaseTicketRe";
		init(j);
	}

	public PurchaseTicketRe(JSONObject j, boolean noCheck_) throws Exception {
		_T = 1132;
		_CL = "Services__PurchaseTicketRe";
		this.noCheck = noCheck_;
		init(j);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PurchaseTicketRe)) return false;
		PurchaseTicketRe other = (PurchaseTicketRe)o;
		return Objects.equals(errors, other.errors)
				&& Objects.equals(freePurchase, other.freePurchase)
				&& Objects.equals(ok, other.ok)
				&& Objects.equals(paymentId, other.paymentId)
				&& Objects.equals(paymentMethod, other.paymentMethod)
				&& Objects.equals(url, other.url)
				;
	}

	@Override
	public int hashCode() {
		return Objects.hash(errors, freePurchase, ok, paymentId, paymentMethod, url);
	}

	public void init(JSONObject j) throws Exception {
		if (j == null) return;
		if (!this.noCheck && j.has("_t") && j.optInt("_t") != this._T)
			throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");

		// The nested parse runs in checking mode, so an errors object whose _t is anything but
		// 1141 throws here even when this object has noCheck set.
		if (j.has("errors") && !j.isNull("errors")) this.errors = new PurchaseTicketErrors(j.optJSONObject("errors"));
		// An absent or null key gives null. A value that optBoolean can't read as a boolean gives
		// false.
		this.freePurchase = j.isNull("freePurchase") ? null : j.optBoolean("freePurchase");
		this.ok = j.isNull("ok") ? null : j.optBoolean("ok");
		this.paymentId = j.isNull("paymentId") ? null : j.optInt("paymentId");
		if (j.has("paymentMethod") && !j.isNull("paymentMethod")) this.paymentMethod = j.optString("paymentMethod", null);
		if (j.has("url") && !j.isNull("url")) this.url = j.optString("url", null);
	}

	public static PurchaseTicketRe cast(JSONObject j) throws Exception {
		// For example, {"_t": 1132} builds an empty reply, while {"_t": 1141} or {} returns null.
		if (j == null || !j.has("_t")) return null;
		if (j.optInt("_t") != 1132) return null;
		return new PurchaseTicketRe(j);
			
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("_t", this._T);
		json.put("errors", this.errors == null ? this.errors : this.errors.toJSON());
		json.put("freePurchase", this.freePurchase);
		json.put("ok", this.ok);
		json.put("paymentId", this.paymentId);
		json.put("paymentMethod", this.paymentMethod);
		json.put("url", this.url);
		return json;
	}

	/**
	 * A marker with no members that, with SOURCE retention, is not kept in class files.
	 * PAYMENTMETHOD_BRAINTREE is the one value declared beside it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PaymentMethod {}

	public static final String PAYMENTMETHOD_BRAINTREE = "braintree";
}
