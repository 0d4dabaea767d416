/*
 * Maps an event's ticket, as held in Event's ticket field, between JSON and fields, with tag 1069
 * in _T. Constructors call init, which checks "_t" unless noCheck is set, then copies the prices,
 * flags and texts and fills the benefits and prices lists, building each prices item as a
 * TicketPrice. toJSON writes the same keys back, and cast returns null for any other tag. equals
 * and hashCode compare all ten data fields but not _T, _CL or noCheck.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTicket extends ApiStruct {

	public boolean noCheck = false;

	public Integer affiliatePrice;
	public Integer affiliatePriceNoVAT;
	public List<String> benefits = new ArrayList<>();
	public Boolean canPurchase;
	public String description;
	public Integer price;
	public Integer priceChange;
	public List<TicketPrice> prices = new ArrayList<>();
	public String priceType;
	public String purchaseLink;

	public EventTicket() {
		this._T = 1069;
		this._CL = "Events__EventTicket";
	}

	public EventTicket(JSONObject data) throws Exception {
		this._T = 1069;
		this._CL = "Events__EventTicket";

		init(data);
	}

	public EventTicket(JSONObject data, boolean noCheck) throws Exception {
		this._T = 1069;
		this._CL = "Events__EventTicket";

		this.noCheck = noCheck;

		init(data);
	}

	@Override
	public boolean equals(Object o) {
		// be aware, that we don't compare "_CL" field in here
		if (this == o) return true;
		if (!(o instanceof EventTicket)) return false;
		EventTicket that = (EventTicket) o;
		return Objects.equals(affiliatePrice, that.affiliatePrice) &&
				Objects.equals(affiliatePriceNoVAT, that.affiliatePriceNoVAT) &&
				Objects.equals(benefits, that.benefits) &&
				Objects.equals(canPurchase, that.canPurchase) &&
				Objects.equals(description, that.description) &&
				Objects.equals(price, that.price) &&
				Objects.equals(priceChange, that.priceChange) &&
				Objects.equals(prices, that.prices) &&
				Objects.equals(priceType, that.priceType) &&
				Objects.equals(purchaseLink, that.purchaseLink);
	}

	@Override
	public int hashCode() {
		// be aware, that we don't compare "_CL" field in here
		return Objects.hash(affiliatePrice, affiliatePriceNoVAT, benefits, canPurchase, description, price, priceChange, prices, priceType, purchaseLink);
	}

	public void init(JSONObject data) throws Exception {
		if (data == null) return;

		if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
			throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
		}

		// affiliatePrice, affiliatePriceNoVAT and price use plain optInt, so a missing or
		// non-numeric value becomes 0 and cannot be told apart from a price of 0.
		this.affiliatePrice = data.optInt("affiliatePrice");
		this.affiliatePriceNoVAT = data.optInt("affiliatePriceNoVAT");
		if (data.has("benefits") && !data.isNull("benefits")) {
			JSONArray tmpArray = data.optJSONArray("benefits");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.benefits.add(tmpArray.optString(i, null));
			}
		}
		// canPurchase is null when the key is missing or JSON null, and otherwise holds
		// optBoolean's result.
		this.canPurchase = data.isNull("canPurchase") ? null : data.optBoolean("canPurchase");
		if (data.has("description") && !data.isNull("description")) {
			this.description = data.optString("description", null);
		}
		this.price = data.optInt("price");
		// Unlike price, priceChange keeps null for a missing or null key, so "no change given" and
		// a change of 0 stay distinct.
		this.priceChange = data.isNull("priceChange") ? null : data.optInt("priceChange");
		// Each prices item goes through the TicketPrice constructor, and items are appended after
		// any already in the list.
		if (data.has("prices") && !data.isNull("prices")) {
			JSONArray tmpArray = data.optJSONArray("prices");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.prices.add(new TicketPrice(tmpArray.optJSONObject(i)));
			}
		}
		if (data.has("priceType") && !data.isNull("priceType")) {
			this.priceType = data.optString("priceType", null);
		}
		if (data.has("purchaseLink") && !data.isNull("purchaseLink")) {
			this.purchaseLink = data.optString("purchaseLink", null);
		}
	}

	/**
	 * Cast object to EventTicket, null otherwise
	 *
	 * @param data The JSON object to be cast
	 * @return EventTicket object
	 */
	public static EventTicket cast(JSONObject data) throws Exception {
		// Only an object whose "_t" is 1069 yields a ticket. A null object, a missing tag or any
		// other tag gives null.
		if (data != null && data.has("_t")) {
			if (data.optInt("_t") == 1069) {
				return new EventTicket(data);
			} else
				return null;
		} else
			return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("_t", this._T);
		obj.put("affiliatePrice", this.affiliatePrice);
		obj.put("affiliatePriceNoVAT", this.affiliatePriceNoVAT);
		JSONArray benefitsArray = new JSONArray();
		for (String item : benefits) {
			benefitsArray.put(item);
		} obj.put("benefits", benefitsArray);
		obj.put("canPurchase", this.canPurchase);
		obj.put("description", this.description);
		obj.put("price", this.price);
		// A null priceChange drops the key, because org.json's put removes a key that is given
		// null.
		obj.put("priceChange", this.priceChange);
		JSONArray pricesArray = new JSONArray();
		for (TicketPrice item : prices) {
			pricesArray.put(item.toJSON());
		} obj.put("prices", pricesArray);
		obj.put("priceType", this.priceType);
		obj.put("purchaseLink", this.purchaseLink);
		return obj;
	}
}
