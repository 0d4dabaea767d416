/*
 * Sends a give-up action for one object, identified by objectId, under type code 1271. The reply
 * is turned into an Item through the static Item.cast and kept in re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.Item;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveUp extends ApiMethod<Item> {

    public Integer objectId;

    public GiveUp() {
        _T = 1271;
        _CL = "Objects__GiveUp";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<Item> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = Item.cast(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        // If objectId is left null, put removes the key, so the request goes out with no objectId
        // at all.
        json.put("objectId", objectId);

        return json;
    }
}
