/*
 * Holds a count and a price in a JSON message tagged 1248, and is the element type of
 * GetHintsPackagesRe's list. init reads both numbers, toJSON writes them, and cast accepts only a
 * matching "_t".
 */
package com.privevan.api.services.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class HintPackage extends ApiStruct {
		public Integer count;
		public Integer price;

	public HintPackage() {
		_T   = 1248;
		_CL  = "Services__HintPackage";
	}

    public HintPackage(JSONObject obj) throws Exception {
        super();
        _T   = 1248;
        _CL  = "Services__HintPackage";
        init(obj);
    }

    public HintPackage(JSONObject obj, boolean noValidTypes) throws Exception {
        super();
        _T   = 1248;
        _CL  = "Services__HintPackage";
        noCheck = noValidTypes;
        init(obj);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HintPackage)) return false;
		HintPackage x = (HintPackage) o;
		return Objects.equals(count, x.count) && Objects.equals(price, x.price);
	}

	@Override
	public int hashCode() {
		return Objects.hash(count, price);
	}

	public void init(JSONObject obj)  throws Exception {
        // With a null object init returns before the numbers are read, so count and price stay
        // null. With an object, missing keys give 0 instead.
        if (obj == null) return;

        if (!noCheck && obj.has("_t")) {
            if (obj.optInt("_t") != _T)
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }

        // optInt also gives 0 for a value it cannot read as a number, so {"count":"x"} sets count
        // to 0.
        count = obj.optInt("count");
		        price = obj.optInt("price");
		}
	

	public static HintPackage cast(JSONObject obj) throws Exception {
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") != 1248)
                return null;
            else
                return new HintPackage(obj);
        }
        
        return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        obj.put("count", count);
        // A null count or price is removed by put, so an instance built from null writes only "_t"
        // and what super.toJSON() added.
        obj.put("price", price);
        return obj;
	}
		
    public boolean noCheck = false;
}
