/*
 * Converts a JSON object tagged with "_t" 1075 into a points total and a list of Question objects,
 * and converts it back. The JSON constructors run init, which rejects a different tag unless
 * noCheck is set. cast is the lenient entry point: it returns null instead of throwing. toJSON
 * extends the base object and writes the tag again, so its output passes init's check.
 */
package com.privevan.api.results.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.brainteaser.struct.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrainTeaser extends ApiStruct {
    /**
     * When true, init skips the "_t" comparison; the two-argument constructor assigns it before
     * calling init so that it takes effect during parsing.
     */
    public boolean noCheck = false;
    public BrainTeaser()
    {this._T = 1075;this._CL = "Results__BrainTeaser";}

    public BrainTeaser(JSONObject j) throws Exception
    {this._T = 1075;this._CL = "Results__BrainTeaser";this.init(j);}

    public BrainTeaser(JSONObject j, boolean _noCheck) throws Exception
    {this._T = 1075;this._CL = "Results__BrainTeaser";this.noCheck = _noCheck;this.init(j);}

    public Integer points;
    public List<Question> questions = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrainTeaser)) return false;
        BrainTeaser that = (BrainTeaser) o;
        // Only points and questions count, the list compared element by element in order; noCheck
        // and base-class state are ignored, and hashCode hashes the same two fields to stay
        // consistent.
        return Objects.equals(points, that.points) &&
                Objects.equals(questions, that.questions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(points, questions);
    }

    public void init(JSONObject j) throws Exception {
        if (j == null) return;
        // Throws only when a "_t" key is present and differs, so a missing tag is accepted;
        // {"_t":1073} fails here because 1073 is not 1075.
        if (!this.noCheck && j.has("_t") && j.optInt("_t") != _T) throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // org.json's optInt gives 0 when "points" is absent or not numeric, so after parsing a
        // non-null object points is never null.
        this.points = j.optInt("points");
        if (j.has("questions") && !j.isNull("questions"))
        {
            JSONArray arrObj = j.optJSONArray("questions");
            // Entries are appended to the existing list, so a second init on the same instance
            // keeps the earlier questions as well.
            for( int i = 0; i < arrObj.length(); ++i ) this.questions.add( new com.privevan.api.brainteaser.struct.Question( arrObj.optJSONObject(i) ) );
        }
    }

    public static BrainTeaser cast(JSONObject j) throws Exception {
        // Unlike init, a missing tag yields null here rather than acceptance.
        if (j == null || !j.has("_t")) return null;
        if(j.optInt("_t") != 1075) return null;
        return new BrainTeaser(j);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        // A null points, as left by the no-argument constructor, makes org.json drop the key
        // instead of writing a null.
        j.put("points", this.points);
        {
            JSONArray arrObj = new JSONArray();
            for( com.privevan.api.brainteaser.struct.Question item : this.questions ) arrObj.put(item.toJSON());
            j.put("questions", arrObj);
        };
        return j;
    }

};
