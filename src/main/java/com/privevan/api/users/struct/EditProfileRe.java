/*
 * Holds the result of a profile edit: an emailChanged flag, a map of error messages and the
 * current user. init checks the "_t" tag against 1185 unless noCheck is set, then fills the fields
 * from an org.json object. toJSON reverses this, and cast returns null instead of throwing when
 * the tag is absent or different.
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileRe extends ApiStruct {
    public boolean noCheck = false;

    /**
     * true, if email was changed
     */
    public Boolean emailChanged;
    /**
     * Errors
     */
    public Map<String, String> errors = new HashMap<String, String>();
    /**
     * Current user data
     */
    public User user;

    public EditProfileRe() {
        super();

        this._T = 1185;
        this._CL = "Users__EditProfileRe";
    }

    public EditProfileRe(JSONObject o) throws Exception {
        super();
        this._T = 1185;
        this._CL = "Users__EditProfileRe";
        init(o);
    }

    public EditProfileRe(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1185;
        this._CL = "Users__EditProfileRe";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditProfileRe)) return false;

        EditProfileRe other = (EditProfileRe) o;
        return Objects.equals(emailChanged, other.emailChanged)
                && Objects.equals(errors, other.errors)
                && Objects.equals(user, other.user)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(emailChanged, errors, user);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        this.emailChanged = o.isNull("emailChanged") ? null : o.optBoolean("emailChanged");

        if (o.has("errors") && !o.isNull("errors")) {
            Object errorsO = o.opt("errors");
            // Errors arrive either as an object of named messages, copied key by key, or as an
            // array keyed by position: ["bad email","too short"] becomes {"0":"bad email","1":"too
            // short"}.
            if (errorsO instanceof JSONObject) {
                JSONObject errorsJSON = (JSONObject) errorsO;
                Iterator<String> errorsIt = errorsJSON.keys();
                while (errorsIt.hasNext()) {
                    String errorsName = errorsIt.next();
                    // optString with a null default stores null for a JSON null message and the
                    // text form of any value that is not a string.
                    this.errors.put(errorsName, errorsJSON.optString(errorsName, null));
                }
            } else if (errorsO instanceof JSONArray) {
                JSONArray errorsJSON = (JSONArray) errorsO;
                for (int errorsI = 0; errorsI < errorsJSON.length(); errorsI++) {
                    this.errors.put(String.valueOf(errorsI), errorsJSON.optString(errorsI, null));
                }
            }
        }
        if (o.has("user") && !o.isNull("user"))
            this.user = new User(o.optJSONObject("user"));

    }

    public static EditProfileRe cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1185) return null;
        return new EditProfileRe(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        o.put("emailChanged", emailChanged);
        // Errors are always written as an object, even when empty, so array-shaped input comes
        // back out with its index keys rather than as an array.
        JSONObject oErrors = new JSONObject();
        for (Map.Entry<String, String> oErrorsEntry : this.errors.entrySet()) {
            oErrors.put(oErrorsEntry.getKey(), oErrorsEntry.getValue());
        }
        o.put("errors", oErrors);
        // A null user is put as null, which org.json treats as removing the key, so no "user"
        // entry appears.
        if (this.user == null)
            o.put("user", user);
        else
            o.put("user", user.toJSON());

        return o;
    }
}
