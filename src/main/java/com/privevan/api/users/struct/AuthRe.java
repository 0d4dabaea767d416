/*
 * Holds an authentication result of type 1055 (apiKey, user, wasTempUser) and converts it to and
 * from org.json objects. Constructors set _T and _CL, then call init, which checks the "_t" tag
 * unless noCheck is set and copies each present field. cast returns null on a missing or different
 * tag, and toJSON writes the fields back with "_t" added.
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRe extends ApiStruct {
    /**
     * When true, init skips the "_t" comparison; it must be set before init runs, which is why the
     * two-argument constructor assigns it first.
     */
    public boolean noCheck = false;

    /**
     * API Key
     */
    public String apiKey;
    /**
     * User
     */
    public User user;
    /**
     * true, if the user was a temporary user
     */
    public Boolean wasTempUser;

    public AuthRe() {
        super();

        this._T = 1055;
        this._CL = "Users__AuthRe";
    }

    public AuthRe(JSONObject o) throws Exception {
        super();
        this._T = 1055;
        this._CL = "Users__AuthRe";
        init(o);
    }

    public AuthRe(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1055;
        this._CL = "Users__AuthRe";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthRe)) return false;

        AuthRe other = (AuthRe) o;
        return Objects.equals(apiKey, other.apiKey)
                && Objects.equals(user, other.user)
                && Objects.equals(wasTempUser, other.wasTempUser)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(apiKey, user, wasTempUser);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        // A missing "_t" passes; a present "_t" that cannot be read as a number reads as 0 through
        // optInt and so throws.
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        if (o.has("apiKey") && !o.isNull("apiKey"))
            this.apiKey = o.optString("apiKey", null);

        if (o.has("user") && !o.isNull("user"))
            this.user = new User(o.optJSONObject("user"));

        // Unlike apiKey and user, this field is reset on every init: a missing or JSON null key
        // yields null, and any other value goes through optBoolean, which gives false for anything
        // it cannot read as a boolean.
        this.wasTempUser = o.isNull("wasTempUser") ? null : o.optBoolean("wasTempUser");

    }

    public static AuthRe cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1055) return null;
        return new AuthRe(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        o.put("apiKey", apiKey);
        if (this.user == null)
            o.put("user", user);
        else
            o.put("user", user.toJSON());
        o.put("wasTempUser", wasTempUser);

        return o;
    }
}
