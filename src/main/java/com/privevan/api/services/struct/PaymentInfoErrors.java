/*
 * Holds nine nullable strings and a Boolean ok, and converts them to and from org.json objects.
 * The constructors pass a JSON object to init, which checks its "_t" tag against _T and copies
 * each key that holds a value. toJSON works the other way: it adds "_t" and every field to the
 * parent's JSON. cast is the lenient entry point, returning null instead of throwing when the tag
 * is wrong or missing. equals and hashCode cover the same ten fields.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInfoErrors extends ApiStruct {
    public String address;
    public String city;
    public String country;
    public String name;
    public Boolean ok;
    public String phone;
    public String phoneCode;
    public String registrationNumber;
    public String type;
    public String vatNumber;

    public PaymentInfoErrors() {
        _T = 1137;
        _CL = "Services__PaymentInfoErrors";
    }

    /**
     * Type checking is on here, so a "_t" other than 1137 throws, while a null argument leaves
     * every field null.
     */
    public PaymentInfoErrors(JSONObject data) throws Exception {
        _T = 1137;
        _CL = "Services__PaymentInfoErrors";
        this.init(data);
    }

    public PaymentInfoErrors(JSONObject data, boolean noCheck) throws Exception {
        _T = 1137;
        _CL = "Services__PaymentInfoErrors";
        this.noCheck = noCheck;
        this.init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, a subclass with equal fields compares equal. noCheck is
        // not part of the comparison.
        if (!(o instanceof PaymentInfoErrors)) return false;
        PaymentInfoErrors that = (PaymentInfoErrors) o;
        return  Objects.equals(this.address, that.address) &&
                Objects.equals(this.city, that.city) &&
                Objects.equals(this.country, that.country) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.ok, that.ok) &&
                Objects.equals(this.phone, that.phone) &&
                Objects.equals(this.phoneCode, that.phoneCode) &&
                Objects.equals(this.registrationNumber, that.registrationNumber) &&
                Objects.equals(this.type, that.type) &&
                Objects.equals(this.vatNumber, that.vatNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.address, this.city, this.country, this.name, this.ok, this.phone, this.phoneCode, this.registrationNumber, this.type, this.vatNumber);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
                // A missing "_t" passes this test. A non-numeric one reads as 0 through optInt and
                // throws, e.g. "_t":"x".
                if (!noCheck && data.has("_t") && data.optInt("_t") != _T)
                    throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
                // Strings are copied only when present and non-null, so calling init again keeps
                // earlier values for keys the new object lacks.
                if (data.has("address") && !data.isNull("address"))
                this.address = data.optString("address", null);
                if (data.has("city") && !data.isNull("city"))
                this.city = data.optString("city", null);
                if (data.has("country") && !data.isNull("country"))
                this.country = data.optString("country", null);
                if (data.has("name") && !data.isNull("name"))
                this.name = data.optString("name", null);
                // isNull is true for a missing key as well as for JSON null, so ok is reset to
                // null in both cases, unlike the string fields.
                this.ok = (data.isNull("ok") ? null : data.optBoolean("ok"));
                if (data.has("phone") && !data.isNull("phone"))
                this.phone = data.optString("phone", null);
                if (data.has("phoneCode") && !data.isNull("phoneCode"))
                this.phoneCode = data.optString("phoneCode", null);
                if (data.has("registrationNumber") && !data.isNull("registrationNumber"))
                this.registrationNumber = data.optString("registrationNumber", null);
                if (data.has("type") && !data.isNull("type"))
                this.type = data.optString("type", null);
                if (data.has("vatNumber") && !data.isNull("vatNumber"))
                this.vatNumber = data.optString("vatNumber", null);
            }

            /**
             * Only a tag of exactly 1137 reaches the checking constructor, so the tag test inside
             * it cannot then fail.
             */
            public static PaymentInfoErrors cast(JSONObject data) throws Exception {
        if (data == null || !data.has("_t")) return null;
        int _t = data.optInt("_t");
        if (_t != 1137) return null;
        return new PaymentInfoErrors(data);
    }

    /**
     * Field initializers run before any constructor body, so this default never overwrites the
     * value a constructor assigns.
     */
    public boolean noCheck = false;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject _data = super.toJSON();
        // org.json's put removes the key when given null, so null fields are left out of the
        // result rather than written as JSON null.
        _data.put("_t", _T);
        _data.put("address", this.address);
        _data.put("city", this.city);
        _data.put("country", this.country);
        _data.put("name", this.name);
        _data.put("ok", this.ok);
        _data.put("phone", this.phone);
        _data.put("phoneCode", this.phoneCode);
        _data.put("registrationNumber", this.registrationNumber);
        _data.put("type", this.type);
        _data.put("vatNumber", this.vatNumber);
        return _data;
    }
}
