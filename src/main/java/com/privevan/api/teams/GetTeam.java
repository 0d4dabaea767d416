/*
 * Describes a request that sends an eventId with type number 1207 and reads the reply into a Team.
 * toJSON adds both keys to the base object, and _re parses the reply.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.teams.struct.Team;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTeam extends ApiMethod<Team> {

    public Integer eventId;

    public GetTeam() {
        _T = 1207;
        _CL = "Teams__GetTeam";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Team> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Team(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Left null, eventId is omitted from the request because org.json put removes a key given
        // null.
        json.put("eventId", eventId);
        return json;
    }

}
