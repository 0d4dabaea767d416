/*
 * Holds one page of chat messages and converts it to and from JSON. Every constructor sets the
 * type number 1087 before init, which rejects input tagged with another number unless noCheck was
 * set first. init fills the scalars and appends one Message per array entry; toJSON writes them
 * back, and cast builds an instance only for input tagged 1087.
 */
package com.privevan.api.chat.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    Chat.Messages
    список сообщений из чата
        fullPg boolean Находится ли пользователь на последней странице
        lastMessageId int Идентификатор последнего сообщения
        lastReadMessageId int Идентификатор последнего прочитанного сообщения пользователем
        messages Message [] Список сообщений

 */
public class Messages extends ApiStruct {

    // fullPg boolean Находится ли пользователь на последней странице
    public Boolean fullPg;
    // lastMessageId int Идентификатор последнего сообщения
    public Integer lastMessageId;
    // lastReadMessageId int Идентификатор последнего прочитанного сообщения пользователем
    public Integer lastReadMessageId;
    // messages Message [] Список сообщений
    public List<Message> messages = new ArrayList<>();


    /**
     * Skips the "_t" comparison in init for this object only, since each nested Message is built
     * with its own check enabled.
     */
    public boolean noCheck=false;
    public Messages(){
        _T = 1087;
        _CL = "Chat__Messages";
    }
    public Messages(JSONObject jsonObject) throws Exception{
        _T = 1087;
        _CL = "Chat__Messages";
        init(jsonObject);
    }
    public Messages(JSONObject jsonObject, boolean noCheck) throws Exception{
        _T = 1087;
        _CL = "Chat__Messages";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Messages)) return false;
        Messages Messages = (Messages) o;
        // noCheck is left out of the comparison; list comparison is order-sensitive and relies on
        // Message.equals for each entry.
        return !(!Objects.equals(fullPg, Messages.fullPg) ||
                !Objects.equals(lastMessageId, Messages.lastMessageId) ||
                !Objects.equals(lastReadMessageId, Messages.lastReadMessageId) ||
                !Objects.equals(messages, Messages.messages));
    }

    @Override
    public int hashCode() {
        return Objects.hash(fullPg, lastMessageId, lastReadMessageId, messages);
    }

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject==null) return;
        if (!noCheck && jsonObject.has("_t") && jsonObject.optInt("_t")!= _T) throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
        this.fullPg = jsonObject.isNull("fullPg") ? null : jsonObject.optBoolean("fullPg");
        // optInt yields 0 for a missing or non-numeric value, so after init both ids are never
        // null; a reply without lastMessageId reads as 0.
        this.lastMessageId = jsonObject.optInt("lastMessageId");
        this.lastReadMessageId = jsonObject.optInt("lastReadMessageId");
        // Entries are appended rather than replacing the list, so a second init on the same object
        // adds them again; a non-object entry becomes a Message with no fields set.
        if (jsonObject.has("messages") && !jsonObject.isNull("messages")) {
            JSONArray objArray = jsonObject.optJSONArray("messages");
            for (int i=0;i<objArray.length();i++) this.messages.add(new Message(objArray.optJSONObject(i)));
        }
    }

    public static Messages cast(JSONObject jsonObject) throws Exception {
        if (jsonObject==null || !jsonObject.has("_t")) return null;
        if (jsonObject.optInt("_t")!= 1087) return null;
        return new Messages(jsonObject);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("fullPg", this.fullPg);
        json.put("lastMessageId", this.lastMessageId);
        json.put("lastReadMessageId", this.lastReadMessageId);
        // The array is always written, empty when there are no messages.
        JSONArray jsonArray = new JSONArray();
        for (Message item : this.messages) {
            jsonArray.put(item.toJSON());
        }
        json.put("messages", jsonArray);
        return json;
    }

}
