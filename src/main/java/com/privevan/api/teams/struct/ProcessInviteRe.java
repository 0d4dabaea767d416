/*
 * Maps a JSON object holding an event, a needConfirmation flag and a team to fields and back. The
 * constructors set the type values and call init, which checks "_t" unless noCheck is set; cast
 * picks this type by "_t" and toJSON writes the fields back out.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.events.struct.Event;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessInviteRe extends ApiStruct {

    public Event event;

    public Boolean needConfirmation;

    public Team team;

    public ProcessInviteRe(JSONObject j) throws Exception {
        this._T = 1192;
        this._CL = "Teams__ProcessInviteRe";

        init(j);
    }

    /**
     * The flag set here survives, because the noCheck initializer further down runs before any
     * constructor body.
     */
    public ProcessInviteRe(JSONObject j, boolean is) throws Exception {
        this._T = 1192;
        this._CL = "Teams__ProcessInviteRe";
        this.noCheck = is;

        init(j);
    }

    public ProcessInviteRe() {
        this._T = 1192;
        this._CL = "Teams__ProcessInviteRe";
    }

    public boolean noCheck = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProcessInviteRe)) return false;
        ProcessInviteRe processInviteRe = (ProcessInviteRe) o;
        // noCheck is left out of equality and hashing; only the three data fields count.
        return Objects.equals(event, processInviteRe.event) &&
Objects.equals(needConfirmation, processInviteRe.needConfirmation) &&
Objects.equals(team, processInviteRe.team);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, needConfirmation, team);
    }

    public void init(JSONObject j) throws Exception {
        if ( j == null ) return;

            // Only a present "_t" that differs from 1192 fails; a missing "_t" passes, and noCheck
            // skips the check entirely.
            if(!this.noCheck && j.has("_t") && j.optInt("_t") != this._T) {
                throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");
            }

        if ( j.has("event") && !j.isNull("event") ) {
                event = new Event( j.optJSONObject("event") );
            }
        // isNull is true for a missing key as well as an explicit null, so both cases leave
        // needConfirmation null rather than false.
        needConfirmation = j.isNull("needConfirmation") ? null : j.optBoolean("needConfirmation");
        if ( j.has("team") && !j.isNull("team") ) {
                team = new Team( j.optJSONObject("team") );
            }
    }

    public static ProcessInviteRe cast(JSONObject j) throws Exception {
        ProcessInviteRe res = null;
        if ( j != null && j.has("_t") ) {
            // Any other "_t", such as 1189, gives null, and so do a null argument and an object
            // without "_t", through res.
            if ( j.optInt("_t") == 1192 ) {
                res = new ProcessInviteRe(j);
            } else {
                return null;
            }
        }

        return res;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject j = super.toJSON();
        j.put("_t", this._T);
        // Putting a null value makes org.json drop the key, so a missing event or team is left out
        // of the output.
        if ( this.event == null ) {
            j.put("event", this.event);
        } else {
            j.put("event", this.event.toJSON());
        }
        j.put("needConfirmation", this.needConfirmation);
        if ( this.team == null ) {
            j.put("team", this.team);
        } else {
            j.put("team", this.team.toJSON());
        }

        return j;
    }

}
