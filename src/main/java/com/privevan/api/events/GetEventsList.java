/*
 * Request for Events__GetEventsList that asks for events of one category, chosen by setting type
 * to one of the TYPE_ constants; toJSON sends type with _T and _re parses the reply into an
 * EventsList, the same result type GetSubEvents uses.
 */
package com.privevan.api.events;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.events.struct.EventsList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получить список событий выбранного типа.
 */
public class GetEventsList extends ApiMethod<EventsList> {

    public static final String TYPE_ALL = "ALL";

    public static final String TYPE_PAST = "PAST";
    public static final String TYPE_MY_PAST = "MY_PAST";
    public static final String TYPE_HOME = "HOME";

    public static final String TYPE_ACTIVE = "ACTIVE";
    public static final String TYPE_MY_ACTIVE = "MY_ACTIVE";
    public static final String TYPE_FAVORITE = "FAVORITE";

    public static final String TYPE_ACTIVE_SELF = "ACTIVE_SELF";
    public static final String TYPE_ONLINE_WEB = "ONLINE_WEB";

    public static final String TYPE_ANYTIME = "ANYTIME";

    /**
     * Retained only in source, so it leaves no trace at runtime and nothing here checks that type
     * holds one of the constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public String type;

    public GetEventsList() {
        super();
        this._T = 1064;
        this._CL = "Events__GetEventsList";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EventsList> l) {
        this.successListener = l;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new EventsList(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Sent as given, so a string outside the TYPE_ set reaches the server unchanged and a null
        // one drops the key.
        json.put("type", type);

        return json;
    }
}
