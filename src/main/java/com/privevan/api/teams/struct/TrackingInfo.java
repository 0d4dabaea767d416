/*
 * Pairs a user with a tracking flag and the last known TrackingLocation, reading both nested
 * objects from JSON and writing them back. The constructors set type code 1010, and init runs the
 * same "_t" check as the sibling structs. cast returns an instance only for a matching "_t" and
 * returns null otherwise.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.users.struct.User;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingInfo extends ApiStruct {

    public boolean noCheck = false;

    public Boolean isTracking;
    public TrackingLocation lastLocation;
    public User user;

    public TrackingInfo() {
        this._T = 1010;
        this._CL = "Teams__TrackingInfo";
    }

    public TrackingInfo(final JSONObject obj) throws Exception {
        this._T = 1010;
        this._CL = "Teams__TrackingInfo";
        this.init(obj);
    }

    public TrackingInfo(final JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1010;
        this._CL = "Teams__TrackingInfo";
        this.noCheck = noCheck;
        this.init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackingInfo)) return false;
        TrackingInfo obj = (TrackingInfo) o;
        return Objects.equals(isTracking, obj.isTracking)
                && Objects.equals(lastLocation, obj.lastLocation)
                && Objects.equals(user, obj.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTracking, lastLocation, user);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }
        if (!this.noCheck && obj.has("_t") && obj.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // isTracking is null when absent or JSON null. lastLocation and user are built only from
        // present, non-null values; otherwise they keep their prior value, which is null on a
        // fresh instance.
        this.isTracking = obj.isNull("isTracking") ? null : obj.optBoolean("isTracking");
        if (obj.has("lastLocation") && !obj.isNull("lastLocation")) {
            this.lastLocation = new TrackingLocation(obj.optJSONObject("lastLocation"));
        }
        if (obj.has("user") && !obj.isNull("user")) {
            this.user = new User(obj.optJSONObject("user"));
        }
    }

    /**
     * A JSON object without "_t" also yields null here, even though the constructor itself would
     * accept it.
     */
    public static TrackingInfo cast(JSONObject obj) throws Exception {
        TrackingInfo result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1010) {
                result = new TrackingInfo(obj);
            } else {
                return null;
            }
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = super.toJSON();
        result.put("_t", this._T);
        result.put("isTracking", this.isTracking);
        // A null nested field is put as null, which removes the key, so the output simply lacks
        // "lastLocation" or "user"; non-null ones are written through their own toJSON.
        if (this.lastLocation == null) {
            result.put("lastLocation", this.lastLocation);
        } else {
            result.put("lastLocation", this.lastLocation.toJSON());
        }
        if (this.user == null) {
            result.put("user", this.user);
        } else {
            result.put("user", this.user.toJSON());
        }
        return result;
    }
}
