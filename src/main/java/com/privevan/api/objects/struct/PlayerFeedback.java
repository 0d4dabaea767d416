/*
 * Carries a player feedback record under tag 1216: a comment, a feedback string and a list of
 * integer options. The constructors set the tag and call init, which checks "_t" unless noCheck is
 * set and reads the three keys. toJSON writes them back with the tag, and cast builds a record
 * only for "_t":1216.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerFeedback extends ApiStruct {
    /**
     * With source retention the annotation is dropped by the compiler, so feedback can hold any
     * string, not only the three constants below; init does not check it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Feedback {}

    public static final String FEEDBACK_NEGATIVE = "negative";
    public static final String FEEDBACK_NEUTRAL = "neutral";
    public static final String FEEDBACK_POSITIVE = "positive";

    public String comment;
    public String feedback;
    public List<Integer> options = new ArrayList<>();

    public boolean noCheck = false;

    public PlayerFeedback() {
        super();
        this._T = 1216;
        this._CL = "Objects__PlayerFeedback";
    }

    public PlayerFeedback(JSONObject json) throws Exception {
        super();
        this._T = 1216;
        this._CL = "Objects__PlayerFeedback";
        init(json);
    }

    public PlayerFeedback(JSONObject json, boolean noCheck) throws Exception {
        super();
        this._T = 1216;
        this._CL = "Objects__PlayerFeedback";
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerFeedback)) return false;
        PlayerFeedback that = (PlayerFeedback) o;
        // noCheck, _T and _CL take no part in equality or the hash.
        return java.util.Objects.equals(comment, that.comment) &&
                java.util.Objects.equals(feedback, that.feedback) &&
                java.util.Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(comment, feedback, options);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;
        if (!this.noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // comment and feedback stay null when the key is absent or JSON null.
        if (json.has("comment") && !json.isNull("comment"))
            comment = json.optString("comment", null);
        if (json.has("feedback") && !json.isNull("feedback"))
            feedback = json.optString("feedback", null);
        if (json.has("options") && !json.isNull("options")) {
            JSONArray optionsArray = json.optJSONArray("options");
            // optInt turns a non-numeric element into 0, and elements are appended in array order.
            for (int i = 0; i < optionsArray.length(); i++) options.add(optionsArray.optInt(i));
        }
    }

    public static PlayerFeedback cast(JSONObject json) throws Exception {
        if (json != null && json.has("_t") && json.optInt("_t") == 1216)
            return new PlayerFeedback(json);
        else return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        json.put("comment", this.comment);
        json.put("feedback", this.feedback);
        // options is always written, as an empty array when the list is empty, while a null
        // comment or feedback is left out by put.
        JSONArray optionsArray = new JSONArray();
        for (Integer x : this.options) optionsArray.put(x);
        json.put("options", optionsArray);
        return json;
    }
}
