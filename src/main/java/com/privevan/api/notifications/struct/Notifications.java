package com.privevan.api.notifications.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure: Notifications__Notifications
 */
public class Notifications extends ApiStruct {

  /** Skip the type check when parsing */
  public boolean noCheck = false;

  /** Full page */
  public Boolean fullPg;

  /** Notifications list */
  public List<Notification> notifications = new ArrayList<Notification>();

  /** Empty constructor */
  public Notifications() {
    this._T = 1050;
    this._CL = "Notifications__Notifications";
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @throws Exception
   */
  public Notifications(JSONObject res) throws Exception {
    this._T = 1050;
    this._CL = "Notifications__Notifications";
    init(res);
  }

  /**
   * JSON response from server
   *
   * @param res JSON response from server
   * @param noCheck Skip the check for correct data structure
   * @throws Exception
   */
  public Notifications(JSONObject res, boolean noCheck) throws Exception {
    this._T = 1050;
    this._CL = "Notifications__Notifications";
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
    if (!(o instanceof Notifications)) return false;
    Notifications other = (Notifications) o;
    return
        Objects.equals(fullPg, other.fullPg) &&
        Objects.equals(notifications, other.notifications);
  }

  /**
   * Returns hash code
   * @return Object hash
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        fullPg,
        notifications
    );
  }

  /**
   * Fills fields from JSON response
   * @param res JSON response
   * @throws Exception
   */
  public void init(JSONObject res) throws Exception {
    if (res==null) return;
    if (!noCheck && res.has("_t") && res.optInt("_t")!=_T) {
      throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
    }

    // fullPg is null when missing or JSON null, not false.
    this.fullPg = res.isNull("fullPg") ? null : res.optBoolean("fullPg");
    // Entries are appended to the existing list, so calling init again adds to earlier ones
    // instead of replacing them.
    if (res.has("notifications") && !res.isNull("notifications")) {
      JSONArray arr = res.optJSONArray("notifications");
      // A non-object element becomes an all-null Notification, because init returns early on null.
      // A nested "_t" other than 1049 throws, and the entries already added stay in the list.
      for (int i=0; i<arr.length(); i++)
        this.notifications.add(new Notification(arr.optJSONObject(i)));
    }
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @return Notifications object or null
   * @throws Exception
   */
  public static Notifications cast(JSONObject res) throws Exception {
    // Requires "_t" and returns null on a mismatch, where the constructor would throw.
    if (res == null || !res.has("_t")) return null;
    if (res.optInt("_t")!=1050) {
      return null;
    }
    return new Notifications(res);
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
    json.put("fullPg",this.fullPg);
    // The array is always written, empty when there are no notifications. A null fullPg drops its
    // key.
    JSONArray arrNotifications = new JSONArray();
    for (Notification i:this.notifications)
      arrNotifications.put(i.toJSON());
    json.put("notifications",arrNotifications);

    return json;
  }
}
