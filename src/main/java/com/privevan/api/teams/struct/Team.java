/*
 * Holds a team record read from a JSONObject and can write it back out as one. Each constructor
 * sets the type code 1005 and the class label in _T and _CL. The constructors that take JSON then
 * run init, which checks the incoming "_t" unless noCheck is set and copies each key into a field,
 * building nested User, Image, TeamResults and Stickers objects. cast is the lenient entry point
 * and constructs a Team only when "_t" is exactly 1005. toJSON starts from the base class output,
 * sets "_t" and writes every field back, converting nested objects and lists to JSON.
 */
package com.privevan.api.teams.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;
import com.privevan.api.users.struct.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team extends ApiStruct {

    /**
     * When true, init skips the "_t" comparison; it must be set before init runs, which is why the
     * two-argument constructor assigns it first. It plays no part in equals or hashCode.
     */
    public boolean noCheck = false;

    public Boolean canAddContent;
    public Boolean canChangeImage;
    public Boolean canChangeTitle;
    public Boolean canChangeUsers;
    public Boolean canEnd;
    public Boolean canExtendTime;
    public Boolean canInvite;
    public Boolean canJoinAnother;
    public Boolean canLeave;
    public Boolean canPause;
    public Boolean canStart;
    public User captain;
    public String code;
    public Integer endTime;
    public Integer extensions;
    public Boolean hasImage;
    public Integer id;
    public Image image;
    public String inviteLink;
    /**
     * Starts empty rather than null, and init appends to this list and to users without clearing
     * them, so calling init twice on one instance doubles their entries.
     */
    public List<String> invites = new ArrayList<String>();
    public String inviteText;
    public Boolean isDone;
    public Boolean isFinished;
    public Boolean isPaid;
    public Boolean isPaused;
    public Boolean isStarted;
    public Boolean isTestTeam;
    public Integer maxPlayers;
    public Integer remainingTime;
    public TeamResults results;
    public Integer sequence;
    public Integer startTime;
    public Stickers stickers;
    public String title;
    public List<User> users = new ArrayList<User>();

    /**
     * Leaves every data field null and both lists empty; only the type code and class label are
     * filled.
     */
    public Team() {
        this._T = 1005;
        this._CL = "Teams__Team";
    }

    public Team(final JSONObject obj) throws Exception {
        this._T = 1005;
        this._CL = "Teams__Team";
        this.init(obj);
    }

    public Team(final JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1005;
        this._CL = "Teams__Team";
        this.noCheck = noCheck;
        this.init(obj);
    }

    /**
     * Compares each data field declared here, with nested objects and lists compared through their
     * own equals; noCheck, _T and _CL are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Team)) return false;
        Team obj = (Team) o;
        return Objects.equals(canAddContent, obj.canAddContent)
                && Objects.equals(canChangeImage, obj.canChangeImage)
                && Objects.equals(canChangeTitle, obj.canChangeTitle)
                && Objects.equals(canChangeUsers, obj.canChangeUsers)
                && Objects.equals(canEnd, obj.canEnd)
                && Objects.equals(canExtendTime, obj.canExtendTime)
                && Objects.equals(canInvite, obj.canInvite)
                && Objects.equals(canJoinAnother, obj.canJoinAnother)
                && Objects.equals(canLeave, obj.canLeave)
                && Objects.equals(canPause, obj.canPause)
                && Objects.equals(canStart, obj.canStart)
                && Objects.equals(captain, obj.captain)
                && Objects.equals(code, obj.code)
                && Objects.equals(endTime, obj.endTime)
                && Objects.equals(extensions, obj.extensions)
                && Objects.equals(hasImage, obj.hasImage)
                && Objects.equals(id, obj.id)
                && Objects.equals(image, obj.image)
                && Objects.equals(inviteLink, obj.inviteLink)
                && Objects.equals(invites, obj.invites)
                && Objects.equals(inviteText, obj.inviteText)
                && Objects.equals(isDone, obj.isDone)
                && Objects.equals(isFinished, obj.isFinished)
                && Objects.equals(isPaid, obj.isPaid)
                && Objects.equals(isPaused, obj.isPaused)
                && Objects.equals(isStarted, obj.isStarted)
                && Objects.equals(isTestTeam, obj.isTestTeam)
                && Objects.equals(maxPlayers, obj.maxPlayers)
                && Objects.equals(remainingTime, obj.remainingTime)
                && Objects.equals(results, obj.results)
                && Objects.equals(sequence, obj.sequence)
                && Objects.equals(startTime, obj.startTime)
                && Objects.equals(stickers, obj.stickers)
                && Objects.equals(title, obj.title)
                && Objects.equals(users, obj.users);
    }

    /**
     * Hashes the same fields that equals compares, so equal teams give equal hashes; changing a
     * list or nested object changes the hash, so a team held in a hash-based collection should not
     * be mutated.
     */
    @Override
    public int hashCode() {
        return Objects.hash(canAddContent, canChangeImage, canChangeTitle, canChangeUsers, canEnd, canExtendTime, canInvite, canJoinAnother, canLeave, canPause, canStart, captain, code, endTime, extensions, hasImage, id, image, inviteLink, invites, inviteText, isDone, isFinished, isPaid, isPaused, isStarted, isTestTeam, maxPlayers, remainingTime, results, sequence, startTime, stickers, title, users);
    }

    /**
     * A null argument returns at once and leaves the object unchanged. The check throws only when
     * noCheck is false and "_t" is present and differs from _T. A missing "_t" passes, while a
     * non-numeric "_t" reads as 0 through optInt and is rejected.
     */
    public void init(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }
        if (!this.noCheck && obj.has("_t") && obj.optInt("_t") != this._T) {
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        }
        // isNull is true both for an absent key and for JSON null, so each Boolean field becomes
        // null in those cases; a present value that optBoolean cannot read as a boolean becomes
        // false.
        this.canAddContent = obj.isNull("canAddContent") ? null : obj.optBoolean("canAddContent");
        this.canChangeImage = obj.isNull("canChangeImage") ? null : obj.optBoolean("canChangeImage");
        this.canChangeTitle = obj.isNull("canChangeTitle") ? null : obj.optBoolean("canChangeTitle");
        this.canChangeUsers = obj.isNull("canChangeUsers") ? null : obj.optBoolean("canChangeUsers");
        this.canEnd = obj.isNull("canEnd") ? null : obj.optBoolean("canEnd");
        this.canExtendTime = obj.isNull("canExtendTime") ? null : obj.optBoolean("canExtendTime");
        this.canInvite = obj.isNull("canInvite") ? null : obj.optBoolean("canInvite");
        this.canJoinAnother = obj.isNull("canJoinAnother") ? null : obj.optBoolean("canJoinAnother");
        this.canLeave = obj.isNull("canLeave") ? null : obj.optBoolean("canLeave");
        this.canPause = obj.isNull("canPause") ? null : obj.optBoolean("canPause");
        this.canStart = obj.isNull("canStart") ? null : obj.optBoolean("canStart");
        // Nested objects are built only when the key holds a non-null value; otherwise the field
        // keeps its previous value, which is null after construction.
        if (obj.has("captain") && !obj.isNull("captain")) {
            this.captain = new User(obj.optJSONObject("captain"));
        }
        if (obj.has("code") && !obj.isNull("code")) {
            this.code = obj.optString("code", null);
        }
        // endTime, startTime and remainingTime become null when absent, whereas extensions, id,
        // maxPlayers and sequence use optInt directly and get 0; for example, JSON without "id"
        // yields id == 0, not null.
        this.endTime = obj.isNull("endTime") ? null : obj.optInt("endTime");
        this.extensions = obj.optInt("extensions");
        this.hasImage = obj.isNull("hasImage") ? null : obj.optBoolean("hasImage");
        this.id = obj.optInt("id");
        if (obj.has("image") && !obj.isNull("image")) {
            this.image = new Image(obj.optJSONObject("image"));
        }
        if (obj.has("inviteLink") && !obj.isNull("inviteLink")) {
            this.inviteLink = obj.optString("inviteLink", null);
        }
        if (obj.has("invites") && !obj.isNull("invites")) {
            JSONArray array = obj.optJSONArray("invites");
            // optString with a null default stores a JSON null element as null and a numeric
            // element as its text, so 7 becomes "7".
            for (int i = 0; i < array.length(); i++) {
                this.invites.add(array.optString(i, null));
            }
        }
        if (obj.has("inviteText") && !obj.isNull("inviteText")) {
            this.inviteText = obj.optString("inviteText", null);
        }
        this.isDone = obj.isNull("isDone") ? null : obj.optBoolean("isDone");
        this.isFinished = obj.isNull("isFinished") ? null : obj.optBoolean("isFinished");
        this.isPaid = obj.isNull("isPaid") ? null : obj.optBoolean("isPaid");
        this.isPaused = obj.isNull("isPaused") ? null : obj.optBoolean("isPaused");
        this.isStarted = obj.isNull("isStarted") ? null : obj.optBoolean("isStarted");
        this.isTestTeam = obj.isNull("isTestTeam") ? null : obj.optBoolean("isTestTeam");
        this.maxPlayers = obj.optInt("maxPlayers");
        this.remainingTime = obj.isNull("remainingTime") ? null : obj.optInt("remainingTime");
        if (obj.has("results") && !obj.isNull("results")) {
            this.results = new TeamResults(obj.optJSONObject("results"));
        }
        this.sequence = obj.optInt("sequence");
        this.startTime = obj.isNull("startTime") ? null : obj.optInt("startTime");
        if (obj.has("stickers") && !obj.isNull("stickers")) {
            this.stickers = new Stickers(obj.optJSONObject("stickers"));
        }
        if (obj.has("title") && !obj.isNull("title")) {
            this.title = obj.optString("title", null);
        }
        if (obj.has("users") && !obj.isNull("users")) {
            JSONArray array = obj.optJSONArray("users");
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not a JSON object, and that null
                // is what reaches the User constructor.
                this.users.add(new User(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Returns null when obj is null, has no "_t" key, or has a "_t" other than 1005. Only a
     * matching object is constructed, and exceptions from nested constructors still propagate.
     */
    public static Team cast(JSONObject obj) throws Exception {
        Team result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1005) {
                result = new Team(obj);
            } else {
                return null;
            }
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // In org.json, putting a null value removes the key, so each null field below is left out
        // of the output rather than written as JSON null.
        JSONObject result = super.toJSON();
        result.put("_t", this._T);
        result.put("canAddContent", this.canAddContent);
        result.put("canChangeImage", this.canChangeImage);
        result.put("canChangeTitle", this.canChangeTitle);
        result.put("canChangeUsers", this.canChangeUsers);
        result.put("canEnd", this.canEnd);
        result.put("canExtendTime", this.canExtendTime);
        result.put("canInvite", this.canInvite);
        result.put("canJoinAnother", this.canJoinAnother);
        result.put("canLeave", this.canLeave);
        result.put("canPause", this.canPause);
        result.put("canStart", this.canStart);
        // Nested structs are written through their own toJSON. The null branch avoids calling a
        // method on null, and its put simply leaves the key out.
        if (this.captain == null) {
            result.put("captain", this.captain);
        } else {
            result.put("captain", this.captain.toJSON());
        }
        result.put("code", this.code);
        result.put("endTime", this.endTime);
        result.put("extensions", this.extensions);
        result.put("hasImage", this.hasImage);
        result.put("id", this.id);
        if (this.image == null) {
            result.put("image", this.image);
        } else {
            result.put("image", this.image.toJSON());
        }
        result.put("inviteLink", this.inviteLink);
        // Lists are always written as arrays, so an empty invites list becomes [] instead of being
        // omitted.
        JSONArray inviteLinks = new JSONArray();
        for (String s : this.invites) {
            inviteLinks.put(s);
        }
        result.put("invites", inviteLinks);
        result.put("inviteText", this.inviteText);
        result.put("isDone", this.isDone);
        result.put("isFinished", this.isFinished);
        result.put("isPaid", this.isPaid);
        result.put("isPaused", this.isPaused);
        result.put("isStarted", this.isStarted);
        result.put("isTestTeam", this.isTestTeam);
        result.put("maxPlayers", this.maxPlayers);
        result.put("remainingTime", this.remainingTime);
        if (this.results == null) {
            result.put("results", this.results);
        } else {
            result.put("results", this.results.toJSON());
        }
        result.put("sequence", this.sequence);
        result.put("startTime", this.startTime);
        if (this.stickers == null) {
            result.put("stickers", this.stickers);
        } else {
            result.put("stickers", this.stickers.toJSON());
        }
        result.put("title", this.title);
        JSONArray users = new JSONArray();
        for (User user : this.users) {
            users.put(user.toJSON());
        }
        result.put("users", users);
        return result;
    }
}
