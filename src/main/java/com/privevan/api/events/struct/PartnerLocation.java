/*
 * Maps a partner-owned point (coordinates, numeric id, partner name) between an org.json object
 * and public fields. The JSON constructors hand off to init, which compares a present "_t" with
 * this type's code unless noCheck is set, then copies each field. toJSON writes the fields back
 * under the same keys. cast is the lenient entry point: it returns null instead of throwing when
 * the marker is missing or different. equals and hashCode cover only the three data fields, not
 * noCheck.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerLocation extends ApiStruct {
    // Координаты POI
    public Coordinates coordinates;
    // id POI
    public Integer id;
    // Партнер, которому принадлежит POI
    public String partner;

    /**
     * When true, init skips the "_t" comparison, so data tagged with another type code is still
     * read field by field.
     */
    public boolean noCheck = false;

    public PartnerLocation() {
        this._T = 1107;
        this._CL = "Events__PartnerLocation";
    }

    public PartnerLocation(JSONObject obj) throws Exception {
        this._T = 1107;
        this._CL = "Events__PartnerLocation";

        init(obj);
    }

    public PartnerLocation(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1107;
        this._CL = "Events__PartnerLocation";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartnerLocation)) return false;
        PartnerLocation that = (PartnerLocation) o;
        return Objects.equals(coordinates, that.coordinates) &&
                Objects.equals(id, that.id) &&
                Objects.equals(partner, that.partner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinates, id, partner);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        // A missing "_t" passes, and only a present marker with a different value throws; the
        // check runs before any field is assigned.
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Координаты POI
        if (obj.has("coordinates") && !obj.isNull("coordinates")) {
            this.coordinates = new Coordinates(obj.optJSONObject("coordinates"));
        }
        // id POI
        this.id = obj.optInt("id");
        // Партнер, которому принадлежит POI
        if (obj.has("partner") && !obj.isNull("partner")) {
            this.partner = obj.optString("partner", null);
        }

    }

    /**
     * Unlike the constructor, this returns null rather than throwing: {"_t":1108} gives null, and
     * so does an object without "_t" that the constructor would accept.
     */
    public static PartnerLocation cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1107) return null;
        return new PartnerLocation(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        if (coordinates == null) {
            // The null branch keeps toJSON from calling coordinates.toJSON() on null, which would
            // throw NullPointerException.
            obj.put("coordinates", null);
        } else {
            obj.put("coordinates", coordinates.toJSON());
        }
        obj.put("id", id);
        obj.put("partner", partner);
        return obj;
    }

}
