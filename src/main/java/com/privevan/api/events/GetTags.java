/*
 * Parameterless request for Events__GetTags: construction fixes _T and _CL, toJSON adds "_t" to
 * the base JSON, and _re wraps the reply in a GetTagsRe held in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.GetTagsRe;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTags extends ApiMethod<GetTagsRe> {

    public GetTags() {
        this._T = 1306;
        this._CL = "Events__GetTags";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<GetTagsRe> l) {
        // Keeps a single listener; a second call replaces the first.
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new GetTagsRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
