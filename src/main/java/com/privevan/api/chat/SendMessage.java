package com.privevan.api.chat;

import androidx.annotation.IntDef;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.chat.struct.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat__SendMessage
    Отправить сообщение в чат
        message string Текст сообщения
        picTmpId int Идентификатор изображения, у приложенного файла
        picType int Тип изображения
        replyTo int Идентификатор отвечаемого сообщения
        roomId string Внутренний идентификатор комнаты
 */
public class SendMessage extends ApiMethod<Message> {

    /**
     * IntDef is checked only at compile time; picType is a boxed Integer, so null and values
     * outside 0 and 1 still compile.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PICTYPE_DEFAULT,PICTYPE_END_MESSAGE})
    public @interface PicType {
    }

    @PicType
    public static final int PICTYPE_DEFAULT = 0;
    @PicType
    public static final int PICTYPE_END_MESSAGE = 1;

    // message string Текст сообщения
    public String message;
    // picTmpId int Идентификатор изображения, у приложенного файла
    public Integer picTmpId;
    // picType int Тип изображения
    @PicType
    public Integer picType;
    // replyTo int Идентификатор отвечаемого сообщения
    public Integer replyTo;
    // roomId string Внутренний идентификатор комнаты
    public String roomId;


    public SendMessage() {
        _T = 1092;
        _CL = "Chat__SendMessage";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<Message> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject response) throws Exception {
        // The reply is parsed as a single Message; an "_t" other than 1086 throws, and a missing
        // "_t" is accepted.
        re = new Message(response);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Any field left null is dropped from the request, because org.json's put removes the key
        // for a null value.
        json.put("message", this.message);
        json.put("picTmpId", this.picTmpId);
        json.put("picType", this.picType);
        json.put("replyTo", this.replyTo);
        json.put("roomId", this.roomId);
        return json;
    }

}
