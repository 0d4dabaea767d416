/*
 * Holds the error messages returned for each field of a ticket purchase and converts them to and
 * from org.json objects. The constructors that take JSON call init, which checks the incoming _t
 * against this type unless noCheck is set, then copies each field that is present. cast is the
 * lenient entry point: it returns null rather than throwing when the type is wrong or missing.
 * toJSON writes the fields back and nests paymentInfo through its own toJSON.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTicketErrors extends ApiStruct {
	public String discountCode;
	public Integer donation;
	/**
	 * Keyed by integer position. init fills it from either a JSON object with numeric keys or a
	 * JSON array, and never clears it, so repeated init calls merge entries.
	 */
	public Map<Integer, String> inviteEmails = new HashMap<>();
	public PaymentInfoErrors paymentInfo;
	public String playerCount;
	public String teamCount;
	public String teamTitle;

	public boolean noCheck = false;

	public PurchaseTicketErrors() {
		_T = 1141;
		_CL = "Services__PurchaseTicketErrors";
	}

	public PurchaseTicketErrors(JSONObject j) throws Exception {
		_T = 1141;
		_CL = "Services__PurchaseTicketErrors";
		init(j);
	}

	public PurchaseTicketErrors(JSONObject j, boolean noCheck_) throws Exception {
		_T = 1141;
		_CL = "Services__PurchaseTicketErrors";
		// noCheck has to be assigned before init runs, because init reads it for the type check.
		this.noCheck = noCheck_;
		init(j);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PurchaseTicketErrors)) return false;
		PurchaseTicketErrors other = (PurchaseTicketErrors)o;
		return Objects.equals(discountCode, other.discountCode)
				&& Objects.equals(donation, other.donation)
				&& Objects.equals(inviteEmails, other.inviteEmails)
				&& Objects.equals(paymentInfo, other.paymentInfo)
				&& Objects.equals(playerCount, other.playerCount)
				&& Objects.equals(teamCount, other.teamCount)
				&& Objects.equals(teamTitle, other.teamTitle)
				;
	}

	@Override
	public int hashCode() {
		return Objects.hash(discountCode, donation, inviteEmails, paymentInfo, playerCount, teamCount, teamTitle);
	}

	public void init(JSONObject j) throws Exception {
		if (j == null) return;
		// A missing _t is accepted, but a non-numeric _t reads as 0 through optInt and so fails
		// the check.
		if (!this.noCheck && j.has("_t") && j.optInt("_t") != this._T)
			throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");

		if (j.has("discountCode") && !j.isNull("discountCode")) this.discountCode = j.optString("discountCode", null);
		// isNull is also true for a missing key, so an absent donation resets this to null, while
		// the string fields keep their previous values.
		this.donation = j.isNull("donation") ? null : j.optInt("donation");

		if (j.has("inviteEmails") && !j.isNull("inviteEmails")) {
			Object obj = j.opt("inviteEmails");
			if (obj instanceof JSONObject) {
				JSONObject objObj = (JSONObject) obj;
				Iterator<String> it = objObj.keys();
				while (it.hasNext()) {
					String k = it.next();
					// A key that isn't a decimal integer makes parseInt throw
					// NumberFormatException, and init stops partway with some entries already
					// added.
					this.inviteEmails.put(Integer.parseInt(k), objObj.optString(k, null));
				}
			} else if (obj instanceof JSONArray) {
				JSONArray objArr = (JSONArray) obj;
				for (int i = 0; i < objArr.length(); ++i)
					this.inviteEmails.put(i, objArr.optString(i, null));
			}
		}

		if (j.has("paymentInfo") && !j.isNull("paymentInfo")) this.paymentInfo = new PaymentInfoErrors(j.optJSONObject("paymentInfo"));
		if (j.has("playerCount") && !j.isNull("playerCount")) this.playerCount = j.optString("playerCount", null);
		if (j.has("teamCount") && !j.isNull("teamCount")) this.teamCount = j.optString("teamCount", null);
		if (j.has("teamTitle") && !j.isNull("teamTitle")) this.teamTitle = j.optString("teamTitle", null);
	}

	public static PurchaseTicketErrors cast(JSONObject j) throws Exception {
		if (j == null || !j.has("_t")) return null;
		if (j.optInt("_t") != 1141) return null;
		return new PurchaseTicketErrors(j);
			
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("_t", this._T);
		json.put("discountCode", this.discountCode);
		json.put("donation", this.donation);

		JSONObject inviteEmailsJSON = new JSONObject();
		for (Map.Entry<Integer, String> entry : this.inviteEmails.entrySet())
			inviteEmailsJSON.put(entry.getKey().toString(), entry.getValue());
		json.put("inviteEmails", inviteEmailsJSON);
		
		// org.json's put removes the key when the value is null, so unset fields are left out
		// rather than written as null.
		json.put("paymentInfo", this.paymentInfo == null ? this.paymentInfo : this.paymentInfo.toJSON());
		json.put("playerCount", this.playerCount);
		json.put("teamCount", this.teamCount);
		json.put("teamTitle", this.teamTitle);
		return json;
	}

}
