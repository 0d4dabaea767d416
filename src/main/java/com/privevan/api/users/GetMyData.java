/*
 * A request under type number 1060 with no fields of its own; _re parses the reply into a MyData
 * held in re, and the listener is stored in successListener.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.users.struct.MyData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user (and the team in the active event).
 */
public class GetMyData extends ApiMethod<MyData> {

    public GetMyData() {
        _T = 1060;
        _CL = "Users__GetMyData";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<MyData> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new MyData(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // The body is just the superclass's object plus _t.
        json.put("_t", _T);
        return json;
    }

}
