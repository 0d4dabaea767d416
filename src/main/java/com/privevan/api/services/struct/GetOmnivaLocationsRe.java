/*
 * Holds a list of Omniva locations in a JSON message tagged 1148. Parsing goes from init through
 * the "locations" array into one OmnivaLocation per element, and toJSON reverses that path by
 * calling OmnivaLocation.toJSON for each element. cast builds an instance only for a matching
 * "_t".
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOmnivaLocationsRe extends ApiStruct {
		public List<OmnivaLocation> locations = new ArrayList<OmnivaLocation>();

	public GetOmnivaLocationsRe() {
		_T   = 1148;
		_CL  = "Services__GetOmnivaLocationsRe";
	}

    public GetOmnivaLocationsRe(JSONObject obj) throws Exception {
        super();
        _T   = 1148;
        _CL  = "Services__GetOmnivaLocationsRe";
        init(obj);
    }

    public GetOmnivaLocationsRe(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1148;
        _CL  = "Services__GetOmnivaLocationsRe";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GetOmnivaLocationsRe)) return false;
		GetOmnivaLocationsRe x = (GetOmnivaLocationsRe) o;
		return Objects.equals(locations, x.locations);
	}

	@Override
	public int hashCode() {
		return Objects.hash(locations);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        // noCheck covers only this outer tag. Each OmnivaLocation below is created with checks on,
        // so an element whose "_t" is not 1147 throws and ends the whole parse.
        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        if (obj.has("locations") && !obj.isNull("locations")) {
        			JSONArray a = obj.optJSONArray("locations");
	        		// A non-object element yields a null JSONObject and so an OmnivaLocation whose
	        		// fields stay null. Elements are appended after any locations already in the
	        		// list.
	        		for(int i=0; i<a.length(); i++)
	        			locations.add(new OmnivaLocation(a.optJSONObject(i)));
        		        	}
		}
	

	public static GetOmnivaLocationsRe cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1148)
                return null;
            else
                return new GetOmnivaLocationsRe(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // An empty list is still written as an empty array, so "locations" is always present in
        // the output.
        JSONArray a0 = new JSONArray();
		for(OmnivaLocation x : locations) { a0.put(x.toJSON());
		}
        obj.put("locations", a0);
        return obj;
	}
		
    public boolean noCheck = false;
}
