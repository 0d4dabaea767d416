/*
 * Parameterless request of type 1276 whose reply is parsed into a Tasks list and kept in re.
 */
package com.privevan.api.golddigger;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.golddigger.struct.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTasks extends ApiMethod<Tasks> {

    public GetTasks() {
        super();
        _T = 1276;
        _CL = "GoldDigger__GetTasks";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Tasks> listener) {
        this.successListener = listener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // Parsing uses the checking Tasks constructor, so a reply tagged other than 1275 throws.
        this.re = new Tasks(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The request carries nothing beyond the base JSON and the tag.
        JSONObject json = super.toJSON();
        json.put("_t", _T);

        return json;
    }
}
