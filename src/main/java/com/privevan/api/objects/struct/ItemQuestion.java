/*
 * Extends the item record with a question, numbered answer texts, and the chosen and correct
 * answers, under tag 1018. Construction runs the inherited Item.init with its check off, then this
 * class's init, which checks "_t" against 1018. The answers key is accepted either as an object
 * with numeric keys or as an array.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.privevan.struct.Image;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemQuestion extends Item {
    /**
     * Keys are answer numbers: from an array they start at 1, and from an object they are the
     * parsed keys.
     */
    public Map<Integer, String> answers = new HashMap<>();
    public Integer answer;
    public Image answerImage;
    public Integer correctAnswer;
    public String question;

    /**
     * Separate from Item.noCheck; only this field controls the 1018 check in this class's init.
     */
    public boolean noCheck = false;

    public ItemQuestion() {
        super();
        this._T = 1018;
        this._CL = "Objects__ItemQuestion";
    }

    public ItemQuestion(JSONObject json) throws Exception {
        // Item's constructor has already set _T to 1014, so Item.init must skip its check or
        // "_t":1018 would throw.
        super.noCheck = true;
        super.init(json);
        this._T = 1018;
        this._CL = "Objects__ItemQuestion";
        init(json);
    }

    public ItemQuestion(JSONObject json, boolean noCheck) throws Exception {
        super.noCheck = true;
        super.init(json);
        this._T = 1018;
        this._CL = "Objects__ItemQuestion";
        this.noCheck = noCheck;
        init(json);
    }

    /**
     * Inherited Item fields are compared through Item.equals and Item.hashCode, then the fields of
     * this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemQuestion)) return false;
        if (!super.equals(o)) return false;
        ItemQuestion that = (ItemQuestion) o;
        return java.util.Objects.equals(answer, that.answer) &&
                java.util.Objects.equals(answerImage, that.answerImage) &&
                java.util.Objects.equals(answers, that.answers) &&
                java.util.Objects.equals(correctAnswer, that.correctAnswer) &&
                java.util.Objects.equals(question, that.question);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(super.hashCode(), answer, answerImage, answers, correctAnswer, question);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;
        if (!this.noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // Missing or JSON null gives null, and a present value optInt cannot read gives 0.
        answer = json.isNull("answer") ? null : json.optInt("answer");
        if (json.has("answerImage") && !json.isNull("answerImage"))
            answerImage = new Image(json.optJSONObject("answerImage"));
        if (json.has("answers") && !json.isNull("answers")) {
            Object answersObj = json.opt("answers");
            if (answersObj instanceof JSONObject) {
                JSONObject answersJson = (JSONObject) answersObj;
                Iterator<String> answersIter = answersJson.keys();
                while (answersIter.hasNext()) {
                    String x = answersIter.next();
                    // Keys go through Integer.parseInt, so "2" becomes 2 and a non-numeric key
                    // throws NumberFormatException out of init and the constructor. A JSON null
                    // text is stored as a null value through optString's null default.
                    answers.put(Integer.parseInt(x), answersJson.optString(x, null));
                }
            } else if (answersObj instanceof JSONArray) {
                // Answers are numbered from 1, so ["Yes","No"] gives {1:"Yes", 2:"No"}. Any other
                // JSON type is ignored.
                JSONArray answersJsonArray = (JSONArray) answersObj;
                for (int i = 0; i < answersJsonArray.length(); i++)
                    answers.put(i + 1, answersJsonArray.optString(i, null));
            }
        }
        correctAnswer = json.isNull("correctAnswer") ? null : json.optInt("correctAnswer");
        if (json.has("question") && !json.isNull("question"))
            question = json.optString("question", null);
    }

    public static ItemQuestion cast(JSONObject json) throws Exception {
        // Accepts only tag 1018 and otherwise returns null.
        if (json != null && json.has("_t") && json.optInt("_t") == 1018)
            return new ItemQuestion(json);
        else return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        json.put("answer", this.answer);
        json.put("answerImage", this.answerImage == null ? this.answerImage : this.answerImage.toJSON());
        // Always written as an object with string keys, so array input comes back as
        // {"1":…,"2":…}. Entries with a null value are dropped by put.
        JSONObject answersJson = new JSONObject();
        for (Map.Entry<Integer, String> x : this.answers.entrySet())
            answersJson.put(x.getKey().toString(), x.getValue());
        json.put("answers", answersJson);
        json.put("correctAnswer", this.correctAnswer);
        json.put("question", this.question);
        return json;
    }
}
