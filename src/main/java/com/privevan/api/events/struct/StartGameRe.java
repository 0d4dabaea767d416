/*
 * Wraps an Event and a Team read from a JSON object tagged with "_t" 1205, following the same
 * init, cast and toJSON pattern as Settings. init checks the tag unless noCheck is set, and builds
 * each nested object only when its key holds a value. toJSON writes the nested objects back
 * through their own toJSON and drops the ones that are null.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StartGameRe extends ApiStruct {
	{
		_T = 1205;
		_CL = "Events__StartGameRe";
	}
	public Event event;
	public Team team;
	public boolean noCheck = false;

	public StartGameRe()
	{
		super();
	}

	public StartGameRe(JSONObject json) throws Exception
	{
		super();
		init(json);
	}

	public StartGameRe(JSONObject json, boolean noCheckFlag) throws Exception
	{
		super();
		this.noCheck = noCheckFlag;
		init(json);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof StartGameRe)) return false;
		StartGameRe that = (StartGameRe) o;
		return  Objects.equals(this.event, that.event) &&
				Objects.equals(this.team, that.team);
		}

	@Override
	public int hashCode() {
		return Objects.hash(
				event,
				team
			);
	}

	public void init(JSONObject json) throws Exception
	{
		if (json == null)
			return;
		if (!noCheck  && json.has("_t") && json.optInt("_t") != _T)
			throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

		// A missing or JSON-null key leaves the field unchanged, so on a fresh object event or
		// team stays null.
		if (json.has("event") && !json.isNull("event"))
			event = new Event(json.optJSONObject("event"));
		if (json.has("team") && !json.isNull("team"))
			team = new Team(json.optJSONObject("team"));
	}

	/**
	 * Returns null unless json carries a "_t" equal to 1205. This literal must match _T.
	 */
	static public StartGameRe cast(JSONObject json) throws Exception
	{
		StartGameRe re = null;
		if (json != null && json.has("_t"))
		{
			if (json.optInt("_t") != 1205)
				return null;
			re = new StartGameRe(json);
		}
		return re;
	}

	@Override
	public JSONObject toJSON() throws JSONException
	{
		JSONObject json = super.toJSON();
        json.put("_t", this._T);
		if (this.event == null)
            json.put("event", this.event);
		else
            json.put("event", this.event.toJSON());
		if (this.team == null)
            json.put("team", this.team);
		else
            json.put("team", this.team.toJSON());
		return json;
	}
}
