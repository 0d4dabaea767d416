/*
 * Holds the list of chat rooms and converts it to and from JSON. Constructors set the type number
 * 1090 before init, which throws on a different "_t" unless noCheck was set; cast returns null for
 * untagged or differently tagged input.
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
    Chat.Rooms
    список комнат
        rooms Room []

 */
public class Rooms extends ApiStruct {

    // rooms Room []
    public List<Room> rooms = new ArrayList<>();


    public boolean noCheck=false;
    public Rooms(){
        _T = 1090;
        _CL = "Chat__Rooms";
    }
    public Rooms(JSONObject jsonObject) throws Exception{
        _T = 1090;
        _CL = "Chat__Rooms";
        init(jsonObject);
    }
    public Rooms(JSONObject jsonObject, boolean noCheck) throws Exception{
        _T = 1090;
        _CL = "Chat__Rooms";
        this.noCheck = noCheck;
        init(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rooms)) return false;
        Rooms Rooms = (Rooms) o;
        return !(!Objects.equals(rooms, Rooms.rooms));
    }

    @Override
    public int hashCode() {
        return Objects.hash(rooms);
    }

    public void init(JSONObject jsonObject) throws Exception {
        if (jsonObject==null) return;
        if (!noCheck && jsonObject.has("_t") && jsonObject.optInt("_t")!= _T) throw new Exception("Undefined type "+_T+"; Check your API SDK version!!!");
        // Rooms are appended to the existing list, so calling init twice duplicates them; each
        // element is built with its own type check, so an entry tagged other than 1089 throws even
        // when noCheck is set here.
        if (jsonObject.has("rooms") && !jsonObject.isNull("rooms")) {
            JSONArray objArray = jsonObject.optJSONArray("rooms");
            for (int i=0;i<objArray.length();i++) this.rooms.add(new Room(objArray.optJSONObject(i)));
        }
    }

    public static Rooms cast(JSONObject jsonObject) throws Exception {
        if (jsonObject==null || !jsonObject.has("_t")) return null;
        if (jsonObject.optInt("_t")!= 1090) return null;
        return new Rooms(jsonObject);
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // rooms is always written, as an empty array when the list is empty, so a round trip
        // through init restores an empty list rather than skipping the key.
        JSONArray jsonArray = new JSONArray();
        for (Room item : this.rooms) {
            jsonArray.put(item.toJSON());
        }
        json.put("rooms", jsonArray);
        return json;
    }

}
