package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends only objectId; a null objectId leaves the key out of the request.
 */
public class UseHint extends ApiMethod<Item> {

    public Integer objectId;

    public UseHint() {
        _T = 1251;
        _CL = "Objects__UseHint";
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
        json.put("objectId", objectId);

        return json;
    }
}
