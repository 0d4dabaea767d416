/*
 * Describes one request that sends a speedingId and reads the reply into an Item. toJSON adds the
 * type number 1113 and the id to the object returned by the base toJSON, and _re parses the reply
 * JSON into re.
 */
package com.privevan.api.speeding;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.speeding.struct.Item;

import org.json.JSONException;
import org.json.JSONObject;

public class GetItem extends ApiMethod<Item> {

    public Integer speedingId;

    public GetItem() {
        _T = 1113;
        _CL = "Speeding__GetItem";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Item> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new Item(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null speedingId is handed to JSONObject.put, which in org.json removes the key, so the
        // request then carries no speedingId at all.
        json.put("speedingId", speedingId);
        return json;
    }

}
