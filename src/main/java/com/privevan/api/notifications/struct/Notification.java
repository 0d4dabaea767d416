package com.privevan.api.notifications.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure: Notifications__Notification
 */
public class Notification extends ApiStruct {

  /** Type (information) */
  public static final int TYPE_INFORMATION = 1;

  /** Type (alert) */
  public static final int TYPE_ALERT = 2;

  /** Type (results) */
  public static final int TYPE_RESULTS = 3;

  /** Type (crazy wolf) */
  public static final int TYPE_CRAZYWOLF = 4;

  /** Type (brain teaser) */
  public static final int TYPE_BRAINTEASER = 5;

  /** Type (important) */
  public static final int TYPE_IMPORTANT = 6;

  /** Type (speeding) */
  public static final int TYPE_SPEEDING = 7;

  /** Type (event) */
  public static final int TYPE_EVENT = 8;

  /** Type (home) */
  public static final int TYPE_HOME = 9;

  /** Section (tracking) */
  public static final String SECTION_TRACKING = "tracking";

  /** Section (results) */
  public static final String SECTION_RESULTS = "results";

  /** Section (crazywolf) */
  public static final String SECTION_CRAZYWOLF = "crazywolf";

  /** Section (brainteaser) */
  public static final String SECTION_BRAINTEASER = "brainteaser";

  /** Section (treasure) */
  public static final String SECTION_TREASURE = "treasure";

  /** Section (speeding) */
  public static final String SECTION_SPEEDING = "speeding";

  /** Section (event) */
  public static final String SECTION_EVENT = "event";

  /** Section (chat) */
  public static final String SECTION_CHAT = "chat";

  /** Section (home) */
  public static final String SECTION_HOME = "home";

  /** Section (livestream) */
  public static final String SECTION_LIVESTREAM = "livestream";

  /** Skip the type check when parsing */
  public boolean noCheck = false;

  /** Icon */
  public String icon;

  public Integer id;

  /** Read status */
  public Boolean isNew;

  /** Text prefix */
  public String prefix;

  /** Notification section */
  public String section;

  /** Text suffix */
  public String suffix;

  /** Text */
  public String text;

  /** Timestamp */
  public Integer ts;

  /** Notification type */
  public Integer type;

  /** Notification type ID */
  public Integer typeId;

  /** URL */
  public String url;

  /**
   * Source-only retention gives these annotations no effect at runtime. Parsing does not restrict
   * type or section to the constants above.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface Section {
  }

  /** Empty constructor */
  public Notification() {
    this._T = 1049;
    this._CL = "Notifications__Notification";
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @throws Exception
   */
  public Notification(JSONObject res) throws Exception {
    this._T = 1049;
    this._CL = "Notifications__Notification";
    init(res);
  }

  /**
   * JSON response from server
   *
   * @param res JSON response from server
   * @param noCheck Skip the check for correct data structure
   * @throws Exception
   */
  public Notification(JSONObject res, boolean noCheck) throws Exception {
    this._T = 1049;
    this._CL = "Notifications__Notification";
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
    if (!(o instanceof Notification)) return false;
    Notification other = (Notification) o;
    // noCheck, _T and _CL are left out, so equality depends only on the parsed fields.
    return
        Objects.equals(icon, other.icon) &&
        Objects.equals(id, other.id) &&
        Objects.equals(isNew, other.isNew) &&
        Objects.equals(prefix, other.prefix) &&
        Objects.equals(section, other.section) &&
        Objects.equals(suffix, other.suffix) &&
        Objects.equals(text, other.text) &&
        Objects.equals(ts, other.ts) &&
        Objects.equals(type, other.type) &&
        Objects.equals(typeId, other.typeId) &&
        Objects.equals(url, other.url);
  }

  /**
   * Returns hash code
   * @return Object hash
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        icon,
        id,
        isNew,
        prefix,
        section,
        suffix,
        text,
        ts,
        type,
        typeId,
        url
    );
  }

  /**
   * Fills fields from JSON response
   * @param res JSON response
   * @throws Exception
   */
  public void init(JSONObject res) throws Exception {
    if (res==null) return;
    // The type check runs only when "_t" is present. A response without it parses as a
    // notification.
    if (!noCheck && res.has("_t") && res.optInt("_t")!=_T) {
      throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
    }

    // String fields are assigned only when present and non-null, so on a reused object a missing
    // key keeps the earlier value. optString turns a non-string value into its text.
    if (res.has("icon") && !res.isNull("icon")) {
      this.icon = res.optString("icon", null);
    }
    // id, ts, type and typeId fall back to 0 when missing or non-numeric, so a 0 here can't be
    // told apart from an absent key.
    this.id = res.optInt("id");
    // isNew is null when the key is missing or JSON null. Otherwise optBoolean gives false for a
    // value it can't read as a boolean.
    this.isNew = res.isNull("isNew") ? null : res.optBoolean("isNew");
    if (res.has("prefix") && !res.isNull("prefix")) {
      this.prefix = res.optString("prefix", null);
    }
    if (res.has("section") && !res.isNull("section")) {
      this.section = res.optString("section", null);
    }
    if (res.has("suffix") && !res.isNull("suffix")) {
      this.suffix = res.optString("suffix", null);
    }
    if (res.has("text") && !res.isNull("text")) {
      this.text = res.optString("text", null);
    }
    this.ts = res.optInt("ts");
    // Any integer is kept. It is not compared with the TYPE_ constants.
    this.type = res.optInt("type");
    this.typeId = res.optInt("typeId");
    if (res.has("url") && !res.isNull("url")) {
      this.url = res.optString("url", null);
    }
  }

  /**
   * JSON response from server
   * @param res JSON response from server
   * @return Notification object or null
   * @throws Exception
   */
  public static Notification cast(JSONObject res) throws Exception {
    // Requires "_t" and returns null on a mismatch, where the constructor would throw.
    if (res == null || !res.has("_t")) return null;
    if (res.optInt("_t")!=1049) {
      return null;
    }
    return new Notification(res);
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
    // Null fields are dropped from the output, so after a round trip the missing integer fields
    // come back as 0, not null.
    json.put("icon",this.icon);
    json.put("id",this.id);
    json.put("isNew",this.isNew);
    json.put("prefix",this.prefix);
    json.put("section",this.section);
    json.put("suffix",this.suffix);
    json.put("text",this.text);
    json.put("ts",this.ts);
    json.put("type",this.type);
    json.put("typeId",this.typeId);
    json.put("url",this.url);

    return json;
  }
}
