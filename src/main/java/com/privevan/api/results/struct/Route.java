/*
 * Maps the type-1269 route record, a distance and a list of RoutePath entries, to and from
 * org.json objects. init checks the "_t" tag, reads distance and appends one RoutePath per element
 * of "paths", and each path in turn collects its coordinates. toJSON reverses this by calling
 * toJSON on every path.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route extends ApiStruct {

	/**
	* Используется для обработки сообщения об ошибке типа: `Undefined type 1269`. 
	* Значение `true` позволяет игнорировать ошибку. 
	* Проверка так же выполняется для входящих массивов данных, в то же время обнуляется для дочерних массивов. 
	* Необходимо для совместимости с различными версиями API.
	**/
	public boolean noCheck = false;

	/**
	* Дистанция маршрута, м.
	**/
	public Integer distance;

	/**
	* Набор путей
	**/
	public List<RoutePath> paths = new ArrayList<>();

	public Route () {
		_T = 1269;
		_CL = "Results__Route";
	}

	public Route (JSONObject j) throws Exception {
            _T = 1269;
            _CL = "Results__Route";
            init(j);
	}
	
	public Route (JSONObject j, boolean noCheck) throws Exception {
            _T = 1269;
            _CL = "Results__Route";
            this.noCheck = noCheck;
            init(j);
	}

	/**
	 * A different or non-numeric "_t", a missing "_t" or a null object all give null rather than
	 * an exception.
	 */
	public static Route cast(JSONObject j) throws Exception {
            if (j != null && j.has("_t")) {
                if (j.optInt("_t") != 1269) return null;
                return new Route(j);
            }
            return null;
	}

	public void init(JSONObject j) throws Exception{
            if (j == null) return;
            if (!noCheck && j.has("_t") && j.optInt("_t") != _T) {
                throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
            }
            // An absent or non-numeric distance becomes 0, not null, so a round trip writes
            // "distance":0 where the input had none.
            this.distance = j.optInt("distance");
            // A null or absent "paths" leaves the list as it was. Present paths are appended and
            // do not replace earlier entries.
            if (j.has("paths") && !j.isNull("paths")) {
                JSONArray ja = j.optJSONArray("paths");
                for (int i = 0; i < ja.length(); ++i) {
                    this.paths.add(new RoutePath(ja.optJSONObject(i)));
                }
            }
	}

	@Override
	public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Route)) return false;
            Route route = (Route) o;
            // Paths are compared as lists, so the same paths in another order make two routes
            // unequal.
            return !(!Objects.equals(this.distance, route.distance) || !Objects.equals(this.paths, route.paths));
	}

	@Override
	public int hashCode() {
            return Objects.hash(this.distance, this.paths);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
            JSONObject j = super.toJSON();
            j.put("_t", this._T);
            j.put("distance", this.distance);
            JSONArray ja = new JSONArray();
            for (RoutePath o : this.paths) {
                ja.put(o.toJSON());
            }
            j.put("paths", ja);
            return j;
	}

}
