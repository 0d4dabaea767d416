/*
 * Maps one team's type-1066 result entry to and from org.json objects: a disqualification flag,
 * duration, place, points and a nested Team from the teams package. That nested type shares this
 * class's name, so it is written fully qualified throughout. init checks the "_t" tag, reads the
 * scalar fields and parses the nested object. toJSON writes them back, calling the nested object's
 * own toJSON.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Team extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1066`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Дисквалифицирована ли команда
	**/
	public Boolean disqualified;

	/**
	* Продолжительность гонки, сек
	**/
	public Integer duration;

	/**
	* Место
	**/
	public Integer place;

	/**
	* Набранные очки
	**/
	public Integer points;

	public com.privevan.api.teams.struct.Team team;

	public Team () {
		_T = 1066;
		_CL = "Results__Team";
	}

	public Team (JSONObject j) throws Exception {
            _T = 1066;
            _CL = "Results__Team";
            init(j);
	}
	
	public Team (JSONObject j, boolean noCheck) throws Exception {
            _T = 1066;
            _CL = "Results__Team";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Null unless the object is non-null and tagged exactly 1066.
	 */
	public static Team cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1066) return null;
                return new Team(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // Only disqualified stays null for a missing or JSON-null key. The three Integer
            // fields below fall back to 0 through optInt, so an entry with no place reads as place
            // 0.
            this.disqualified = j.isNull("disqualified")?null:j.optBoolean("disqualified");
            this.duration = j.optInt("duration");
            this.place = j.optInt("place");
            this.points = j.optInt("points");
            // The nested object is parsed only when present and non-null; otherwise team stays
            // null.
            if (j.has("team") && !j.isNull("team")) {
                this.team = new com.privevan.api.teams.struct.Team(j.optJSONObject("team"));
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Team)) return false;
            Team team = (Team) o;
            // All five data fields must match; noCheck and the tag fields play no part.
            return !(!Objects.equals(this.disqualified, team.disqualified) || !Objects.equals(this.duration, team.duration) || !Objects.equals(this.place, team.place) || !Objects.equals(this.points, team.points) || !Objects.equals(this.team, team.team));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.disqualified, this.duration, this.place, this.points, this.team);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("disqualified", this.disqualified);
            j.put("duration", this.duration);
            j.put("place", this.place);
            j.put("points", this.points);
            // A null team is passed to put, which removes the key, so the output has no "team"
            // entry.
            if (this.team == null) {
                j.put("team", this.team);
            } else {
                j.put("team", this.team.toJSON());
            }
            return j;
	}

}
