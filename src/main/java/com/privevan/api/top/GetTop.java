/*
 * Builds the request that asks for the top listing: toJSON sends this class's type code with count
 * and pg, and _re turns the response object into a GetTopRe stored in re, which the listener set
 * here is typed to receive.
 */
package com.privevan.api.top;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.top.struct.GetTopRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Запрос на получение Top
 */
public class GetTop extends ApiMethod<GetTopRe> {

    public Integer count;
    public Integer pg;

    public GetTop() {
        _T = 1157;
        _CL = "Top__GetTop";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GetTopRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        re = new GetTopRe(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        // A null count or pg is left out of the object, because org.json removes a key that is put
        // with null.
        jsonObject.put("count", this.count);
        jsonObject.put("pg", this.pg);

        return jsonObject;
    }

}
