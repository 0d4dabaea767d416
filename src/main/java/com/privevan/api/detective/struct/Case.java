package com.privevan.api.detective.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Contains details about the case */
public class Case extends ApiStruct {
    public String answer;
    public Boolean answerAccepted;
    public Boolean canAnswer;
    public List<Clue> clues = new ArrayList<Clue>();
    public String correctAnswer;
    public Integer id;
    public Boolean isAnswered;
    public Integer minClues;
    public Integer points;
    public String question;
    public Integer submissionCount;
    public Integer submissions;
    public boolean noCheck = false;

    /**
     * Leaves clues empty and every other field null. toJSON then writes only "_t" and an empty
     * "clues" array.
     */
    public Case() {
        this._T = 1161;
        this._CL = "Detective__Case";
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @throws Exception if type is not equals to the class type
     */
    public Case(JSONObject object) throws Exception {
        this._T = 1161;
        this._CL = "Detective__Case";

        init(object);
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @param noCheck if it is <i>true</i> - don't check the struct type and initialize as its allowed
     * @throws Exception if type is not equals to a class type and noCheck is <i>false</i>
     */
    public Case(JSONObject object, boolean noCheck) throws Exception {
        this._T = 1161;
        this._CL = "Detective__Case";
        // Must be set before init, which reads it for the type check.
        this.noCheck = noCheck;

        init(object);
    }

    /**
     * Compare this object with another one.
     * @param o another object to compare
     * @return true: the object is equals to this one,
     *         false: the object isn't equal to this one
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Case)) return false;

        Case other = (Case) o;

        // noCheck is not compared. hashCode must list exactly the same fields as this.
        return Objects.equals(answer, other.answer) &&
               Objects.equals(answerAccepted, other.answerAccepted) &&
               Objects.equals(canAnswer, other.canAnswer) &&
               Objects.equals(clues, other.clues) &&
               Objects.equals(correctAnswer, other.correctAnswer) &&
               Objects.equals(id, other.id) &&
               Objects.equals(isAnswered, other.isAnswered) &&
               Objects.equals(minClues, other.minClues) &&
               Objects.equals(points, other.points) &&
               Objects.equals(question, other.question) &&
               Objects.equals(submissionCount, other.submissionCount) &&
               Objects.equals(submissions, other.submissions);
    }

    /**
     * Compute the hash code of this object
     * @return the object's hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(answer,
                            answerAccepted,
                            canAnswer,
                            clues,
                            correctAnswer,
                            id,
                            isAnswered,
                            minClues,
                            points,
                            question,
                            submissionCount,
                            submissions);
    }

    /**
     * Fills the struct fields from a JSONObject
     * @param object a source for initializing
     * @throws Exception if type is not equals to the class type and noCheck is <i>false</i>
     */
    public void init(JSONObject object) throws Exception {
        if(object == null) return;
        // The check runs only when "_t" is present, so an object without it is accepted. noCheck
        // skips it entirely.
        if(!noCheck && object.has("_t") && object.optInt("_t") != _T) throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // String fields keep their previous value when the key is absent or JSON null.
        if(object.has("answer") && !object.isNull("answer"))
            this.answer = object.optString("answer", null);
        // isNull is also true for a missing key, so an absent flag becomes null rather than false.
        this.answerAccepted = object.isNull("answerAccepted") ? null : object.optBoolean("answerAccepted");
        this.canAnswer = object.isNull("canAnswer") ? null : object.optBoolean("canAnswer");
        if(object.has("clues") && !object.isNull("clues")) {
            JSONArray _clues = object.optJSONArray("clues");
            // Clues are appended to the existing list, so calling init twice duplicates them. A
            // non-object element makes optJSONObject return null and adds a Clue with nothing set.
            // Nested clues are always type-checked, whatever this struct's noCheck is.
            for(int _clues_i = 0; _clues_i < _clues.length(); _clues_i++) {
                this.clues.add(new Clue(_clues.optJSONObject(_clues_i)));
            }
        }
        if(object.has("correctAnswer") && !object.isNull("correctAnswer"))
            this.correctAnswer = object.optString("correctAnswer", null);
        // optInt gives 0 for a missing, null or non-numeric value, so these Integer fields are
        // never null after init.
        this.id = object.optInt("id");
        this.isAnswered = object.isNull("isAnswered") ? null : object.optBoolean("isAnswered");
        this.minClues = object.optInt("minClues");
        this.points = object.optInt("points");
        if(object.has("question") && !object.isNull("question"))
            this.question = object.optString("question", null);
        this.submissionCount = object.optInt("submissionCount");
        this.submissions = object.optInt("submissions");
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @return new struct or <i>null</i> if no <b>_t</b> was found
     * or its different from the type of the struct
     * @throws Exception
     */
    public static Case cast(JSONObject object) throws Exception {
        // Unlike the constructor, cast returns null when "_t" is missing.
        if(object != null && object.has("_t")) {
            if(object.optInt("_t") != 1161){
                return null;
            }
            return new Case(object);
        }
        return null;
    }

    /**
     * Creates a JSONObject from the struct fields
     * @return a JSONObject representing the struct
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Null fields are removed from the output rather than written as JSON null.
        json.put("answer", this.answer);
        json.put("answerAccepted", this.answerAccepted);
        json.put("canAnswer", this.canAnswer);
        JSONArray _clues = new JSONArray();
        for(Clue _clue : this.clues){
            _clues.put(_clue.toJSON());
        }
        json.put("clues", _clues);
        json.put("correctAnswer", this.correctAnswer);
        json.put("id", this.id);
        json.put("isAnswered", this.isAnswered);
        json.put("minClues", this.minClues);
        json.put("points", this.points);
        json.put("question", this.question);
        json.put("submissionCount", this.submissionCount);
        json.put("submissions", this.submissions);
        return json;
    }
}
