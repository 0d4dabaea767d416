/*
 * Requests the objects collection. The constructor sets type code 1016 and the label, toJSON adds
 * only that code to the base fields, and _re passes the reply to the Objects constructor and keeps
 * the result in re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GetObjects extends ApiMethod<Objects> {

    public GetObjects() {
        _T = 1016;
        _CL = "Objects__GetObjects";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<Objects> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Objects here is the imported struct type from objects.struct, not java.util.Objects,
        // which is why the struct classes spell the latter out in full.
        re = new Objects(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);

        return json;
    }
}
