/*
 * Requests the image collection and parses the reply into an Images. The constructor sets type
 * code 1020 and the label. toJSON adds only that code to the base fields, and _re fills re.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.objects.struct.Images;

import org.json.JSONException;
import org.json.JSONObject;

public class GetImages extends ApiMethod<Images> {

    public GetImages() {
        _T = 1020;
        _CL = "Objects__GetImages";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<Images> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        // Images accepts the image map either as an id-keyed object or as an array, and throws if
        // the reply's _t is present but not 1019.
        re = new Images(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);

        return json;
    }
}
