/*
 * Maps the type-1268 path record, an ordered list of Coordinates, to and from org.json objects.
 * init checks the "_t" tag and appends one Coordinates per element of "coordinates". toJSON writes
 * the tag and a new array built from each point's toJSON, so an empty list still serializes as an
 * empty array rather than being left out.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePath extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1268`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Набор кординат пути.
	**/
	public List<Coordinates> coordinates = new ArrayList<>();

	public RoutePath () {
		_T = 1268;
		_CL = "Results__RoutePath";
	}

	public RoutePath (JSONObject j) throws Exception {
            _T = 1268;
            _CL = "Results__RoutePath";
            init(j);
	}
	
	public RoutePath (JSONObject j, boolean noCheck) throws Exception {
            _T = 1268;
            _CL = "Results__RoutePath";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * Only a non-null object tagged exactly 1268 is parsed; everything else returns null.
	 */
	public static RoutePath cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1268) return null;
                return new RoutePath(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            // The check runs only when noCheck is false and a "_t" is present, so untagged input
            // is always accepted.
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // An absent or JSON-null "coordinates" leaves the list untouched.
            if (j.has("coordinates") && !j.isNull("coordinates")) {
                JSONArray ja = j.optJSONArray("coordinates");
                for (int i = 0; i < ja.length(); ++i) {
                    this.coordinates.add(new Coordinates(ja.optJSONObject(i)));
                }
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RoutePath)) return false;
            RoutePath routePath = (RoutePath) o;
            // Equality rests on the coordinate list alone, compared element by element in order,
            // and hashCode uses the same single field.
            return !(!Objects.equals(this.coordinates, routePath.coordinates));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.coordinates);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            JSONArray ja = new JSONArray();
            for (Coordinates o : this.coordinates) {
                ja.put(o.toJSON());
            }
            j.put("coordinates", ja);
            return j;
	}

}
