/*
 * Holds the reply to a version check (type 1093): init reads the four fields from a JSONObject,
 * toJSON writes them back, and cast builds an instance only when the object's _t is 1093.
 * Constructors set _T before calling init because init compares the incoming _t with it; equals
 * and hashCode use only the four data fields.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersion extends ApiStruct {

    public AppVersion() {
        this._T = 1093;
        this._CL = "Privevan__AppVersion";
    }

    public AppVersion(JSONObject jsonObject) throws Exception {
        this._T = 1093;
        this._CL = "Privevan__AppVersion";
        this.init(jsonObject);
    }

    /**
     * noCheck is assigned before init so the _t comparison can be skipped; its field initializer
     * to false has already run by the time the constructor body starts.
     */
    public AppVersion(JSONObject jsonObject, boolean noCheck) throws Exception {
        this._T = 1093;
        this._CL = "Privevan__AppVersion";
        this.noCheck = noCheck;
        this.init(jsonObject);
    }

    /**
     * Version needs force update?
     */
    public Boolean forceUpdate;

    /**
     * Newer version available?
     */
    public Boolean hasUpdate;

    /**
     * The most up-to-date version number
     */
    public String latestVersion;

    /**
     * Minimum version
     */
    public String minVersion;

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) return;
        // The check fires only when _t is present and differs: a missing _t passes, and a
        // non-numeric _t reads as 0 through optInt and therefore throws.
        if (!this.noCheck && jsonObject.has("_t") && jsonObject.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // isNull is true for both an absent key and JSON null, so either leaves the Boolean null;
        // a present non-boolean value goes through optBoolean and can come out false.
        this.forceUpdate = jsonObject.isNull("forceUpdate") ? null : jsonObject.optBoolean("forceUpdate");
        this.hasUpdate = jsonObject.isNull("hasUpdate") ? null : jsonObject.optBoolean("hasUpdate");
        // Unlike the Boolean fields, a missing string key leaves the current value untouched, so
        // calling init again on the same object keeps the earlier latestVersion.
        if (jsonObject.has("latestVersion") && !jsonObject.isNull("latestVersion")) {
            this.latestVersion = jsonObject.optString("latestVersion", null);
        }
        if (jsonObject.has("minVersion") && !jsonObject.isNull("minVersion")) {
            this.minVersion = jsonObject.optString("minVersion", null);
        }
    }

    public boolean noCheck = false;

    public static AppVersion cast(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.has("_t")) {
            return null;
        }
        switch (jsonObject.optInt("_t")) {
            case 1093:
                return new AppVersion(jsonObject);
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("_t", this._T);
        jsonObject.put("forceUpdate", this.forceUpdate);
        jsonObject.put("hasUpdate", this.hasUpdate);
        jsonObject.put("latestVersion", this.latestVersion);
        jsonObject.put("minVersion", this.minVersion);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppVersion)) return false;
        AppVersion appVersion = (AppVersion) other;
        return ((Objects.equals(this.forceUpdate, appVersion.forceUpdate))
                && (Objects.equals(this.hasUpdate, appVersion.hasUpdate))
                && (Objects.equals(this.latestVersion, appVersion.latestVersion))
                && (Objects.equals(this.minVersion, appVersion.minVersion)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.forceUpdate, this.hasUpdate, this.latestVersion, this.minVersion);
    }
}
