/*
 * Submits an answer for an object. Callers set answer and objectId, which toJSON sends under type
 * code 1022. The reply is converted into an Item by the static Item.cast and kept in re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.Item;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnswer extends ApiMethod<Item> {

    public Integer answer;
    public Integer objectId;

    public SubmitAnswer() {
        _T = 1022;
        _CL = "Objects__SubmitAnswer";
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
        // Either field left null is dropped from the body, because org.json's put removes a key
        // whose value is null.
        json.put("answer", answer);
        json.put("objectId", objectId);

        return json;
    }
}
