/*
 * Builds the request for all treasures, which carries only its type code. _re parses the response
 * into an Items list stored in re, and the listener set here is typed to receive that Items.
 */
package com.privevan.api.treasure;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.treasure.struct.Items;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить все клады
 */
public class Get extends ApiMethod<Items> {

    public Get() {
        _T = 1117;
        _CL = "Treasure__Get";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Items> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        re = new Items(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);

        return jsonObject;
    }

}
