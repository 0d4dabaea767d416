/*
 * Holds one chat room with its id, last message id and type, and converts it to and from JSON.
 * Every constructor sets the type number 1089 before calling init, which throws on input tagged
 * with another number unless noCheck was set first; cast instead returns null for such input or
 * for input with no "_t" key.
 */
package com.privevan.api.chat.struct;

import androidx.annotation.StringDef;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat.Room
    комната чата
        id string Идентификатор комнаты
        lastMessageId int Идентификатор последнего сообщения
        type string Тип комнаты

 */
public class Room extends ApiStruct {

    /**
     * возможные типы комнат
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_GLOBAL, TYPE_SUPPORT})
    public @interface Type {
    }

    @Type
    public final static String TYPE_GLOBAL = "global"; // общее
    @Type
    public final static String TYPE_SUPPORT = "support";


    // id string Идентификатор комнаты
    public String id;
    // lastMessageId int Идентификатор последнего сообщения
    public Integer lastMessageId;
    // type string Тип комнаты
    @Type
    public String type;


    public boolean noCheck=false;
    public Room(){
        _T = 1089;
        _CL = "Chat__Room";
    }
    public Room(JSONObject jsonObject) throws Exception{
        _T = 1089;
        _CL = "Chat__Room";
        init(jsonObject);
    }
    public Room(JSONObject jsonObject, boolean noCheck) throws Exception{
        _T = 1089;
        _CL = "Chat__Room";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Room)) return false;
        Room Room = (Room) o;
        return !(!Objects.equals(id, Room.id) ||
                !Objects.equals(lastMessageId, Room.lastMessageId) ||
                !Objects.equals(type, Room.type));
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, lastMessageId, type);
    }

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject==null) return;
        if (!noCheck && jsonObject.has("_t") && jsonObject.optInt("_t")!= _T) throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
        // id and type keep their prior values (null for a fresh object) when the key is absent or
        // JSON null, while lastMessageId becomes 0 in that case because optInt supplies the
        // default.
        if (jsonObject.has("id") && !jsonObject.isNull("id")) this.id = jsonObject.optString("id", null);
        this.lastMessageId = jsonObject.optInt("lastMessageId");
        if (jsonObject.has("type") && !jsonObject.isNull("type")) this.type = jsonObject.optString("type", null);
    }

    public static Room cast(JSONObject jsonObject) throws Exception {
        if (jsonObject==null || !jsonObject.has("_t")) return null;
        if (jsonObject.optInt("_t")!= 1089) return null;
        return new Room(jsonObject);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // org.json drops a key whose value is null, so a Room with no id serialises without an
        // "id" key.
        json.put("id", this.id);
        json.put("lastMessageId", this.lastMessageId);
        json.put("type", this.type);
        return json;
    }

}
