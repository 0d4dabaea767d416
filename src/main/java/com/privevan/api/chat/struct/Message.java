package com.privevan.api.chat.struct;

import androidx.annotation.StringDef;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;
import com.privevan.api.teams.struct.Team;
import com.privevan.api.users.struct.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat.Message
    сообщение в чате
        hasImage boolean Содержит ли сообщение изображение
        id int Идентификатор сообщения
        image Image Приложенное к сообщению изображение
        message string Текст сообщения
        parent Message Отвечаемое сообщение (если имеется)
        senderName string Имя отправителя
        sequence int Порядковый номер сообщения
        team Team Информация о команде отправителя
        ts int Время отправки сообщения
        type string Тип сообщения
        user User Информация об отправителе
 */
public class Message extends ApiStruct {

    /**
     * возможные типы сообщений
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_DEFAULT, TYPE_ADMIN, TYPE_ANNOUNCEMENT})
    public @interface Type {
    }

    @Type
    public final static String TYPE_DEFAULT = "default"; // обычное сообщение
    @Type
    public final static String TYPE_ADMIN = "admin"; // сообщение от лица администратора
    @Type
    public final static String TYPE_ANNOUNCEMENT = "announcement"; // информационное сообщение


    // hasImage boolean Содержит ли сообщение изображение
    public Boolean hasImage;
    // id int Идентификатор сообщения
    public Integer id;
    // image Image Приложенное к сообщению изображение
    public Image image;
    // message string Текст сообщения
    public String message;
    // parent Message Отвечаемое сообщение (если имеется)
    public Message parent;
    // senderName string Имя отправителя
    public String senderName;
    // sequence int Порядковый номер сообщения
    public Integer sequence;
    // team Team Информация о команде отправителя
    public Team team;
    // ts int Время отправки сообщения
    public Integer ts;
    // type string Тип сообщения
    @Type
    public String type;
    // user User Информация об отправителе
    public User user;


    /**
     * When true, init skips the "_t" check. It must be set before init runs, which is why the
     * third constructor assigns it before calling init.
     */
    public boolean noCheck=false;
    public Message(){
        _T = 1086;
        _CL = "Chat__Message";
    }
    public Message(JSONObject jsonObject) throws Exception{
        _T = 1086;
        _CL = "Chat__Message";
        init(jsonObject);
    }
    public Message(JSONObject jsonObject, boolean noCheck) throws Exception{
        _T = 1086;
        _CL = "Chat__Message";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message Message = (Message) o;
        // All eleven data fields are compared, with parent compared recursively; noCheck takes no
        // part. hashCode uses the same fields, so it agrees with equals.
        return !(!Objects.equals(hasImage, Message.hasImage) ||
                !Objects.equals(id, Message.id) ||
                !Objects.equals(image, Message.image) ||
                !Objects.equals(message, Message.message) ||
                !Objects.equals(parent, Message.parent) ||
                !Objects.equals(senderName, Message.senderName) ||
                !Objects.equals(sequence, Message.sequence) ||
                !Objects.equals(team, Message.team) ||
                !Objects.equals(ts, Message.ts) ||
                !Objects.equals(type, Message.type) ||
                !Objects.equals(user, Message.user));
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasImage, id, image, message, parent, senderName, sequence, team, ts, type, user);
    }

    public void init(JSONObject jsonObject) throws Exception {
        // A null object leaves every data field null.
        if (jsonObject==null) return;
        // Only a present and different "_t" throws; a payload without "_t" is accepted. A
        // non-numeric "_t" reads as 0 and also throws.
        if (!noCheck && jsonObject.has("_t") && jsonObject.optInt("_t")!= _T) throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
        // isNull is true for a missing key as well, so hasImage is null when absent; a non-boolean
        // value becomes false.
        this.hasImage = jsonObject.isNull("hasImage") ? null : jsonObject.optBoolean("hasImage");
        // optInt gives 0 for a missing or null key, so id, sequence and ts are never null after
        // init, unlike the string and object fields.
        this.id = jsonObject.optInt("id");
        if (jsonObject.has("image") && !jsonObject.isNull("image")) this.image = new Image(jsonObject.optJSONObject("image"));
        if (jsonObject.has("message") && !jsonObject.isNull("message")) this.message = jsonObject.optString("message", null);
        // The parent is built with the one-argument constructor, so its "_t" is checked even when
        // this message has noCheck set.
        if (jsonObject.has("parent") && !jsonObject.isNull("parent")) this.parent = new Message(jsonObject.optJSONObject("parent"));
        if (jsonObject.has("senderName") && !jsonObject.isNull("senderName")) this.senderName = jsonObject.optString("senderName", null);
        this.sequence = jsonObject.optInt("sequence");
        if (jsonObject.has("team") && !jsonObject.isNull("team")) this.team = new Team(jsonObject.optJSONObject("team"));
        this.ts = jsonObject.optInt("ts");
        if (jsonObject.has("type") && !jsonObject.isNull("type")) this.type = jsonObject.optString("type", null);
        if (jsonObject.has("user") && !jsonObject.isNull("user")) this.user = new User(jsonObject.optJSONObject("user"));
    }

    /**
     * Unlike the constructor, cast returns null rather than parsing when "_t" is missing or is not
     * 1086.
     */
    public static Message cast(JSONObject jsonObject) throws Exception {
        if (jsonObject==null || !jsonObject.has("_t")) return null;
        if (jsonObject.optInt("_t")!= 1086) return null;
        return new Message(jsonObject);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("hasImage", this.hasImage);
        json.put("id", this.id);
        // A null nested object is put as null, which removes the key, so absent image, parent,
        // team and user are left out of the output.
        json.put("image", this.image==null ? this.image : this.image.toJSON());
        json.put("message", this.message);
        json.put("parent", this.parent==null ? this.parent : this.parent.toJSON());
        json.put("senderName", this.senderName);
        json.put("sequence", this.sequence);
        json.put("team", this.team==null ? this.team : this.team.toJSON());
        json.put("ts", this.ts);
        json.put("type", this.type);
        json.put("user", this.user==null ? this.user : this.user.toJSON());
        return json;
    }

}
