/*
 * Describes a request that sends an invite key and a forceJoin flag with type number 1193 and
 * reads the reply into a ProcessInviteRe. toJSON adds "_t", "forceJoin" and "key" to the base
 * object, and _re parses the reply.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.teams.struct.ProcessInviteRe;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessInvite extends ApiMethod<ProcessInviteRe> {

    public Boolean forceJoin;
    public String key;

    public ProcessInvite() {
        _T = 1193;
        _CL = "Teams__ProcessInvite";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<ProcessInviteRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new ProcessInviteRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // forceJoin is a boxed Boolean, so leaving it null omits the key entirely instead of
        // sending false.
        json.put("forceJoin", forceJoin);
        json.put("key", key);
        return json;
    }

}
