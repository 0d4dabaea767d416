package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollRe extends ApiStruct {
	
	
	public Event event;
	public Team team;
	public boolean noCheck = false;
	
	/**
	 * Constructor
	 */
	public EnrollRe() {
		super();
		_T = 1208;
		_CL = "Events__EnrollRe";
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 */
	public EnrollRe(JSONObject json) throws Exception {
		super();
		_T = 1208;
		_CL = "Events__EnrollRe";
		
		// _T has to be assigned before init, which compares any incoming _t with it.
		init(json);
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 * @param noType Skip the _t (type) check of the JSON data in init()
	 */
	public EnrollRe(JSONObject json, boolean noType) throws Exception {
		super();
		_T = 1208;
		_CL = "Events__EnrollRe";
		// noCheck is read inside init, so it must be set before that call.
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
		if (!(obj instanceof EnrollRe)){
			return false;
		}
		EnrollRe o = (EnrollRe) obj;
		return !(!Objects.equals(event, o.event)
			||!Objects.equals(team, o.team)
			) ;
	}
	
	/**
	 * Get Hash value for struct data
	 */
	@Override
	public int hashCode(){
		return Objects.hash(event, team);
	}
	
	
	public void init(JSONObject json) throws Exception {
		if (json == null) return;
		if (!noCheck) {
			// Only a present and different _t throws. Missing _t is accepted.
			if (json.has("_t") && json.optInt("_t") != _T) {
				throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
			}
		}
		// A missing or null event keeps the existing value. Repeated init calls do not clear it.
		if (json.has("event") && !json.isNull("event")) {
			event = new Event(json.optJSONObject("event"));
		}
		if (json.has("team") && !json.isNull("team")) {
			team = new Team(json.optJSONObject("team"));
		}
	}
	
	/**
	 * Cast JSON object to this struct object. JSON is included to struct
	 *
	 * @param json JSON object to cast struct object
	 * @return Struct of JSON object, or null if {@code json} has no type or another type
	 */
	public static EnrollRe cast(JSONObject json) throws Exception {
		// JSON without _t yields null here, even though the constructor would accept it.
		if (json != null && json.has("_t")) {
			if (json.optInt("_t") != 1208) {
				return null;
			}
			return new EnrollRe(json);
		}
		return null;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		final JSONObject json = super.toJSON();
		json.put("_t", _T);
		if (event == null) {
			json.put("event", event);
		} else {
			json.put("event", event.toJSON());
		}
		// A null team removes the key, so the output has no team entry at all.
		if (team == null) {
			json.put("team", team);
		} else {
			json.put("team", team.toJSON());
		}
		return json;
	}
	
}
