/*
 * Collects Rule objects under string keys. They are read from "rules", given either as a JSON
 * object or as an array, and always written back as an object. init runs the usual "_t" check
 * unless noCheck is set, then fills the map, building each Rule with its own check enabled. cast
 * returns null when the marker is absent or differs from this type's code.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rules extends ApiStruct {
    /**
     * init only puts into this map, so a second init merges entries and overwrites equal keys.
     */
    public Map<String, Rule> rules = new HashMap<String, Rule>();

    public boolean noCheck = false;

    public Rules() {
        this._T = 1096;
        this._CL = "Events__Rules";
    }

    public Rules(JSONObject obj) throws Exception {
        this._T = 1096;
        this._CL = "Events__Rules";

        init(obj);
    }

    public Rules(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1096;
        this._CL = "Events__Rules";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rules)) return false;
        Rules that = (Rules) o;
        return Objects.equals(rules, that.rules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rules);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if (obj.has("rules") && !obj.isNull("rules")) {
            // A value that is neither an object nor an array is ignored, and the map keeps its
            // contents.
            Object rulesObj = obj.opt("rules");
            if (rulesObj instanceof JSONObject) {
                JSONObject rulesJson = ((JSONObject) rulesObj);
                Iterator<String> it = rulesJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // A non-object value under a key gives optJSONObject null, and new Rule(null)
                    // returns a Rule whose data and type stay null and whose images map is empty.
                    this.rules.put(key, new Rule(rulesJson.optJSONObject(key)));
                }
            } else if (rulesObj instanceof JSONArray) {
                JSONArray rulesJson = ((JSONArray) rulesObj);
                for (int i = 0; i < rulesJson.length(); i++) {
                    // Array positions become string keys: the third element is stored under "2".
                    this.rules.put(String.valueOf(i), new Rule(rulesJson.optJSONObject(i)));
                }
            }
        }

    }

    public static Rules cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1096) return null;
        return new Rules(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        // Entries that came from an array go back out under object keys "0", "1" and so on, so the
        // output shape can differ from the input while holding the same entries.
        JSONObject rulesJsonObj = new JSONObject();
        for (Map.Entry<String, Rule> i : rules.entrySet()) {
            rulesJsonObj.put(i.getKey(), i.getValue().toJSON());
        }
        obj.put("rules", rulesJsonObj);
        return obj;
    }

}
