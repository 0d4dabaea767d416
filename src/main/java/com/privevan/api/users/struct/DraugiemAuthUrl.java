/*
 * Wraps a single url string for type 1058 and moves it between org.json objects and fields: init
 * copies url after checking "_t", cast checks the tag before constructing, and toJSON writes url
 * back beside "_t".
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DraugiemAuthUrl extends ApiStruct {
    public boolean noCheck = false;

    /**
     * Authorization URL
     */
    public String url;

    public DraugiemAuthUrl() {
        super();

        this._T = 1058;
        this._CL = "Users__DraugiemAuthUrl";
    }

    public DraugiemAuthUrl(JSONObject o) throws Exception {
        super();
        this._T = 1058;
        this._CL = "Users__DraugiemAuthUrl";
        init(o);
    }

    public DraugiemAuthUrl(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1058;
        this._CL = "Users__DraugiemAuthUrl";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DraugiemAuthUrl)) return false;

        DraugiemAuthUrl other = (DraugiemAuthUrl) o;
        return Objects.equals(url, other.url)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // A missing or JSON null url leaves any earlier value in place rather than clearing it, so
        // a second init on the same instance can keep the old url.
        if (o.has("url") && !o.isNull("url"))
            this.url = o.optString("url", null);

    }

    public static DraugiemAuthUrl cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1058) return null;
        return new DraugiemAuthUrl(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        // org.json's put with a null value removes the key, so an unset url produces an object
        // holding only what the superclass wrote plus "_t".
        o.put("url", url);

        return o;
    }
}
