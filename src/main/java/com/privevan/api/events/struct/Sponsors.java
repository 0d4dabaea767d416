/*
 * Holds two ordered lists of Sponsor under type number 1048. init checks the tag, then read
 * appends each element of the main and other arrays to the matching list. toJSON writes both lists
 * back through write, always as arrays, which are empty when a list is empty.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sponsors of an event: the main ones and the others. Both lists are never null.
 */
public class Sponsors extends ApiStruct {

    public boolean noCheck = false;

    public List<Sponsor> main = new ArrayList<>();
    public List<Sponsor> other = new ArrayList<>();

    public Sponsors() {
        this._T = 1048;
        this._CL = "Events__Sponsors";
    }

    public Sponsors(JSONObject data) throws Exception {
        this();
        init(data);
    }

    public Sponsors(JSONObject data, boolean noCheck) throws Exception {
        this();
        this.noCheck = noCheck;
        init(data);
    }

    public void init(JSONObject data) throws Exception {
        if (data == null) return;
        if (!noCheck && data.has("_t") && data.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // read appends, so calling init again on the same object adds to the sponsors it already
        // holds.
        read(data.optJSONArray("main"), main);
        read(data.optJSONArray("other"), other);
    }

    private static void read(JSONArray array, List<Sponsor> into) throws Exception {
        if (array == null) return;
        // Each item is built with the check on, so a nested _t other than 1047 throws even when
        // this object has noCheck set; a non-object element yields a Sponsor with every field
        // null.
        for (int i = 0; i < array.length(); i++) into.add(new Sponsor(array.optJSONObject(i)));
    }

    private static JSONArray write(List<Sponsor> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Sponsor sponsor : list) array.put(sponsor.toJSON());
        return array;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", this._T);
        obj.put("main", write(main));
        obj.put("other", write(other));
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sponsors)) return false;
        Sponsors sponsors = (Sponsors) o;
        // List equality is ordered: the same sponsors in another order are not equal.
        return Objects.equals(main, sponsors.main) && Objects.equals(other, sponsors.other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(main, other);
    }
}
