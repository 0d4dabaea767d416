/*
 * Request for Events__GetDiscountData that sends a caller-set code string with _T and parses the
 * reply into DiscountData, stored in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.DiscountData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDiscountData extends ApiMethod<DiscountData> {

    public String code;

    public GetDiscountData() {
        this._T = 1288;
        this._CL = "Events__GetDiscountData";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<DiscountData> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new DiscountData(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // If code is still null here, org.json removes the key, so the request goes out with no
        // "code" entry at all.
        json.put("code", code);

        return json;
    }
}
