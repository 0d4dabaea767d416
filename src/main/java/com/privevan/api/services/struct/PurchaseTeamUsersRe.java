/*
 * Holds a free-purchase flag, an ok flag, an integer payment id, a payment method string and a url
 * under tag 1266, and converts them to and from org.json objects. init checks the tag and copies
 * the fields. toJSON writes them back with the tag. cast returns null on a missing or different
 * tag. The fields match PurchaseHintsRe one for one, but equals tests instanceof this class, so
 * instances of the two types never compare equal even with identical values.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseTeamUsersRe extends ApiStruct {
    /**
     * A known value for paymentMethod. Nothing in init enforces it, so other strings are kept
     * unchanged.
     */
    public static final String PAYMENTMETHOD_BRAINTREE = "braintree";

    public Boolean freePurchase;
    public Boolean ok;
    public Integer paymentId;
    public String paymentMethod;
    public String url;

    public PurchaseTeamUsersRe() {
        _T = 1266;
        _CL = "Services__PurchaseTeamUsersRe";
    }

    public PurchaseTeamUsersRe(JSONObject data) throws Exception {
        _T = 1266;
        _CL = "Services__PurchaseTeamUsersRe";
        this.init(data);
    }

    /**
     * noCheck true lets init accept a "_t" other than 1266 and still copy the fields.
     */
    public PurchaseTeamUsersRe(JSONObject data, boolean noCheck) throws Exception {
        _T = 1266;
        _CL = "Services__PurchaseTeamUsersRe";
        this.noCheck = noCheck;
        this.init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseTeamUsersRe)) return false;
        PurchaseTeamUsersRe that = (PurchaseTeamUsersRe) o;
        return  Objects.equals(this.freePurchase, that.freePurchase) &&
                Objects.equals(this.ok, that.ok) &&
                Objects.equals(this.paymentId, that.paymentId) &&
                Objects.equals(this.paymentMethod, that.paymentMethod) &&
                Objects.equals(this.url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.freePurchase, this.ok, this.paymentId, this.paymentMethod, this.url);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
                if (!noCheck && data.has("_t") && data.optInt("_t") != _T)
                    throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
                // Both flags become null for a missing key or JSON null, and false for a present
                // value optBoolean cannot read as a boolean.
                this.freePurchase = (data.isNull("freePurchase") ? null : data.optBoolean("freePurchase"));
                this.ok = (data.isNull("ok") ? null : data.optBoolean("ok"));
                // A missing, null or non-numeric paymentId becomes 0 here, e.g. "paymentId":null
                // gives 0, so toJSON after init always writes the key.
                this.paymentId = data.optInt("paymentId");
                if (data.has("paymentMethod") && !data.isNull("paymentMethod"))
                this.paymentMethod = data.optString("paymentMethod", null);
                if (data.has("url") && !data.isNull("url"))
                this.url = data.optString("url", null);
            }

            public static PurchaseTeamUsersRe cast(JSONObject data) throws Exception {
        if (data == null || !data.has("_t")) return null;
        int _t = data.optInt("_t");
        // Returns null for any other tag, including PurchaseHintsRe's 1246, so the two look-alike
        // types cannot be confused here.
        if (_t != 1266) return null;
        return new PurchaseTeamUsersRe(data);
    }

    /**
     * Initialized ahead of the constructor bodies, so the assigned value survives.
     */
    public boolean noCheck = false;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject _data = super.toJSON();
        _data.put("_t", _T);
        _data.put("freePurchase", this.freePurchase);
        _data.put("ok", this.ok);
        _data.put("paymentId", this.paymentId);
        _data.put("paymentMethod", this.paymentMethod);
        _data.put("url", this.url);
        return _data;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}
}
