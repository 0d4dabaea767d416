/*
 * Request of type 1038 that submits an answer to a brain-teaser question. toJSON sends "_t",
 * "answer" and "questionId", and the reply is parsed into a Question stored in re.
 */
package com.privevan.api.brainteaser;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.brainteaser.struct.Question;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerQuestion extends ApiMethod<Question> {
    public Integer questionId;
    public Integer answer;

    public AnswerQuestion() {
        _T = 1038;
        _CL = "BrainTeaser__AnswerQuestion";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Question> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        this.re = new Question(response);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = super.toJSON();
        object.put("_t", _T);
        // With org.json, putting a null value removes the key, so an unset answer or questionId is
        // left out of the request.
        object.put("answer", answer);
        object.put("questionId", questionId);
        return object;
    }
}
