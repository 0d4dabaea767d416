/*
 * Maps a JSON record tagged 1081, a point total plus a list of ItemQuestion entries, to and from
 * org.json objects. cast and both JSON constructors run init, which checks the "_t" tag, reads
 * points and appends one ItemQuestion per array element. toJSON rebuilds the tag, the points and a
 * fresh array from each entry's own toJSON.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.objects.struct.ItemQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1081`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	public List<ItemQuestion> questions = new ArrayList<>();
	public Integer points;

	public Questions () {
		_T = 1081;
		_CL = "Results__Questions";
	}

	public Questions (JSONObject j) throws Exception {
            _T = 1081;
            _CL = "Results__Questions";
            init(j);
	}
	
	public Questions (JSONObject j, boolean noCheck) throws Exception {
            _T = 1081;
            _CL = "Results__Questions";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Yields null unless "_t" is present and equals 1081, so an untagged object is refused here
	 * even though init would accept it. A non-numeric "_t" reads as 0 and is refused too.
	 */
	public static Questions cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1081) return null;
                return new Questions(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            // A missing "_t" passes. The message names the expected type, not the received one, so
            // "_t":1067 gives "Undefined type 1081".
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // optInt gives 0 when the key is absent or not numeric, so points is never null after
            // init on a non-null object.
            this.points = j.optInt("points");
            if (j.has("questions") && !j.isNull("questions")) {
                JSONArray ja = j.optJSONArray("questions");
                // Entries are appended to the existing list, so a second init on the same instance
                // adds them again.
                for (int i = 0; i < ja.length(); ++i) {
                    this.questions.add(new ItemQuestion(ja.optJSONObject(i)));
                }
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Questions)) return false;
            Questions questions = (Questions) o;
            // True only when points match and the question lists match element by element in
            // order. noCheck and the tag fields are not compared.
            return !(!Objects.equals(this.points, questions.points) || !Objects.equals(this.questions, questions.questions));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.points, this.questions);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("points", this.points);
            JSONArray ja = new JSONArray();
            for (ItemQuestion o : this.questions) {
                ja.put(o.toJSON());
            }
            j.put("questions", ja);
            return j;
	}

}
