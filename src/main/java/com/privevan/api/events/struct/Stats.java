/*
 * Holds thirteen integer counters for type 1152 and moves them to and from JSON. A constructor
 * sets the type number and label, then init checks the incoming "_t" tag unless noCheck is set and
 * copies each counter. cast builds an instance only when the tag matches. toJSON writes the tag
 * and counters onto the base JSON. equals and hashCode use only the counters, so noCheck and any
 * base fields do not affect them.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Stats extends ApiStruct {

    public Integer brainteaser;
    public Integer clues;
    public Integer coder;
    public Integer crazywolf;
    public Integer hotcold;
    public Integer imagematch;
    public Integer pacman;
    public Integer pacmanDiamonds;
    public Integer participants;
    public Integer question;
    public Integer tasks;
    public Integer teams;
    public Integer treasure;

    /**
     * When true, init skips the "_t" comparison; only the three-argument constructor sets it
     * before init runs.
     */
    public boolean noCheck = false;

    public Stats() {
        super();
        _T = 1152;
        _CL = "Events__Stats";
    }

    public Stats(JSONObject data) throws Exception {
        super();
        _T = 1152;
        _CL = "Events__Stats";
        init(data);
    }

    public Stats(JSONObject data, boolean noCheck) throws Exception {
        super();
        _T = 1152;
        _CL = "Events__Stats";
        this.noCheck = noCheck;
        init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Stats)) return false;
        Stats stats = (Stats) o;
        // Equal only when all thirteen counters match; a counter left null by the no-argument
        // constructor equals only another null, not 0.
        return !(!Objects.equals(brainteaser, stats.brainteaser) || !Objects.equals(clues, stats.clues) || !Objects.equals(coder, stats.coder) || !Objects.equals(crazywolf, stats.crazywolf) || !Objects.equals(hotcold, stats.hotcold) || !Objects.equals(imagematch, stats.imagematch) || !Objects.equals(pacman, stats.pacman) || !Objects.equals(pacmanDiamonds, stats.pacmanDiamonds) || !Objects.equals(participants, stats.participants) || !Objects.equals(question, stats.question) || !Objects.equals(tasks, stats.tasks) || !Objects.equals(teams, stats.teams) || !Objects.equals(treasure, stats.treasure));
    }

    @Override
    public int hashCode() {
        return Objects.hash(brainteaser, clues, coder, crazywolf, hotcold, imagematch, pacman, pacmanDiamonds, participants, question, tasks, teams, treasure);
    }

    /**
     * optInt yields 0 for a missing key, a JSON null or a value that cannot be read as a number,
     * so after init with non-null data no counter is null.
     */
    public void init(JSONObject data) throws Exception {
        if (data == null) return;

        // The tag is compared only when present: input without "_t" passes, while {"_t": 1153}
        // throws before any counter is copied.
        if (!this.noCheck) {
            if (data.has("_t")) {
                if (data.optInt("_t") != this._T) {
                    throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
                }
            }
        }

        this.brainteaser = data.optInt("brainteaser");
        this.clues = data.optInt("clues");
        this.coder = data.optInt("coder");
        this.crazywolf = data.optInt("crazywolf");
        this.hotcold = data.optInt("hotcold");
        this.imagematch = data.optInt("imagematch");
        this.pacman = data.optInt("pacman");
        this.pacmanDiamonds = data.optInt("pacmanDiamonds");
        this.participants = data.optInt("participants");
        this.question = data.optInt("question");
        this.tasks = data.optInt("tasks");
        this.teams = data.optInt("teams");
        this.treasure = data.optInt("treasure");
    }

    /**
     * Returns null for null input, input without "_t", or a different tag; a match goes through
     * the checking constructor, so the tag is compared a second time.
     */
    public static Stats cast(JSONObject data) throws Exception {
        if (data != null) {
            if (data.has("_t")) {
                Stats so;
                if (data.optInt("_t") == 1152) {
                    so = new Stats(data);
                } else {
                    so = null;
                }
                return so;
            }
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Fields written after the base JSON replace any same-named keys it already holds.
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("brainteaser", brainteaser);
        json.put("clues", clues);
        json.put("coder", coder);
        json.put("crazywolf", crazywolf);
        json.put("hotcold", hotcold);
        json.put("imagematch", imagematch);
        json.put("pacman", pacman);
        json.put("pacmanDiamonds", pacmanDiamonds);
        json.put("participants", participants);
        json.put("question", question);
        json.put("tasks", tasks);
        json.put("teams", teams);
        json.put("treasure", treasure);

        return json;
    }
}
