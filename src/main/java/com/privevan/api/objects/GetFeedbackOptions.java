/*
 * Builds the request for the list of feedback options and turns the server's reply into a
 * FeedbackOptions. The constructor fixes the type code 1215 and the class label. toJSON sends that
 * code on top of the base fields, and _re stores the parsed reply in re for the success listener.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.FeedbackOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFeedbackOptions extends ApiMethod<FeedbackOptions> {

    public GetFeedbackOptions() {
        _T = 1215;
        _CL = "Objects__GetFeedbackOptions";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<FeedbackOptions> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // The FeedbackOptions constructor throws if the reply carries a _t other than 1214, so a
        // mismatched response surfaces as an exception here.
        re = new FeedbackOptions(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);

        return json;
    }
}
