package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EndGameRe extends ApiStruct {
	
	
	public Event event;
	public Team team;
	public boolean noCheck = false;
	
	/**
	 * Constructor
	 */
	public EndGameRe() {
		super();
		_T = 1225;
		_CL = "Events__EndGameRe";
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 */
	public EndGameRe(JSONObject json) throws Exception {
		super();
		_T = 1225;
		_CL = "Events__EndGameRe";
		
		// _T is set first because init checks any incoming _t against it.
		init(json);
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 * @param noType Skip the _t (type) check of the JSON data in init()
	 */
	public EndGameRe(JSONObject json, boolean noType) throws Exception {
		super();
		_T = 1225;
		_CL = "Events__EndGameRe";
		// noCheck must be assigned before init so the type check can be skipped.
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
		if (!(obj instanceof EndGameRe)){
			return false;
		}
		EndGameRe o = (EndGameRe) obj;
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
			// A mismatch only throws when _t is present. JSON without _t passes and is read as
			// this struct.
			if (json.has("_t") && json.optInt("_t") != _T) {
				throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
			}
		}
		// A missing or null event leaves the current value untouched. Calling init again with such
		// JSON keeps an earlier event.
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
	public static EndGameRe cast(JSONObject json) throws Exception {
		// Returns null both for JSON without _t and for a different _t. Only a matching code
		// builds a struct.
		if (json != null && json.has("_t")) {
			if (json.optInt("_t") != 1225) {
				return null;
			}
			return new EndGameRe(json);
		}
		return null;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		final JSONObject json = super.toJSON();
		json.put("_t", _T);
		// A null event is put as null, which org.json treats as a removal, so the key is absent in
		// the output.
		if (event == null) {
			json.put("event", event);
		} else {
			json.put("event", event.toJSON());
		}
		if (team == null) {
			json.put("team", team);
		} else {
			json.put("team", team.toJSON());
		}
		return json;
	}
	
}
