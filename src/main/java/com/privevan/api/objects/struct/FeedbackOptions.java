/*
 * Wraps the list of feedback options sent by the server. init reads the type code 1214 check and
 * then the options array, building each element as a FeedbackOption. toJSON writes them back as an
 * array in list order. equals and hashCode look only at the list, so a null reply leaves an empty
 * list.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackOptions extends ApiStruct {

    public List<FeedbackOption> options = new ArrayList<>();
    /**
     * Bypasses the _t check in init only; it is not passed on to the nested FeedbackOption parses.
     */
    public boolean noCheck = false;

    public FeedbackOptions() {
        _T = 1214;
        _CL = "Objects__FeedbackOptions";
    }

    public FeedbackOptions(JSONObject jsonObject) throws Exception {
        _T = 1214;
        _CL = "Objects__FeedbackOptions";
        init(jsonObject);
    }

    public FeedbackOptions(JSONObject jsonObject, boolean noCheck) throws Exception {
        _T = 1214;
        _CL = "Objects__FeedbackOptions";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedbackOptions)) return false;
        FeedbackOptions that = (FeedbackOptions) o;
        return java.util.Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(options);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        if (!noCheck && j.has("_t") && j.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // If options is absent or JSON null, the list stays empty. If it holds something other
        // than an array, optJSONArray returns null and the length call below throws.
        if (j.has("options") && !j.isNull("options")) {
            JSONArray array = j.optJSONArray("options");
            for (int i = 0; i < array.length(); i++) {
                // Each element uses the one-argument constructor, so an element whose _t is
                // present but not 1213 throws even when this object has noCheck set. A non-object
                // element becomes an option with null fields.
                options.add(new FeedbackOption(array.optJSONObject(i)));
            }
        }
    }

    public static FeedbackOptions cast(JSONObject j) throws Exception {
        // This returns null rather than throwing when _t is absent or is not 1214, whereas the
        // constructors accept a missing _t.
        if (j == null || !j.has("_t")) return null;
        if (j.optInt("_t") != 1214) return null;
        return new FeedbackOptions(j);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        JSONArray array = new JSONArray();
        // Each option's toJSON re-emits its own _t, caption and id, so the output can be parsed
        // back by init.
        for (FeedbackOption o : options)
        array.put(o.toJSON());
        json.put("options", array);

        return json;
    }
}
