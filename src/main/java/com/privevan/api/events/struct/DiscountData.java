package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountData extends ApiStruct {
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type{}
	public final static String TYPE_STATIC = "static";
	public final static String TYPE_PERCENT = "percent";
	
	
	public Float amount;
	public String type;
	public boolean noCheck = false;
	
	/**
	 * Constructor
	 */
	public DiscountData() {
		super();
		_T = 1287;
		_CL = "Events__DiscountData";
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 */
	public DiscountData(JSONObject json) throws Exception {
		super();
		_T = 1287;
		_CL = "Events__DiscountData";
		
		// _T must be assigned before init runs, because init compares the incoming _t against it.
		init(json);
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 * @param noType Skip the _t (type) check of the JSON data in init()
	 */
	public DiscountData(JSONObject json, boolean noType) throws Exception {
		super();
		_T = 1287;
		_CL = "Events__DiscountData";
		// noCheck must be set before init, because init reads it to decide whether to compare _t.
		noCheck = noType;
		init(json);
	}
	
	/**
	 * Compare structs data
	 */
	@Override
	public boolean equals(Object obj){
		if (this == obj){
			return true;
		}
		if (!(obj instanceof DiscountData)){
			return false;
		}
		DiscountData o = (DiscountData) obj;
		// Only amount and type take part. noCheck and base-class state are ignored, which keeps
		// this consistent with hashCode.
		return !(!Objects.equals(amount, o.amount)
			||!Objects.equals(type, o.type)
			) ;
	}
	
	/**
	 * Get Hash value for struct data
	 */
	@Override
	public int hashCode(){
		return Objects.hash(amount, type);
	}
	
	
	public void init(JSONObject json) throws Exception {
		if (json == null) return;
		if (!noCheck) {
			// The check only fires when _t is present, so JSON without _t is accepted. A different
			// _t throws unless noCheck is set.
			if (json.has("_t") && json.optInt("_t") != _T) {
				throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
			}
		}
		// A missing, null or non-numeric amount becomes 0f rather than null. After init, amount is
		// never null.
		amount = (float)json.optDouble("amount", 0);
		if (json.has("type") && !json.isNull("type")) {
			// If type is absent or null, the field keeps its previous value instead of being
			// cleared.
			type = json.optString("type", null);
		}
	}
	
	/**
	 * Cast JSON object to this struct object. JSON is included to struct
	 *
	 * @param json JSON object to cast struct object
	 * @return Struct of JSON object, or null if {@code json} has no type or another type
	 */
	public static DiscountData cast(JSONObject json) throws Exception {
		// Unlike init, cast requires _t. JSON without it gives null rather than a struct.
		if (json != null && json.has("_t")) {
			if (json.optInt("_t") != 1287) {
				return null;
			}
			return new DiscountData(json);
		}
		return null;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		final JSONObject json = super.toJSON();
		json.put("_t", _T);
		json.put("amount", amount);
		// org.json drops a key whose value is null, so a null amount or type is left out of the
		// output rather than written as JSON null.
		json.put("type", type);
		return json;
	}
	
}
