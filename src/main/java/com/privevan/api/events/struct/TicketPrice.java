/*
 * Reads and writes a price entry of type 1170: an optional active flag, an integer price and price
 * change, and a price type string. init checks the "_t" tag unless noCheck is set, then copies the
 * fields, and toJSON writes them back with the tag. equals and hashCode cover the four data fields
 * only.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketPrice extends ApiStruct {

    public Boolean isActive;
    public Integer price;
    public Integer priceChange;
    public String priceType;

    public boolean noCheck = false;

    public TicketPrice() {
        super();
        _T = 1170;
        _CL = "Events__TicketPrice";
    }

    public TicketPrice(JSONObject data) throws Exception {
        super();
        _T = 1170;
        _CL = "Events__TicketPrice";
        init(data);
    }

    public TicketPrice(JSONObject data, boolean noCheck) throws Exception {
        super();
        _T = 1170;
        _CL = "Events__TicketPrice";
        this.noCheck = noCheck;
        init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TicketPrice)) return false;
        TicketPrice that = (TicketPrice) o;
        return !(!Objects.equals(isActive, that.isActive) || !Objects.equals(price, that.price) || !Objects.equals(priceChange, that.priceChange) || !Objects.equals(priceType, that.priceType));
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive, price, priceChange, priceType);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;

        if (!this.noCheck) {
            if (data.has("_t")) {
                if (data.optInt("_t") != this._T) {
                    throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
                }
            }
        }

        // isNull is true for both a missing key and a JSON null, so either leaves isActive null;
        // any other value goes through optBoolean, which gives false when it cannot be read as a
        // boolean.
        this.isActive = data.isNull("isActive") ? null : (data.optBoolean("isActive"));
        // Unlike isActive, the two integers become 0 when absent rather than null.
        this.price = data.optInt("price");
        this.priceChange = data.optInt("priceChange");
        // Assigned only when present and non-null, so an absent key keeps whatever value the
        // object already held from an earlier init.
        if (data.has("priceType")) {
            if (!data.isNull("priceType")) {
                this.priceType = data.optString("priceType",null);
            }
        }
    }

    /**
     * Returns null unless the input is non-null and carries "_t" equal to 1170.
     */
    public static TicketPrice cast(JSONObject data) throws Exception {
        if (data != null) {
            if (data.has("_t")) {
                TicketPrice so;
                if (data.optInt("_t") == 1170) {
                    so = new TicketPrice(data);
                } else {
                    so = null;
                }
                return so;
            }
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("isActive", isActive);
        json.put("price", price);
        json.put("priceChange", priceChange);
        json.put("priceType", priceType);

        return json;
    }
}
