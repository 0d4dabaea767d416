/*
 * Holds one selectable feedback option: a caption and a numeric id. It is built from JSON with an
 * optional type check against code 1213 and serialised back with that code. init does the reading
 * for every JSON constructor, and cast is a non-throwing filter that only builds an instance when
 * _t is present and matches.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackOption extends ApiStruct {

    public String caption;
    public Integer id;
    /**
     * When true, init skips the _t check. It is set only by the two-argument constructor, and
     * equals and hashCode ignore it.
     */
    public boolean noCheck = false;

    public FeedbackOption() {
        _T = 1213;
        _CL = "Objects__FeedbackOption";
    }

    public FeedbackOption(JSONObject jsonObject) throws Exception {
        _T = 1213;
        _CL = "Objects__FeedbackOption";
        init(jsonObject);
    }

    public FeedbackOption(JSONObject jsonObject, boolean noCheck) throws Exception {
        _T = 1213;
        _CL = "Objects__FeedbackOption";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedbackOption)) return false;
        FeedbackOption that = (FeedbackOption) o;
        // Equality uses caption and id only, matching hashCode, so two options from differently
        // checked parses still compare equal.
        return java.util.Objects.equals(caption, that.caption) &&
                java.util.Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(caption, id);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // A missing _t passes this check; only a present, different code (a non-numeric one reads
        // as 0) throws.
        if (!noCheck && j.has("_t") && j.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if (j.has("caption") && !j.isNull("caption"))
            caption = j.optString("caption", null);
        // optInt yields 0 when id is missing or not numeric, so a parsed option never has a null
        // id. Only the no-argument constructor or a null input leaves it null.
        id = j.optInt("id");
    }

    public static FeedbackOption cast(JSONObject j) throws Exception {
        // Unlike the constructor, cast returns null instead of throwing when _t is absent or
        // differs, for example a _t of 1214 yields null.
        if (j == null || !j.has("_t")) return null;
        if (j.optInt("_t") != 1213) return null;
        return new FeedbackOption(j);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        json.put("caption", caption);
        json.put("id", id);

        return json;
    }
}
