package com.privevan.api.chat;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Status;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat__SetLastRead
    Установить идентификатор последнего прочитанного сообщения
        messageId int Идентификатор прочитанного сообщения
        roomId string Внутренний идентификатор комнаты
 */
public class SetLastRead extends ApiMethod<Status> {

    // messageId int Идентификатор прочитанного сообщения
    public Integer messageId;
    // roomId string Внутренний идентификатор комнаты
    public String roomId;


    public SetLastRead() {
        _T = 1230;
        _CL = "Chat__SetLastRead";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Status> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // The reply is read as the shared Status struct rather than a chat type.
        re = new Status(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // A null messageId or roomId removes the key instead of sending null, since org.json's put
        // drops null values.
        json.put("messageId", this.messageId);
        json.put("roomId", this.roomId);
        return json;
    }

}
