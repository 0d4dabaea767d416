package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;
import com.privevan.api.users.struct.AuthRe;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollDemoRe extends ApiStruct {
	
	
	public Boolean needAuth;
	public Team team;
	public AuthRe user;
	public boolean noCheck = false;
	
	/**
	 * Constructor
	 */
	public EnrollDemoRe() {
		super();
		_T = 1239;
		_CL = "Events__EnrollDemoRe";
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 */
	public EnrollDemoRe(JSONObject json) throws Exception {
		super();
		_T = 1239;
		_CL = "Events__EnrollDemoRe";
		
		// _T is assigned before init because the _t check compares against it.
		init(json);
	}
	
	/**
	 * Constructor
	 * @param json JSON {@link org.json.JSONObject} object to initialize struct
	 * @param noType Skip the _t (type) check of the JSON data in init()
	 */
	public EnrollDemoRe(JSONObject json, boolean noType) throws Exception {
		super();
		_T = 1239;
		_CL = "Events__EnrollDemoRe";
		// Set before init; otherwise the type check would run even when noType is true.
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
		if (!(obj instanceof EnrollDemoRe)){
			return false;
		}
		EnrollDemoRe o = (EnrollDemoRe) obj;
		return !(!Objects.equals(needAuth, o.needAuth)
			||!Objects.equals(team, o.team)
			||!Objects.equals(user, o.user)
			) ;
	}
	
	/**
	 * Get Hash value for struct data
	 */
	@Override
	public int hashCode(){
		return Objects.hash(needAuth, team, user);
	}
	
	
	public void init(JSONObject json) throws Exception {
		if (json == null) return;
		if (!noCheck) {
			// The check applies only when _t is present. A mismatch throws, which stops
			// construction.
			if (json.has("_t") && json.optInt("_t") != _T) {
				throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
			}
		}
		// isNull is also true for a missing key, so an absent or null needAuth becomes null rather
		// than false. Non-boolean values read as false.
		needAuth = json.isNull("needAuth") ? null : (Boolean) json.optBoolean("needAuth");
		if (json.has("team") && !json.isNull("team")) {
			team = new Team(json.optJSONObject("team"));
		}
		// A missing or null user leaves the field as it was; it is not reset to null.
		if (json.has("user") && !json.isNull("user")) {
			user = new AuthRe(json.optJSONObject("user"));
		}
	}
	
	/**
	 * Cast JSON object to this struct object. JSON is included to struct
	 *
	 * @param json JSON object to cast struct object
	 * @return Struct of JSON object, or null if {@code json} has no type or another type
	 */
	public static EnrollDemoRe cast(JSONObject json) throws Exception {
		// cast returns null without _t, although init itself accepts JSON that lacks it.
		if (json != null && json.has("_t")) {
			if (json.optInt("_t") != 1239) {
				return null;
			}
			return new EnrollDemoRe(json);
		}
		return null;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		final JSONObject json = super.toJSON();
		json.put("_t", _T);
		// A null needAuth removes the key, so it is omitted rather than sent as false or JSON
		// null.
		json.put("needAuth", needAuth);
		if (team == null) {
			json.put("team", team);
		} else {
			json.put("team", team.toJSON());
		}
		// A null user is likewise omitted from the output, because org.json removes keys put with
		// null.
		if (user == null) {
			json.put("user", user);
		} else {
			json.put("user", user.toJSON());
		}
		return json;
	}
	
}
