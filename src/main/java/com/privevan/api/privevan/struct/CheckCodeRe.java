/*
 * Parses and re-serializes the reply to a code check (type 1219): an optional Event, Team and
 * AuthRe, two Boolean flags and the validFor string. init builds each nested object through its
 * own JSONObject constructor, toJSON turns them back through their toJSON, and equals and hashCode
 * compare all six fields. The VALIDFOR_ constants list string values for validFor.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.events.struct.Event;
import com.privevan.api.teams.struct.Team;
import com.privevan.api.users.struct.AuthRe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeRe extends ApiStruct {

    public CheckCodeRe() {
        this._T = 1219;
        this._CL = "Privevan__CheckCodeRe";
    }

    public CheckCodeRe(JSONObject jsonObject) throws Exception {
        this._T = 1219;
        this._CL = "Privevan__CheckCodeRe";
        this.init(jsonObject);
    }

    public CheckCodeRe(JSONObject jsonObject, boolean noCheck) throws Exception {
        this._T = 1219;
        this._CL = "Privevan__CheckCodeRe";
        // Sets noCheck before init so the type check is skipped for this object only; the nested
        // Event, Team and AuthRe are still built through their one-argument constructors.
        this.noCheck = noCheck;
        this.init(jsonObject);
    }

    /**
     * Event user is able to join
     */
    public Event event;

    /**
     * Does user needs to authorize to get data
     */
    public Boolean needAuth;

    /**
     * Does user needs to confirm action
     */
    public Boolean needConfirmation;

    /**
     * Team user is able to join
     */
    public Team team;

    /**
     * Authorized user data
     */
    public AuthRe user;

    public static final String VALIDFOR_DISCOUNT = "discount";

    public static final String VALIDFOR_EVENT = "event";

    public static final String VALIDFOR_EVENTUSER = "eventUser";

    public static final String VALIDFOR_TEAM = "team";

    public static final String VALIDFOR_TEAMUSER = "teamUser";

    /**
     * Source-only annotation with no link to the constants; validFor stays a plain String and init
     * copies whatever string the reply holds.
     */
    @Retention (RetentionPolicy.SOURCE)
    public @interface ValidFor {}

    /**
     * Type for whom code is valid for
     */
    public String validFor;

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) return;
        // A mismatched _t throws before any field is read, so a rejected object leaves every field
        // as it was.
        if (!this.noCheck && jsonObject.has("_t") && jsonObject.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        if (jsonObject.has("event") && !jsonObject.isNull("event")) {
            // optJSONObject returns null when the value is not an object, for example a string,
            // and that null is then handed to the Event constructor.
            this.event = new Event(jsonObject.optJSONObject("event"));
        }
        // Absent or JSON-null flags become null rather than false, so null here marks a flag the
        // reply did not carry.
        this.needAuth = jsonObject.isNull("needAuth") ? null : jsonObject.optBoolean("needAuth");
        this.needConfirmation = jsonObject.isNull("needConfirmation") ? null : jsonObject.optBoolean("needConfirmation");
        if (jsonObject.has("team") && !jsonObject.isNull("team")) {
            this.team = new Team(jsonObject.optJSONObject("team"));
        }
        if (jsonObject.has("user") && !jsonObject.isNull("user")) {
            this.user = new AuthRe(jsonObject.optJSONObject("user"));
        }
        if (jsonObject.has("validFor") && !jsonObject.isNull("validFor")) {
            this.validFor = jsonObject.optString("validFor", null);
        }
    }

    public boolean noCheck = false;

    public static CheckCodeRe cast(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.has("_t")) {
            return null;
        }
        switch (jsonObject.optInt("_t")) {
            case 1219:
                return new CheckCodeRe(jsonObject);
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("_t", this._T);
        // The null branch still calls put, which removes the key, so a missing event is omitted
        // from the output instead of appearing as JSON null; the same holds for team and user
        // below.
        if (this.event == null) {
            jsonObject.put("event", this.event);
        } else {
            jsonObject.put("event", this.event.toJSON());
        }
        jsonObject.put("needAuth", this.needAuth);
        jsonObject.put("needConfirmation", this.needConfirmation);
        if (this.team == null) {
            jsonObject.put("team", this.team);
        } else {
            jsonObject.put("team", this.team.toJSON());
        }
        if (this.user == null) {
            jsonObject.put("user", this.user);
        } else {
            jsonObject.put("user", this.user.toJSON());
        }
        jsonObject.put("validFor", this.validFor);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CheckCodeRe)) return false;
        CheckCodeRe checkCodeRe = (CheckCodeRe) other;
        // Objects.equals hands the nested comparison to the equals of Event, Team and AuthRe, so
        // deep equality depends on those classes.
        return ((Objects.equals(this.event, checkCodeRe.event))
                && (Objects.equals(this.needAuth, checkCodeRe.needAuth))
                && (Objects.equals(this.needConfirmation, checkCodeRe.needConfirmation))
                && (Objects.equals(this.team, checkCodeRe.team))
                && (Objects.equals(this.user, checkCodeRe.user))
                && (Objects.equals(this.validFor, checkCodeRe.validFor)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.event, this.needAuth, this.needConfirmation, this.team, this.user, this.validFor);
    }
}
