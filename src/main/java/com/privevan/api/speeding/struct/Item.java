/*
 * Holds one speeding record (an id, a timestamp and a list of Location points) and converts it to
 * and from JSON. Both JSON constructors set the type number 1112 and call init. init rejects an
 * object whose "_t" differs from 1112 unless noCheck was set first, then fills the fields. toJSON
 * writes the same keys back with each Location nested, and cast returns an Item only when "_t" is
 * present and equals 1112, otherwise null.
 */
package com.privevan.api.speeding.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item extends ApiStruct {

    public Integer id;
    public List<Location> locations = new ArrayList<>();
    public Integer ts;
    /**
     * When true, init skips the type check; the two-argument constructor sets it before calling
     * init, which is the only order in which it takes effect.
     */
    public boolean noCheck = false;

    public Item() {
        _T = 1112;
        _CL = "Speeding__Item";
    }

    public Item(JSONObject js) throws Exception {
        this._T = 1112;
        this._CL = "Speeding__Item";
        init(js);
    }

    public Item(JSONObject js, boolean useForCast) throws Exception {
        this._T = 1112;
        this._CL = "Speeding__Item";
        this.noCheck = useForCast;
        init(js);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Item)) return false;
        Item item = (Item) o;
        // noCheck is left out, so Items parsed with and without the type check compare equal;
        // hashCode uses the same three fields to stay consistent with this.
        return Objects.equals(id, item.id) &&
                Objects.equals(locations, item.locations) &&
                Objects.equals(ts, item.ts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, locations, ts);
    }

    public void init(JSONObject js) throws Exception {
        if (js == null) return;
        if (!this.noCheck && js.has("_t") && js.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optInt falls back to 0 for a missing or non-numeric id, so after init id is never null;
        // the same holds for ts below.
        this.id = js.optInt("id");
        // An absent or JSON-null locations key leaves the list untouched; otherwise entries are
        // appended to whatever the list already holds.
        if (js.has("locations") && !js.isNull("locations")) {
            JSONArray arr = js.optJSONArray("locations");
            for (int i = 0; i < arr.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and
                // Location.init returns at once on null, leaving that Location with null fields.
                this.locations.add(new Location(arr.optJSONObject(i)));
            }
        }
        this.ts = js.optInt("ts");
    }

    /**
     * Cast a JSONObject to a Item
     */
    public static Item cast(JSONObject js) throws Exception {
        // Example: {"_t":1112} yields an Item with id 0, ts 0 and no locations; {"_t":1111} or an
        // object without "_t" yields null.
        if (js == null || !js.has("_t")) return null;
        return (js.optInt("_t") == 1112) ? new Item(js) : null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("id", id);
        JSONArray arr = new JSONArray();
        for(Location item: this.locations){
            arr.put(item.toJSON());
        }
        json.put("locations", arr);
        json.put("ts", ts);
        return json;
    }

}
