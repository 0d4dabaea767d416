/*
 * Describes the parameterless request for the chat room list: toJSON adds only the "_t" key to
 * what super.toJSON() returns, and _re turns the reply into a Rooms object.
 */
package com.privevan.api.chat;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.chat.struct.Rooms;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat__GetRooms
    Получить список комнат чата
 */
public class GetRooms extends ApiMethod<Rooms> {

    public GetRooms() {
        _T = 1091;
        _CL = "Chat__GetRooms";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Rooms> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // Rooms throws when the reply carries a "_t" other than its own, so a mismatched reply
        // fails here.
        re = new Rooms(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        return json;
    }

}
