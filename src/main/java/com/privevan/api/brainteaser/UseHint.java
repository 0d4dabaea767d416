/*
 * Request of type 1252 that uses a hint on one question. It sends "_t" and "questionId" and parses
 * the reply into the updated Question held in re.
 */
package com.privevan.api.brainteaser;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.brainteaser.struct.Question;

import org.json.JSONException;
import org.json.JSONObject;

public class UseHint extends ApiMethod<Question> {
    public Integer questionId;

    public UseHint() {
        _T = 1252;
        _CL = "BrainTeaser__UseHint";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Question> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // The constructor throws when the reply's "_t" is present but is not 1035.
        this.re = new Question(response);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = super.toJSON();
        object.put("_t", _T);
        object.put("questionId", questionId);
        return object;
    }
}
