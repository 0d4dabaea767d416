/*
 * Holds a registration result of type 1183: a new apiKey, a map of errors and the user.
 * Constructors set _T and _CL, and optionally noCheck, then call init, which reads the fields from
 * an org.json object. toJSON writes them back, and cast checks the "_t" tag before constructing.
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

public class RegisterRe extends ApiStruct {
    public boolean noCheck = false;

    /**
     * API Key
     */
    public String apiKey;
    /**
     * Errors
     */
    public Map<String, String> errors = new HashMap<String, String>();
    /**
     * Current user
     */
    public User user;

    public RegisterRe() {
        super();

        this._T = 1183;
        this._CL = "Users__RegisterRe";
    }

    public RegisterRe(JSONObject o) throws Exception {
        super();
        this._T = 1183;
        this._CL = "Users__RegisterRe";
        init(o);
    }

    public RegisterRe(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1183;
        this._CL = "Users__RegisterRe";
        this.noCheck = noCheck;
        // noCheck is set before init because init reads it in its first step to decide whether a
        // wrong "_t" throws.
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegisterRe)) return false;

        RegisterRe other = (RegisterRe) o;
        // Equality and hashCode use the three data fields only; noCheck and the tag fields are not
        // compared.
        return Objects.equals(apiKey, other.apiKey)
                && Objects.equals(errors, other.errors)
                && Objects.equals(user, other.user)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(apiKey, errors, user);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // apiKey is overwritten only when the key holds a non-null value; a value that is not a
        // string is stored as its text form.
        if (o.has("apiKey") && !o.isNull("apiKey"))
            this.apiKey = o.optString("apiKey", null);

        if (o.has("errors") && !o.isNull("errors")) {
            Object errorsO = o.opt("errors");
            // Object-shaped errors keep their names; array-shaped ones are keyed by index, so
            // ["taken"] becomes {"0":"taken"}.
            if (errorsO instanceof JSONObject) {
                JSONObject errorsJSON = (JSONObject) errorsO;
                Iterator<String> errorsIt = errorsJSON.keys();
                while (errorsIt.hasNext()) {
                    String errorsName = errorsIt.next();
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

    public static RegisterRe cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        // cast returns null rather than throwing for a missing or different tag; a matching object
        // is then parsed with the check on.
        if (o.optInt("_t") != 1183) return null;
        return new RegisterRe(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        o.put("apiKey", apiKey);
        // The errors object is built fresh from the map on each call and written even when the map
        // is empty.
        JSONObject oErrors = new JSONObject();
        for (Map.Entry<String, String> oErrorsEntry : this.errors.entrySet()) {
            oErrors.put(oErrorsEntry.getKey(), oErrorsEntry.getValue());
        }
        o.put("errors", oErrors);
        if (this.user == null)
            o.put("user", user);
        else
            o.put("user", user.toJSON());

        return o;
    }
}
