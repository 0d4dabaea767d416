/*
 * Maps a region, held as an ordered list of Coordinates points, between JSON and objects, with tag
 * 1209 in _T. Constructors run init, which checks "_t" unless noCheck is set and turns each item
 * of the "points" array into a Coordinates. toJSON writes the points back as an array, cast builds
 * a region only for a matching tag, and equals and hashCode depend on the point list alone.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRegion extends ApiStruct {

	public boolean noCheck = false;

	public List<Coordinates> points = new ArrayList<>();

	public EventRegion() {
		this._T = 1209;
		this._CL = "Events__EventRegion";
	}

	public EventRegion(JSONObject data) throws Exception {
		this._T = 1209;
		this._CL = "Events__EventRegion";

		init(data);
	}

	public EventRegion(JSONObject data, boolean noCheck) throws Exception {
		this._T = 1209;
		this._CL = "Events__EventRegion";

		this.noCheck = noCheck;

		init(data);
	}

	@Override
	public boolean equals(Object o) {
		// be aware, that we don't compare "_CL" field in here
		if (this == o) return true;
		if (!(o instanceof EventRegion)) return false;
		EventRegion region = (EventRegion) o;
		return Objects.equals(points, region.points);
	}

	@Override
	public int hashCode() {
		// be aware, that we don't compare "_CL" field in here
		return Objects.hash(points);
	}

	public void init(JSONObject data) throws Exception {
		if (data == null) return;

		if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
			throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
		}

		// A missing or null "points" key leaves the list as it was. Items are appended in array
		// order, and equals depends on that order.
		if (data.has("points") && !data.isNull("points")) {
			JSONArray tmpArray = data.optJSONArray("points");
			for (int i = 0; i < tmpArray.length(); i++) {
				this.points.add(new Coordinates(tmpArray.optJSONObject(i)));
			}
		}
	}

	/**
	 * Cast object to EventRegion, null otherwise
	 *
	 * @param data The JSON object to be cast
	 * @return EventRegion object
	 */
	public static EventRegion cast(JSONObject data) throws Exception {
		if (data != null && data.has("_t")) {
			if (data.optInt("_t") == 1209) {
				return new EventRegion(data);
			} else
				return null;
		} else
			return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("_t", this._T);
		// points is always written, even when empty, so every output has the key.
		JSONArray pointsArray = new JSONArray();
		for (Coordinates item : points) {
			pointsArray.put(item.toJSON());
		} obj.put("points", pointsArray);
		return obj;
	}
}
