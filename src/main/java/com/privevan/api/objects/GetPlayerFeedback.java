/*
 * Asks for the player feedback stored for one object and parses the reply into a PlayerFeedback.
 * Callers set objectId before serialising. toJSON sends it with type code 1217, and _re stores the
 * parsed result in re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.PlayerFeedback;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayerFeedback extends ApiMethod<PlayerFeedback> {

    public Integer objectId;

    public GetPlayerFeedback() {
        _T = 1217;
        _CL = "Objects__GetPlayerFeedback";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<PlayerFeedback> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new PlayerFeedback(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        // org.json's put drops the mapping for a null value, so an unset objectId leaves the key
        // out rather than sending JSON null.
        json.put("objectId", objectId);

        return json;
    }
}
