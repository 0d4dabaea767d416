package com.privevan.api.chat;

import androidx.annotation.StringDef;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.chat.struct.Messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat__GetMessages
    Получить сообщения из чата
        count int Какое количество сообщений необходимо получить
        lastMessageId int Идентификатор последнего прочитанного сообщения
        roomId string Внутренний идентификатор комнаты
        type string Тип запроса
 */
public class GetMessages extends ApiMethod<Messages> {

    /**
     * Source retention means only lint checks this; at runtime any string can be assigned to type
     * and sent.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_OLD, TYPE_NEW})
    public @interface Type {
    }

    @Type
    public static final String TYPE_OLD = "old";
    @Type
    public static final String TYPE_NEW = "new";

    // count int Какое количество сообщений необходимо получить
    public Integer count;
    // lastMessageId int Идентификатор последнего прочитанного сообщения
    public Integer lastMessageId;
    // roomId string Внутренний идентификатор комнаты
    public String roomId;
    // type string Тип запроса
    @Type
    public String type;


    public GetMessages() {
        // _T is written to the request as "_t"; _CL repeats the method name from the header
        // comment.
        _T = 1088;
        _CL = "Chat__GetMessages";
    }


    @Override
    public void setOnSuccessListener(OnSuccessListener<Messages> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // The response must be a Messages object; its constructor throws if the response carries
        // an "_t" other than 1087, and accepts one without "_t".
        re = new Messages(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // These fields are boxed and may be null; org.json's put removes the key for a null value,
        // so unset parameters are left out of the request.
        json.put("count", this.count);
        json.put("lastMessageId", this.lastMessageId);
        json.put("roomId", this.roomId);
        json.put("type", this.type);
        return json;
    }

}
