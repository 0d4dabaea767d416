/*
 * Carries a single isTester flag for type 1234. init reads it from an org.json object after the
 * "_t" check, toJSON writes it back, and cast returns null for objects without a matching tag.
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Extra extends ApiStruct {
    public boolean noCheck = false;

    /**
     * true, if user is a tester
     */
    public Boolean isTester;

    public Extra() {
        super();

        this._T = 1234;
        this._CL = "Users__Extra";
    }

    public Extra(JSONObject o) throws Exception {
        super();
        this._T = 1234;
        this._CL = "Users__Extra";
        init(o);
    }

    public Extra(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1234;
        this._CL = "Users__Extra";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Extra)) return false;

        Extra other = (Extra) o;
        return Objects.equals(isTester, other.isTester)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTester);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // A missing or JSON null isTester gives null rather than false, keeping an unknown flag
        // apart from a false one; a value that optBoolean cannot read as a boolean becomes false.
        this.isTester = o.isNull("isTester") ? null : o.optBoolean("isTester");

    }

    public static Extra cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1234) return null;
        return new Extra(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        // A null isTester goes through put(String, Object) and so drops the key instead of writing
        // JSON null.
        o.put("isTester", isTester);

        return o;
    }
}
