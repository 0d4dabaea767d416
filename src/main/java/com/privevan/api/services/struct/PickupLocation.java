/*
 * Holds four strings and an Integer id under type tag 1299, and converts them to and from org.json
 * objects. init copies present, non-null keys after an optional tag check. toJSON writes the tag
 * and every field. cast returns null rather than throwing when the tag is missing or different.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PickupLocation extends ApiStruct {
    public String address;
    public String city;
    public String country;
    public Integer id;
    public String title;

    public PickupLocation() {
        _T = 1299;
        _CL = "Services__PickupLocation";
    }

    /**
     * The tag check is active here, so a "_t" other than 1299 throws.
     */
    public PickupLocation(JSONObject data) throws Exception {
        _T = 1299;
        _CL = "Services__PickupLocation";
        this.init(data);
    }

    /**
     * With noCheck true, a mismatched "_t" is accepted and the matching keys are still copied.
     */
    public PickupLocation(JSONObject data, boolean noCheck) throws Exception {
        _T = 1299;
        _CL = "Services__PickupLocation";
        this.noCheck = noCheck;
        this.init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PickupLocation)) return false;
        PickupLocation that = (PickupLocation) o;
        return  Objects.equals(this.address, that.address) &&
                Objects.equals(this.city, that.city) &&
                Objects.equals(this.country, that.country) &&
                Objects.equals(this.id, that.id) &&
                Objects.equals(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.address, this.city, this.country, this.id, this.title);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
                if (!noCheck && data.has("_t") && data.optInt("_t") != _T)
                    throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
                if (data.has("address") && !data.isNull("address"))
                this.address = data.optString("address", null);
                if (data.has("city") && !data.isNull("city"))
                this.city = data.optString("city", null);
                if (data.has("country") && !data.isNull("country"))
                this.country = data.optString("country", null);
                // optInt yields 0 for a missing, null or non-numeric id, so id is never null after
                // init. For example, {} gives id 0, which toJSON then writes out as 0.
                this.id = data.optInt("id");
                if (data.has("title") && !data.isNull("title"))
                this.title = data.optString("title", null);
            }

            public static PickupLocation cast(JSONObject data) throws Exception {
        if (data == null || !data.has("_t")) return null;
        int _t = data.optInt("_t");
        if (_t != 1299) return null;
        return new PickupLocation(data);
    }

    /**
     * This default is applied before any constructor body runs, so the noCheck set in the
     * two-argument constructor is the value init sees.
     */
    public boolean noCheck = false;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject _data = super.toJSON();
        _data.put("_t", _T);
        _data.put("address", this.address);
        _data.put("city", this.city);
        _data.put("country", this.country);
        // A null id, from the no-argument constructor or from init(null), is removed by put rather
        // than written.
        _data.put("id", this.id);
        _data.put("title", this.title);
        return _data;
    }
}
