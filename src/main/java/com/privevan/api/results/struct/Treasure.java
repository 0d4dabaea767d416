/*
 * Maps the type-1223 treasure result, a point count and a list of collected Item entries from the
 * treasure package, to and from org.json objects. init checks the "_t" tag, reads points and
 * appends one Item per element of "treasure". toJSON writes the tag, the points and a new array
 * from each Item's toJSON.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.treasure.struct.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Treasure extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1223`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Очки  за задание
	**/
	public Integer points;

	/**
	* Собранные элементы
	**/
	public List<Item> treasure = new ArrayList<>();

	public Treasure () {
		_T = 1223;
		_CL = "Results__Treasure";
	}

	public Treasure (JSONObject j) throws Exception {
            _T = 1223;
            _CL = "Results__Treasure";
            init(j);
	}
	
	public Treasure (JSONObject j, boolean noCheck) throws Exception {
            _T = 1223;
            _CL = "Results__Treasure";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Returns null unless a non-null object carries "_t" equal to 1223, in which case it is parsed
	 * with noCheck false.
	 */
	public static Treasure cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1223) return null;
                return new Treasure(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // optInt turns a missing or non-numeric points value into 0.
            this.points = j.optInt("points");
            if (j.has("treasure") && !j.isNull("treasure")) {
                JSONArray ja = j.optJSONArray("treasure");
                // Items are appended to whatever the list already holds, so repeated init calls
                // accumulate entries.
                for (int i = 0; i < ja.length(); ++i) {
                    this.treasure.add(new Item(ja.optJSONObject(i)));
                }
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Treasure)) return false;
            Treasure treasure1 = (Treasure) o;
            // Equality needs equal points and the same items in the same order; noCheck is
            // ignored.
            return !(!Objects.equals(this.points, treasure1.points) || !Objects.equals(this.treasure, treasure1.treasure));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.points, this.treasure);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("points", this.points);
            JSONArray ja = new JSONArray();
            for (Item o : this.treasure) {
                ja.put(o.toJSON());
            }
            // An empty list still writes "treasure" as an empty array.
            j.put("treasure", ja);
            return j;
	}

}
