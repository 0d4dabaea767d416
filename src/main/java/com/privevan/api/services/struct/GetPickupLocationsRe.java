/*
 * Carries a list of pickup locations and one selected location in a JSON message tagged 1300. init
 * fills both from nested objects through PickupLocation's JSON constructor, and toJSON writes both
 * back through PickupLocation.toJSON. The selection is held as a separate object, not as an index
 * into the list. cast accepts only "_t" 1300.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPickupLocationsRe extends ApiStruct {
		public List<PickupLocation> locations = new ArrayList<PickupLocation>();
		public PickupLocation selected;

	public GetPickupLocationsRe() {
		_T   = 1300;
		_CL  = "Services__GetPickupLocationsRe";
	}

    public GetPickupLocationsRe(JSONObject obj) throws Exception {
        super();
        _T   = 1300;
        _CL  = "Services__GetPickupLocationsRe";
        init(obj);
    }

    public GetPickupLocationsRe(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1300;
        _CL  = "Services__GetPickupLocationsRe";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GetPickupLocationsRe)) return false;
		GetPickupLocationsRe x = (GetPickupLocationsRe) o;
		// Equality of both the list and the selection depends on PickupLocation's own equals.
		return Objects.equals(locations, x.locations) && Objects.equals(selected, x.selected);
	}

	@Override
	public int hashCode() {
		return Objects.hash(locations, selected);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        if (obj.has("locations") && !obj.isNull("locations")) {
        			JSONArray a = obj.optJSONArray("locations");
	        		// Elements are appended after any already in the list, so init is not
	        		// idempotent on a reused object.
	        		for(int i=0; i<a.length(); i++)
	        			locations.add(new PickupLocation(a.optJSONObject(i)));
        		        	}
        		        // A missing or JSON null "selected" leaves the field as it was, which is
        		        // null on a fresh object.
        		        if (obj.has("selected") && !obj.isNull("selected")) {
        				selected = new PickupLocation(obj.optJSONObject("selected"));
        	}
		}
	

	public static GetPickupLocationsRe cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1300)
                return null;
            else
                return new GetPickupLocationsRe(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        JSONArray a0 = new JSONArray();
		for(PickupLocation x : locations) { a0.put(x.toJSON());
		}
        obj.put("locations", a0);
		// This branch is needed because selected.toJSON() cannot be called on null. Putting null
		// removes the key, so the output then has no "selected" entry.
		if (selected == null) {
			obj.put("selected", selected);
		} else {
			obj.put("selected", selected.toJSON());
		}
        return obj;
	}
		
    public boolean noCheck = false;
}
