/*
 * Request for the Events__Enroll call with one parameter, teamName: the caller sets the public
 * field before serialization, toJSON sends it beside _T, and _re wraps the reply in an EnrollRe.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EnrollRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Зарегистрировать пользователя на событие
 */
public class Enroll extends ApiMethod<EnrollRe> {

    public String teamName;

    public Enroll() {
        this._T = 1129;
        this._CL = "Events__Enroll";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EnrollRe> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new EnrollRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null teamName makes org.json drop the key rather than send a JSON null.
        json.put("teamName", teamName);

        return json;
    }
}
