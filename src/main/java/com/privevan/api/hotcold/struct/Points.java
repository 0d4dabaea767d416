package com.privevan.api.hotcold.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure: HotCold__Points
 */
public class Points extends ApiStruct {

  /** Skip the type check when parsing */
  public boolean noCheck = false;

  /** Points */
  public List<Point> points = new ArrayList<Point>();

  /** Total points */
  public Integer total;

  /** Empty constructor */
  public Points() {
    this._T = 1053;
    this._CL = "HotCold__Points";
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @throws Exception
   */
  public Points(JSONObject res) throws Exception {
    this._T = 1053;
    this._CL = "HotCold__Points";
    init(res);
  }

  /**
   * JSON response from server
   *
   * @param res JSON response from server
   * @param noCheck Skip the check for correct data structure
   * @throws Exception
   */
  public Points(JSONObject res, boolean noCheck) throws Exception {
    this._T = 1053;
    this._CL = "HotCold__Points";
    this.noCheck = noCheck;
    init(res);
  }

  /**
   * Compares with another object
   * @param o Other object
   * @return True - equals, False - not equals
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Points)) return false;
    Points other = (Points) o;
    // List equality depends on order, so the same points in a different order are not equal.
    return
        Objects.equals(points, other.points) &&
        Objects.equals(total, other.total);
  }

  /**
   * Returns hash code
   * @return Object hash
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        points,
        total
    );
  }

  /**
   * Fills fields from JSON response
   * @param res JSON response
   * @throws Exception
   */
  public void init(JSONObject res) throws Exception {
    if (res==null) return;
    // The check applies only when "_t" is present. Each nested Point is checked separately against
    // its own type.
    if (!noCheck && res.has("_t") && res.optInt("_t")!=_T) {
      throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
    }

    // Elements are appended to the existing list, so a second init call adds to the earlier
    // entries instead of replacing them.
    if (res.has("points") && !res.isNull("points")) {
      JSONArray arr = res.optJSONArray("points");
      // A non-object element gives null from optJSONObject, and Point.init returns early on null,
      // so an all-null Point takes its place. A nested "_t" other than 1052 throws and stops the
      // loop partway through.
      for (int i=0; i<arr.length(); i++)
        this.points.add(new Point(arr.optJSONObject(i)));
    }
    // A missing or non-numeric total becomes 0, not null.
    this.total = res.optInt("total");
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @return Points object or null
   * @throws Exception
   */
  public static Points cast(JSONObject res) throws Exception {
    // Requires "_t" and returns null on a mismatch, where the constructor would throw.
    if (res == null || !res.has("_t")) return null;
    if (res.optInt("_t")!=1053) {
      return null;
    }
    return new Points(res);
  }

  /**
   * Returns JSON representation of object
   * @return JSON representation of object
   * @throws JSONException
   */
  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject json = super.toJSON();

    json.put("_t",this._T);
    // The array is always written, empty when there are no points. A null total drops its key.
    JSONArray arrPoints = new JSONArray();
    for (Point i:this.points)
      arrPoints.put(i.toJSON());
    json.put("points",arrPoints);
    json.put("total",this.total);

    return json;
  }
}
