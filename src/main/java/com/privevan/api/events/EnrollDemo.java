/*
 * Parameterless request for Events__EnrollDemo: the constructor sets _T and _CL, toJSON adds only
 * the "_t" key to the base object, and _re stores the reply parsed as an EnrollDemoRe in re.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EnrollDemoRe;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollDemo extends ApiMethod<EnrollDemoRe> {

    public EnrollDemo() {
        this._T = 1240;
        this._CL = "Events__EnrollDemo";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EnrollDemoRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new EnrollDemoRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Written after super.toJSON, so it overwrites any "_t" the base object already held.
        json.put("_t", _T);

        return json;
    }
}
