/*
 * Reads and writes a user's rating and comment with type number 1056. init checks the type tag,
 * then copies the fields, and toJSON writes them back. equals and hashCode use only rating and
 * comment.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rating the user gave an event (AddUserRating).
 */
public class UserRating extends ApiStruct {

    public boolean noCheck = false;

    public Integer rating;
    public String comment;

    public UserRating() {
        this._T = 1056;
        this._CL = "Events__UserRating";
    }

    public UserRating(JSONObject data) throws Exception {
        this();
        init(data);
    }

    public UserRating(JSONObject data, boolean noCheck) throws Exception {
        this();
        this.noCheck = noCheck;
        init(data);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
        if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optInt gives 0 for a missing, null or non-numeric rating, so after init rating is never
        // null; e.g. {"comment":"ok"} gives rating 0.
        this.rating = data.optInt("rating");
        if (data.has("comment") && !data.isNull("comment")) this.comment = data.optString("comment");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", this._T);
        obj.put("rating", this.rating);
        // A null comment is left out of the output rather than written as null.
        obj.put("comment", this.comment);
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserRating)) return false;
        UserRating that = (UserRating) o;
        return Objects.equals(rating, that.rating) && Objects.equals(comment, that.comment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rating, comment);
    }
}
