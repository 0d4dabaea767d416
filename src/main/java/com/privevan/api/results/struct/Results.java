/*
 * Maps the type-1067 results record to and from org.json objects: one optional own-team entry, a
 * list of team entries and an optional fullPg flag. init validates the "_t" tag and then builds
 * each nested Team through its one-argument constructor, so every nested entry runs its own tag
 * check. toJSON serializes the nested entries through their toJSON and adds the tag and the flag.
 * equals and hashCode cover fullPg, myTeam and teams only.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Results extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1067`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Мой результат
	**/
	public Team myTeam;

	/**
	* Список результатов команд
	**/
	public List<Team> teams = new ArrayList<>();

	/**
	* Возвращать пустые справочники профиля команды.
	**/
	public Boolean fullPg;

	public Results () {
		_T = 1067;
		_CL = "Results__Results";
	}

	public Results (JSONObject j) throws Exception {
            _T = 1067;
            _CL = "Results__Results";
            init(j);
	}
	
	public Results (JSONObject j, boolean noCheck) throws Exception {
            _T = 1067;
            _CL = "Results__Results";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Returns null for a null object, one without "_t", or one tagged other than 1067. Otherwise
	 * the object is parsed with noCheck left false.
	 */
	public static Results cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1067) return null;
                return new Results(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // isNull is true for both a missing key and JSON null, so fullPg stays null in either
            // case rather than becoming false.
            this.fullPg = j.isNull("fullPg")?null:j.optBoolean("fullPg");
            if (j.has("myTeam") && !j.isNull("myTeam")) {
                // Left null when the key is absent or JSON null. A present object is parsed as a
                // Team, whose own type check can throw.
                this.myTeam = new Team(j.optJSONObject("myTeam"));
            }
            if (j.has("teams") && !j.isNull("teams")) {
                JSONArray ja = j.optJSONArray("teams");
                for (int i = 0; i < ja.length(); ++i) {
                    this.teams.add(new Team(ja.optJSONObject(i)));
                }
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Results)) return false;
            Results results = (Results) o;
            return !(!Objects.equals(this.fullPg, results.fullPg) || !Objects.equals(this.myTeam, results.myTeam) || !Objects.equals(this.teams, results.teams));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.fullPg, this.myTeam, this.teams);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("fullPg", this.fullPg);
            // org.json's put removes the key when given a null value, so a missing myTeam is left
            // out of the output, as is a null fullPg above.
            if (this.myTeam == null) {
                j.put("myTeam", this.myTeam);
            } else {
                j.put("myTeam", this.myTeam.toJSON());
            }
            JSONArray ja = new JSONArray();
            for (Team o : this.teams) {
                ja.put(o.toJSON());
            }
            j.put("teams", ja);
            return j;
	}

}
