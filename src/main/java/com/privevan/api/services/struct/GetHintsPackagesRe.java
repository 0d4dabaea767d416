/*
 * Wraps a list of HintPackage entries in a JSON message tagged 1249. init walks the "packages"
 * array and builds each entry through HintPackage's own JSON constructor. toJSON calls each
 * entry's toJSON in turn, so the element class handles the nesting. cast returns an instance only
 * when "_t" equals 1249.
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHintsPackagesRe extends ApiStruct {
		/**
		 * Entries are appended and never replaced, so a second init call duplicates them.
		 */
		public List<HintPackage> packages = new ArrayList<HintPackage>();

	public GetHintsPackagesRe() {
		_T   = 1249;
		_CL  = "Services__GetHintsPackagesRe";
	}

    public GetHintsPackagesRe(JSONObject obj) throws Exception {
        super();
        _T   = 1249;
        _CL  = "Services__GetHintsPackagesRe";
        init(obj);
    }

    public GetHintsPackagesRe(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1249;
        _CL  = "Services__GetHintsPackagesRe";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GetHintsPackagesRe)) return false;
		GetHintsPackagesRe x = (GetHintsPackagesRe) o;
		return Objects.equals(packages, x.packages);
	}

	@Override
	public int hashCode() {
		return Objects.hash(packages);
	}

	public void init(JSONObject obj)  throws Exception {
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        if (obj.has("packages") && !obj.isNull("packages")) {
        			JSONArray a = obj.optJSONArray("packages");
	        		// Each entry uses the one-argument constructor, so its own tag check still
	        		// runs even when noCheck is true here. An element that is not an object gives
	        		// a null JSONObject, which produces a HintPackage with null count and price.
	        		for(int i=0; i<a.length(); i++)
	        			packages.add(new HintPackage(a.optJSONObject(i)));
        		        	}
		}
	

	public static GetHintsPackagesRe cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1249)
                return null;
            else
                return new GetHintsPackagesRe(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        JSONArray a0 = new JSONArray();
		// Entries are written in list order, and the array is written even when it is empty.
		for(HintPackage x : packages) { a0.put(x.toJSON());
		}
        obj.put("packages", a0);
        return obj;
	}
		
    public boolean noCheck = false;
}
