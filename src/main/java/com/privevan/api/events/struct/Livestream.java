package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Livestream model class
 * Contains the respective fields of API object, as well as serialization methods
 */
public class Livestream extends ApiStruct {
    /**
     * After init liveAt is never null: a missing, null or non-numeric value becomes 0. youtubeId
     * stays null when absent.
     */
    public Integer liveAt;
    public String youtubeId;

    public boolean noCheck = false;

    public Livestream() {
        _T = 1127;
        _CL = "Events__Livestream";
    }   //Constructor ensures correct _T and _CL value

    public Livestream(JSONObject json) throws Exception {
        this._T = 1127;
        this._CL = "Events__Livestream";
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    public Livestream(JSONObject json, boolean allowAnyType) throws Exception {
        this._T = 1127;
        this._CL = "Events__Livestream";
        noCheck = allowAnyType;
        init(json);
    } //Constructor from JSONObject ensures correct _T and _CL value

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Livestream)) return false;
        Livestream that = (Livestream) o;
        return Objects.equals(liveAt, that.liveAt) && Objects.equals(youtubeId, that.youtubeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(liveAt, youtubeId);
    }

    /**
     * Fills the Livestream object fields with data from JSONObject parameter
     * @param json - data source
     */
    public void init(JSONObject json) throws Exception {
        //Fill the object fields with the relevant json data
        if (json == null) return;
        // A missing _t passes. A present but different or non-numeric _t throws unless noCheck is
        // set.
        if (!noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // Decimals truncate and numeric strings parse, e.g. "120" gives 120.
        liveAt = json.optInt("liveAt");
        if (json.has("youtubeId") && !json.isNull("youtubeId"))
            youtubeId = json.optString("youtubeId", null);
    }

    /**
     * Casts the data from JSONObject parameter to Livestream object
     * @param json - data source
     * @return Livestream object
     */
    public static Livestream cast(JSONObject json) throws Exception {

        if (json == null || !json.has("_t")) return null;
        // Returns null without a matching _t, where the constructor would accept a missing one.
        if (json.optInt("_t") != 1127) return null;
        return new Livestream(json);
    }

    /**
     * Generate a JSONObject based on Livestream object field values
     * @return JSONObject object
     * @throws JSONException if object creation has failed
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        //Fill the json values with relevant object fields
        json.put("liveAt", liveAt);
        // A null youtubeId is omitted, since put with null removes the key. liveAt is always
        // written after init.
        json.put("youtubeId", youtubeId);
        return json;
    }
}
