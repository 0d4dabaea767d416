/*
 * Describes one Omniva location, with address, city, country, name and a numeric id, in a JSON
 * message tagged 1147. init copies each string only when it is present and not JSON null, and
 * reads id with optInt. toJSON writes all five fields back, and cast accepts only "_t" 1147.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OmnivaLocation extends ApiStruct {
		public String address;
		public String city;
		public String country;
		public Integer id;
		public String name;

	public OmnivaLocation() {
		_T   = 1147;
		_CL  = "Services__OmnivaLocation";
	}

    public OmnivaLocation(JSONObject obj) throws Exception {
        super();
        _T   = 1147;
        _CL  = "Services__OmnivaLocation";
        init(obj);
    }

    public OmnivaLocation(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1147;
        _CL  = "Services__OmnivaLocation";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OmnivaLocation)) return false;
		OmnivaLocation x = (OmnivaLocation) o;
		// Two locations are equal only if all five fields match, with null counting as equal to
		// null.
		return Objects.equals(address, x.address) && Objects.equals(city, x.city) && Objects.equals(country, x.country) && Objects.equals(id, x.id) && Objects.equals(name, x.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(address, city, country, id, name);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        // Each string field follows the same rule: a missing or null key keeps the current value.
        // Re-running init on an existing object therefore merges values rather than resetting
        // them.
        if (obj.has("address") && !obj.isNull("address")) {
        				address = obj.optString("address", null);
        	}
		        if (obj.has("city") && !obj.isNull("city")) {
        				city = obj.optString("city", null);
        	}
		        if (obj.has("country") && !obj.isNull("country")) {
        				country = obj.optString("country", null);
        	}
		        // Unlike the strings, id is always assigned. A missing or unreadable id becomes 0,
		        // so a location built from {} has id 0, not null.
		        id = obj.optInt("id");
		        if (obj.has("name") && !obj.isNull("name")) {
        				name = obj.optString("name", null);
        	}
		}
	

	public static OmnivaLocation cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1147)
                return null;
            else
                return new OmnivaLocation(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Null strings are dropped by put, while id is always present after init has read an
        // object.
        obj.put("address", address);
        obj.put("city", city);
        obj.put("country", country);
        obj.put("id", id);
        obj.put("name", name);
        return obj;
	}
		
    public boolean noCheck = false;
}
