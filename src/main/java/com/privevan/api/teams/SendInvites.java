/*
 * Describes a request that sends a list of email strings with type number 1190 and reads the reply
 * into a SendInvitesRe. toJSON copies the list into a JSON array under "emails", and _re parses
 * the reply.
 */
package com.privevan.api.teams;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.teams.struct.SendInvitesRe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendInvites extends ApiMethod<SendInvitesRe> {

    /**
     * The list starts empty rather than null, so toJSON always writes an "emails" array, which is
     * empty when nothing was added.
     */
    public List<String> emails = new ArrayList<>();

    public SendInvites() {
        _T = 1190;
        _CL = "Teams__SendInvites";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<SendInvitesRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new SendInvitesRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        JSONArray arr = new JSONArray();
        for(String item: this.emails){
            // Entries keep their list order; for example, a list of two strings gives a
            // two-element array in the same order.
            arr.put(item);
        }
        json.put("emails", arr);
        return json;
    }

}
