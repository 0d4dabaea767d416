/*
 * Sends a feedback report about one object: an optional comment, coordinates, difficulty, a
 * bad-signal flag with the operator name and signal strength, and a temporary picture id. toJSON
 * writes them under type code 1114, and _re parses the reply into a Status.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitFeedback extends ApiMethod<Status> {

    public String comment;
    public Coordinates coordinates;
    public Integer difficulty;
    public Boolean isBadSignal;
    public Integer objectId;
    public String operatorName;
    public Integer picTmpId;
    public Integer signalStrength;

    public SubmitFeedback() {
        _T = 1114;
        _CL = "Objects__SubmitFeedback";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<Status> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Status(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        json.put("comment", comment);
        // Coordinates serialise through their own toJSON. When they are null, put(null) removes
        // the key, so the body simply lacks coordinates.
        if (coordinates == null)
            json.put("coordinates", coordinates);
        else
            json.put("coordinates", coordinates.toJSON());
        json.put("difficulty", difficulty);
        // The Boolean and Integer fields are boxed types, so each one left null is omitted from
        // the body rather than sent as false or 0.
        json.put("isBadSignal", isBadSignal);
        json.put("objectId", objectId);
        json.put("operatorName", operatorName);
        json.put("picTmpId", picTmpId);
        json.put("signalStrength", signalStrength);

        return json;
    }
}
