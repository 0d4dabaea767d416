/*
 * Maps the type-1071 task result, a point count and a type string, to and from org.json objects.
 * The TYPE_ constants list the type values named in this class, but init copies whatever string
 * arrives without checking it against them. Parsing runs through cast or the JSON constructors
 * into init, and toJSON writes the tag, points and type back.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Task extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1071`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Очки за задание
	**/
	public Integer points;

	public String type;
	public static final String TYPE_BRAINTEASER = "brainteaser";
	public static final String TYPE_CODER = "coder";
	public static final String TYPE_CRAZYWOLF = "crazywolf";
	public static final String TYPE_DETECTIVE = "detective";
	public static final String TYPE_FINISH = "finish";
	public static final String TYPE_GOLDDIGGER = "golddigger";
	public static final String TYPE_HOTCOLD = "hotcold";
	public static final String TYPE_IMAGEMATCH = "imagematch";
	public static final String TYPE_PACMAN = "pacman";
	public static final String TYPE_PENALTY = "penalty";
	public static final String TYPE_QUESTION = "question";
	public static final String TYPE_TREASURE = "treasure";
	/**
	 * With SOURCE retention this annotation is kept only in source and has no effect on the
	 * compiled class or at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}

	public Task () {
		_T = 1071;
		_CL = "Results__Task";
	}

	public Task (JSONObject j) throws Exception {
            _T = 1071;
            _CL = "Results__Task";
            init(j);
	}
	
	public Task (JSONObject j, boolean noCheck) throws Exception {
            _T = 1071;
            _CL = "Results__Task";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Returns null for a null object, a missing "_t" or any tag other than 1071.
	 */
	public static Task cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1071) return null;
                return new Task(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // Missing points read as 0, so the field is non-null after any init on a non-null
            // object.
            this.points = j.optInt("points");
            // The has and isNull guard leaves type unchanged, which is null on a new instance,
            // when the key is absent or JSON null.
            if (j.has("type") && !j.isNull("type")) {
                this.type = j.optString("type", null);
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Task)) return false;
            Task task = (Task) o;
            return !(!Objects.equals(this.points, task.points) || !Objects.equals(this.type, task.type));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.points, this.type);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("points", this.points);
            // A null type or points is dropped from the output, because org.json's put removes a
            // key given a null value.
            j.put("type", this.type);
            return j;
	}

}
