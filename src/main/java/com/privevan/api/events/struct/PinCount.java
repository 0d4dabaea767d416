/*
 * Carries three integer counters for one event (pins left, event id, pins taken) to and from JSON.
 * init checks the "_t" marker unless noCheck is set, then reads each counter with optInt. toJSON
 * writes the counters back together with the marker. cast returns null when the marker is missing
 * or differs.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PinCount extends ApiStruct {
    // Сколько осталось взять пинов
    public Integer available;
    // id события
    public Integer eventId;
    // Сколько взяли пинов
    public Integer used;

    /**
     * Affects only the marker comparison in init; the counters are read the same way either way.
     */
    public boolean noCheck = false;

    public PinCount() {
        this._T = 1124;
        this._CL = "Events__PinCount";
    }

    public PinCount(JSONObject obj) throws Exception {
        this._T = 1124;
        this._CL = "Events__PinCount";

        init(obj);
    }

    public PinCount(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1124;
        this._CL = "Events__PinCount";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PinCount)) return false;
        PinCount that = (PinCount) o;
        return Objects.equals(available, that.available) &&
                Objects.equals(eventId, that.eventId) &&
                Objects.equals(used, that.used);
    }

    @Override
    public int hashCode() {
        return Objects.hash(available, eventId, used);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Сколько осталось взять пинов
        this.available = obj.optInt("available");
        // id события
        this.eventId = obj.optInt("eventId");
        // Сколько взяли пинов
        this.used = obj.optInt("used");

    }

    public static PinCount cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1124) return null;
        return new PinCount(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // On a default-constructed instance these Integer fields are still null and are passed to
        // put as such; after init they always hold numbers.
        obj.put("available", available);
        obj.put("eventId", eventId);
        obj.put("used", used);
        return obj;
    }

}
