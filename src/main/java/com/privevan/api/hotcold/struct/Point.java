package com.privevan.api.hotcold.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure: HotCold__Point
 */
public class Point extends ApiStruct {

  /** Skip the type check when parsing */
  public boolean noCheck = false;

  /** Current points */
  public Integer currentScore;

  /** Point ID */
  public Integer id;

  /** Point complete status */
  public Boolean isCompleted;

  /**
   * Stays null when "location" is missing or JSON null.
   */
  public Coordinates location;

  /** Points */
  public Integer points;

  public Integer radius;

  /** Empty constructor */
  public Point() {
    this._T = 1052;
    this._CL = "HotCold__Point";
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @throws Exception
   */
  public Point(JSONObject res) throws Exception {
    this._T = 1052;
    this._CL = "HotCold__Point";
    init(res);
  }

  /**
   * JSON response from server
   *
   * @param res JSON response from server
   * @param noCheck Skip the check for correct data structure
   * @throws Exception
   */
  public Point(JSONObject res, boolean noCheck) throws Exception {
    this._T = 1052;
    this._CL = "HotCold__Point";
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
    if (!(o instanceof Point)) return false;
    Point other = (Point) o;
    // noCheck, _T and _CL are left out, so equality depends only on the parsed fields.
    return
        Objects.equals(currentScore, other.currentScore) &&
        Objects.equals(id, other.id) &&
        Objects.equals(isCompleted, other.isCompleted) &&
        Objects.equals(location, other.location) &&
        Objects.equals(points, other.points) &&
        Objects.equals(radius, other.radius);
  }

  /**
   * Returns hash code
   * @return Object hash
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        currentScore,
        id,
        isCompleted,
        location,
        points,
        radius
    );
  }

  /**
   * Fills fields from JSON response
   * @param res JSON response
   * @throws Exception
   */
  public void init(JSONObject res) throws Exception {
    if (res==null) return;
    // The type check runs only when "_t" is present, so a response without it parses as this type.
    // noCheck skips the check entirely.
    if (!noCheck && res.has("_t") && res.optInt("_t")!=_T) {
      throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
    }

    // isNull is also true for a missing key, so currentScore, isCompleted and radius end up null
    // when absent, not 0 or false.
    this.currentScore = res.isNull("currentScore") ? null : res.optInt("currentScore");
    // id and points use optInt directly. Missing or non-numeric values become 0 and are never
    // null.
    this.id = res.optInt("id");
    this.isCompleted = res.isNull("isCompleted") ? null : res.optBoolean("isCompleted");
    if (res.has("location") && !res.isNull("location")) {
      this.location = new Coordinates(res.optJSONObject("location"));
    }
    this.points = res.optInt("points");
    this.radius = res.isNull("radius") ? null : res.optInt("radius");
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @return Point object or null
   * @throws Exception
   */
  public static Point cast(JSONObject res) throws Exception {
    // Unlike the constructors, cast requires "_t" and returns null on a mismatch instead of
    // throwing.
    if (res == null || !res.has("_t")) return null;
    if (res.optInt("_t")!=1052) {
      return null;
    }
    return new Point(res);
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
    // A null value makes put remove the key, so null fields are omitted rather than written as
    // JSON null. Parsing the output gives back null for them, except id and points, which return
    // as 0.
    json.put("currentScore",this.currentScore);
    json.put("id",this.id);
    json.put("isCompleted",this.isCompleted);
    if(this.location == null) json.put("location", (JSONObject)null);
    else json.put("location", this.location.toJSON());
    json.put("points",this.points);
    json.put("radius",this.radius);

    return json;
  }
}
