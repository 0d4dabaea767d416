/*
 * Saves a player's feedback on one object and parses the reply into a PlayerFeedback. The caller
 * sets a feedback string (the three constants give its spellings), an optional comment,
 * coordinates, a temporary id and a list of option ids. toJSON writes all of them under type code
 * 1218, nesting coordinates through their own toJSON, and _re stores the reply in re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.PlayerFeedback;
import com.privevan.api.privevan.struct.Coordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavePlayerFeedback extends ApiMethod<PlayerFeedback> {

    /**
     * The SOURCE retention means this marker exists only for compile-time tools and leaves nothing
     * in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Feedback{}

    /**
     * These are the intended values for feedback, but the field is a plain String and toJSON sends
     * whatever it holds without checking.
     */
    public static final String FEEDBACK_POSITIVE = "positive";
    public static final String FEEDBACK_NEUTRAL = "neutral";
    public static final String FEEDBACK_NEGATIVE = "negative";

    public String comment;
    public Coordinates coordinates;
    public Coordinates exifCoordinates;
    public String feedback;
    public Integer objectId;
    /**
     * Starts as an empty list, so toJSON always emits an options array, [] when nothing was added,
     * and never omits the key.
     */
    public List<Integer> options = new ArrayList<>();
    public Integer tmpId;

    public SavePlayerFeedback() {
        _T = 1218;
        _CL = "Objects__SavePlayerFeedback";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<PlayerFeedback> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PlayerFeedback(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        json.put("comment", comment);
        // A null coordinates or exifCoordinates value removes its key through put(null), so the
        // server sees it as absent instead of as JSON null.
        if (coordinates == null)
            json.put("coordinates", coordinates);
        else
            json.put("coordinates", coordinates.toJSON());
        if (exifCoordinates == null)
            json.put("exifCoordinates", exifCoordinates);
        else
            json.put("exifCoordinates", exifCoordinates.toJSON());
        json.put("feedback", feedback);
        json.put("objectId", objectId);
        // The list order is kept. For example, options [3, 7] is serialised as "options":[3,7].
        JSONArray array = new JSONArray();
        for (Integer intObject : options)
            array.put(intObject);
        json.put("options", array);
        json.put("tmpId", tmpId);

        return json;
    }
}
