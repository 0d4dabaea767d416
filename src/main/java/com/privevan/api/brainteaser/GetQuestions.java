/*
 * Request of type 1037 that fetches the brain-teaser question list. It sends only "_t" and parses
 * the reply into a Questions object stored in re, which deliverSuccess passes to the listener.
 */
package com.privevan.api.brainteaser;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.brainteaser.struct.Questions;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuestions extends ApiMethod<Questions> {
    public GetQuestions() {
        _T = 1037;
        _CL = "BrainTeaser__GetQuestions";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Questions> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // The Questions constructor throws when the reply carries a "_t" other than 1036, so _re
        // fails instead of setting re.
        this.re = new Questions(response);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = super.toJSON();
        object.put("_t", _T);
        return object;
    }
}
