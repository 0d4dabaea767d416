/*
 * Pairs the current team and user for type 1101, the same number MyDataSelect sets, and converts
 * them between org.json objects and the Team and User structs. init checks "_t" unless noCheck is
 * set, and builds each nested struct only when its key holds a non-null value. toJSON asks each
 * nested struct for its own JSON, and cast returns null when the tag is missing or not 1101.
 */
package com.privevan.api.users.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.teams.struct.Team;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyData extends ApiStruct {
    public boolean noCheck = false;

    /**
     * Current team
     */
    public Team team;
    /**
     * Current user
     */
    public User user;

    public MyData() {
        super();

        this._T = 1101;
        this._CL = "Users__MyData";
    }

    public MyData(JSONObject o) throws Exception {
        super();
        this._T = 1101;
        this._CL = "Users__MyData";
        init(o);
    }

    public MyData(JSONObject o, boolean noCheck) throws Exception {
        super();
        this._T = 1101;
        this._CL = "Users__MyData";
        this.noCheck = noCheck;
        init(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyData)) return false;

        MyData other = (MyData) o;
        return Objects.equals(team, other.team)
                && Objects.equals(user, other.user)
        ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(team, user);
    }

    public void init(JSONObject o) throws Exception {
        if (o == null) return;
        if (!noCheck && o.has("_t") && o.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // optJSONObject returns null when team is present but not an object, and that null is
        // still handed to the Team constructor.
        if (o.has("team") && !o.isNull("team"))
            this.team = new Team(o.optJSONObject("team"));

        if (o.has("user") && !o.isNull("user"))
            this.user = new User(o.optJSONObject("user"));

    }

    public static MyData cast(JSONObject o) throws Exception {
        if (o == null) return null;
        if (!o.has("_t")) return null;
        if (o.optInt("_t") != 1101) return null;
        return new MyData(o);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject o = super.toJSON();

        o.put("_t", _T);

        // The null branch keeps toJSON from calling a method on a missing team; putting null then
        // drops the key.
        if (this.team == null)
            o.put("team", team);
        else
            o.put("team", team.toJSON());
        if (this.user == null)
            o.put("user", user);
        else
            o.put("user", user.toJSON());

        return o;
    }
}
