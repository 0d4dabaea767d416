/*
 * Carries a question text, a map of numbered answer texts and an integer answer field, and
 * converts them to and from org.json under the "_t" tag 1034. init accepts answers either as an
 * object keyed by numeric strings or as an array whose indexes become the keys. toJSON always
 * writes the map back as an object, so array input comes back in object form. The type check, cast
 * and constructor order follow the same pattern as the other structs.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Question)) return false;
        Question r = (Question) o;
        return Objects.equals(r.answer, this.answer) && Objects.equals((Map) r.answers, (Map) this.answers)   &&   Objects.equals(r.question, this.question)  ;
    }

    public Integer     answer   ;
    /**
     * Starts empty and init only adds to it, so calling init again on the same instance merges the
     * new answers into the old ones instead of replacing them.
     */
    public Map<Integer,String>    answers  = new HashMap<>();
    public String      question ;


    public boolean noCheck = false;

    public Question() {
        _T = 1034;
        _CL = "Privevan__Question";
    }

    public Question(JSONObject json) throws Exception   {
        this._T = 1034;
        this._CL = "Privevan__Question";
        this.init(json);
    }
    public Question(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1034;
        this._CL = "Privevan__Question";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(answer, answers, question);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // A missing or JSON-null "answer" gives null, not 0.
        this.answer = json.isNull("answer") ? null : json.optInt("answer");
        if(json.has("answers") && !json.isNull("answers"))     {
            Object o = json.opt("answers");
            if(o instanceof JSONObject) {
                JSONObject j = (JSONObject) o;
                Iterator<String> keys = j.keys();
                while (keys.hasNext())  {
                    String key = keys.next();
                    // Integer.parseInt throws NumberFormatException for a non-numeric key, which
                    // stops init partway with some answers already stored; a JSON null value is
                    // stored as null. Example: {"3":"Yes"} gives {3="Yes"}.
                    this.answers.put(Integer.parseInt(key), j.optString(key, null));
                }
            }  else if(o instanceof JSONArray) {
                JSONArray j2 = (JSONArray) o;
                for(int i=0;i<j2.length();i++) {
                    // The index becomes the key: ["Yes","No"] gives {0="Yes", 1="No"}. A value of
                    // any other kind, such as a plain string, adds nothing.
                    this.answers.put(i,j2.optString(i, null));
                }
            }
        }
        if(json.has("question") && !json.isNull("question")) {this.question = json.optString("question",null);}

    }

    public static Question cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            if(json.optInt("_t") == 0x40a) {return new Question(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("answer",this.answer);
        // Keys are written as strings, so {0="Yes"} becomes {"0":"Yes"}; an entry with a null
        // value is dropped by put, and an empty map is still written as {}.
        JSONObject answers = new JSONObject();
        for (Map.Entry<Integer,String> entry : this.answers.entrySet())     {
            answers.put(entry.getKey().toString(), entry.getValue());
        }
        out.put("answers",answers);
        out.put("question",this.question);
 return out;}

}
