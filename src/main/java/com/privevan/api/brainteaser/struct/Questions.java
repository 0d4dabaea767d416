/*
 * List of brain-teaser questions, type 1036. init checks "_t" the same way Question does and
 * appends a Question for each element of the "questions" array. toJSON writes back an array built
 * from each element's toJSON, and cast returns null unless the tag is 1036.
 */
package com.privevan.api.brainteaser.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions extends ApiStruct {
    public boolean noCheck = false;
    /**
     * init appends to this list without clearing it, so calling init twice on one object
     * duplicates the entries.
     */
    public List<Question> questions = new ArrayList<Question>();

    public Questions() {
        _T = 1036;
        _CL = "BrainTeaser__Questions";
    }

    public Questions(JSONObject object) throws Exception {
        _T = 1036;
        _CL = "BrainTeaser__Questions";
        init(object);
    }

    public Questions(JSONObject object, boolean noCheck) throws Exception {
        _T = 1036;
        _CL = "BrainTeaser__Questions";
        this.noCheck = noCheck;
        init(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Questions)) return false;
        Questions questions1 = (Questions) o;
        // Equality depends on list order and on Question.equals for each element.
        return Objects.equals(questions, questions1.questions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(questions);
    }

    public void init(JSONObject object) throws Exception {
        if (object == null) return;
        if (!noCheck && object.has("_t") && object.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        if (object.has("questions") && !object.isNull("questions")) {
            // A value that is not an array makes list null, and then the loop throws
            // NullPointerException.
            JSONArray list = object.optJSONArray("questions");
            for (int i = 0; i < list.length(); i++) {
                // Elements are parsed with the tag check on, because noCheck is not passed down. A
                // non-object element yields null from optJSONObject, and Question.init returns
                // early on null, so it becomes a Question whose data fields are all null.
                questions.add(new Question(list.optJSONObject(i)));
            }
        }
    }

    public static Questions cast(JSONObject object) throws Exception {
        if (object == null || !object.has("_t")) return null;
        if (object.optInt("_t") != 1036) return null;
        return new Questions(object);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = super.toJSON();
        object.put("_t", _T);
        // An empty list still writes "questions": [], so the key is always present in the output.
        JSONArray questionsList = new JSONArray();
        for (Question question : questions) {
            questionsList.put(question.toJSON());
        }
        object.put("questions", questionsList);
        return object;
    }
}
