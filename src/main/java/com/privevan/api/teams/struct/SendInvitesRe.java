/*
 * Maps a JSON object holding an ok flag and a map of error strings to fields and back. The
 * constructors set the type values and call init, which checks "_t" unless noCheck is set; cast
 * returns an instance only when "_t" is 1189, and toJSON writes both fields back.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendInvitesRe extends ApiStruct {

    /**
     * Starts empty, and init only adds to it, so calling init twice on one object merges both sets
     * of errors.
     */
    public Map<String, String> errors = new HashMap<>();

    public Boolean ok;

    public SendInvitesRe(JSONObject j) throws Exception {
        this._T = 1189;
        this._CL = "Teams__SendInvitesRe";

        init(j);
    }

    public SendInvitesRe(JSONObject j, boolean is) throws Exception {
        this._T = 1189;
        this._CL = "Teams__SendInvitesRe";
        this.noCheck = is;

        init(j);
    }

    public SendInvitesRe() {
        this._T = 1189;
        this._CL = "Teams__SendInvitesRe";

    }

    public boolean noCheck = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendInvitesRe)) return false;
        SendInvitesRe sendInvitesRe = (SendInvitesRe) o;
        return Objects.equals(errors, sendInvitesRe.errors) &&
Objects.equals(ok, sendInvitesRe.ok);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errors, ok);
    }

    public void init(JSONObject j) throws Exception {
        if ( j == null ) return;

            if(!this.noCheck && j.has("_t") && j.optInt("_t") != this._T) {
                throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");
            }

        if ( j.has("errors") && !j.isNull("errors") ) {
                // The errors value may be an object or an array; any other kind of value leaves
                // the map unchanged.
                Object value = j.opt("errors");
                if ( value instanceof JSONObject ) {
                    Iterator it = ((JSONObject) value).keys();
                    while (it.hasNext()) {
                        String k = (String) it.next();
                        // Non-string values are stored in their string form, and an explicit JSON
                        // null is stored as a null entry.
                        errors.put(k, ((JSONObject)value).optString(k, null));
                    }
                } else if ( value instanceof JSONArray ) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        // An array is keyed by position, so ["a","b"] becomes {"0":"a","1":"b"}.
                        errors.put(String.valueOf(i), ((JSONArray)value).optString(i, null));
                    }
                }
            }
        // A missing or explicit null ok stays null instead of turning into false.
        ok = j.isNull("ok") ? null : j.optBoolean("ok");
    }

    public static SendInvitesRe cast(JSONObject j) throws Exception {
        SendInvitesRe res = null;
        if ( j != null && j.has("_t") ) {
            if ( j.optInt("_t") == 1189 ) {
                res = new SendInvitesRe(j);
            } else {
                return null;
            }
        }

        return res;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        JSONObject mapJo = new JSONObject();
        // The errors object is always written, even when it is empty, and put drops any entry
        // whose value is null.
        for(Map.Entry<String, String> m : errors.entrySet()) {
            mapJo.put(m.getKey(), m.getValue());
        }
        j.put("errors", mapJo);
        j.put("ok", this.ok);

        return j;
    }

}
