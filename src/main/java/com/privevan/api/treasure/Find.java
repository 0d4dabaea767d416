/*
 * Builds the request to find one treasure: toJSON sends the type code with treasureId, and _re
 * parses the response into an Item stored in re. A null treasureId is left out, because org.json
 * drops keys put with null.
 */
package com.privevan.api.treasure;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.treasure.struct.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Найти клад
 */
public class Find extends ApiMethod<Item> {

    public Integer treasureId;

    public Find() {
        _T = 1118;
        _CL = "Treasure__Find";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Item> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        re = new Item(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        jsonObject.put("treasureId", this.treasureId);

        return jsonObject;
    }

}
