/*
 * Brain-teaser question struct, type 1035, read from and written back to JSON. The JSON
 * constructors set the tag and then call init, which checks "_t" unless noCheck is set and fills
 * each field; toJSON writes the fields back under the same keys, nesting the inner question
 * through its own toJSON. cast builds an instance only for objects tagged 1035, and equals and
 * hashCode cover the eight data fields but not noCheck.
 */
package com.privevan.api.brainteaser.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Question extends ApiStruct {
    public boolean noCheck = false;
    public Integer correctAnswer;
    public String explanation;
    public Integer id;
    public Boolean isAnswered;
    public Integer order;
    public Integer points;
    public com.privevan.api.privevan.struct.Question question;
    public Boolean wasHintUsed;

    public Question() {
        _T = 1035;
        _CL = "BrainTeaser__Question";
    }

    public Question(JSONObject object) throws Exception {
        _T = 1035;
        _CL = "BrainTeaser__Question";
        init(object);
    }

    public Question(JSONObject object, boolean noCheck) throws Exception {
        _T = 1035;
        _CL = "BrainTeaser__Question";
        this.noCheck = noCheck;
        init(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Question)) return false;
        Question question1 = (Question) o;
        // noCheck is left out, matching hashCode, so two questions with the same data but
        // different flags are equal.
        return Objects.equals(correctAnswer, question1.correctAnswer) &&
               Objects.equals(explanation, question1.explanation) &&
               Objects.equals(id, question1.id) && Objects.equals(isAnswered, question1.isAnswered) &&
               Objects.equals(order, question1.order) &&
               Objects.equals(points, question1.points) && Objects.equals(question, question1.question) &&
               Objects.equals(wasHintUsed, question1.wasHintUsed);
    }

    @Override
    public int hashCode() {
        return Objects.hash(correctAnswer, explanation, id, isAnswered, order, points, question, wasHintUsed);
    }

    public void init(JSONObject object) throws Exception {
        if (object == null) return;
        // The tag is checked only when present, so {} passes while {"_t":1036} throws.
        if (!noCheck && object.has("_t") && object.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        correctAnswer = null;
        // isNull is also true for a missing key, so an absent or null value leaves correctAnswer
        // null, and a non-numeric one becomes 0 through optInt.
        if (!object.isNull("correctAnswer")) {
            correctAnswer = object.optInt("correctAnswer");
        }
        // When the key is absent or null, explanation keeps any earlier value instead of being
        // reset the way correctAnswer is.
        if (object.has("explanation") && !object.isNull("explanation")) {
            explanation = object.optString("explanation", null);
        }
        // optInt yields 0 for a missing key, so id, order and points are never null after init; a
        // reply without "points" gives 0.
        id = object.optInt("id");
        isAnswered = null;
        if (!object.isNull("isAnswered")) {
            isAnswered = object.optBoolean("isAnswered");
        }
        order = object.optInt("order");
        points = object.optInt("points");
        // An absent or null "question" leaves the nested question unchanged.
        if (object.has("question") && !object.isNull("question")) {
            question = new com.privevan.api.privevan.struct.Question(object.optJSONObject("question"));
        }
        wasHintUsed = null;
        if (!object.isNull("wasHintUsed")) {
            wasHintUsed = object.optBoolean("wasHintUsed");
        }
    }

    /**
     * Returns null instead of throwing when the tag is missing or differs, for example 1036 gives
     * null.
     */
    public static Question cast(JSONObject object) throws Exception {
        if (object == null || !object.has("_t")) return null;
        if (object.optInt("_t") != 1035) return null;
        return new Question(object);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = super.toJSON();
        object.put("_t", _T);
        object.put("correctAnswer", correctAnswer);
        object.put("explanation", explanation);
        object.put("id", id);
        object.put("isAnswered", isAnswered);
        object.put("order", order);
        object.put("points", points);
        // A null nested question removes the "question" key under org.json put, so it is left out
        // rather than written as JSON null.
        if (question == null)
            object.put("question", question);
        else
            object.put("question", question.toJSON());
        object.put("wasHintUsed", wasHintUsed);
        return object;
    }
}
