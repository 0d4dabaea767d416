/*
 * Builds the set of team field names a caller wants returned, one chained call at a time. The
 * constructor registers every selectable name in structFields, and each method pair below adds
 * that same string to _fields or removes it again. Each method returns this, so new
 * TeamSelect().id().title().title(false) adds "id" and "title" and then takes "title" back out.
 * The no-argument form of each pair only forwards true to the boolean form, so only the boolean
 * form touches _fields.
 */
package com.privevan.api.teams.select;

import com.privevan.api.ApiSelect;

/**
 * Declares no fields of its own; all selection state lives in the inherited structFields and
 * _fields collections, which must already exist once super() returns because the constructor adds
 * to structFields straight after it.
 */
public class TeamSelect extends ApiSelect {

    public TeamSelect() {
        // Runs first so the inherited collections are ready before any names are added to them
        // below.
        super();

        // These two inherited values are assigned once here, and no method in this class changes
        // them afterwards.
        this._T = 1005;
        this._CL = "Teams__Team";

        // Registers thirty-five names, one for each method pair below; each string is exactly the
        // one its pair adds to or removes from _fields, so renaming a field means changing it in
        // both places.
        this.structFields.add("canAddContent");
        this.structFields.add("canChangeImage");
        this.structFields.add("canChangeTitle");
        this.structFields.add("canChangeUsers");
        this.structFields.add("canEnd");
        this.structFields.add("canExtendTime");
        this.structFields.add("canInvite");
        this.structFields.add("canJoinAnother");
        this.structFields.add("canLeave");
        this.structFields.add("canPause");
        this.structFields.add("canStart");
        this.structFields.add("captain");
        this.structFields.add("code");
        this.structFields.add("endTime");
        this.structFields.add("extensions");
        this.structFields.add("hasImage");
        this.structFields.add("id");
        this.structFields.add("image");
        this.structFields.add("inviteLink");
        this.structFields.add("invites");
        this.structFields.add("inviteText");
        this.structFields.add("isDone");
        this.structFields.add("isFinished");
        this.structFields.add("isPaid");
        this.structFields.add("isPaused");
        this.structFields.add("isStarted");
        this.structFields.add("isTestTeam");
        this.structFields.add("maxPlayers");
        this.structFields.add("remainingTime");
        this.structFields.add("results");
        this.structFields.add("sequence");
        this.structFields.add("startTime");
        this.structFields.add("stickers");
        this.structFields.add("title");
        this.structFields.add("users");
    }

    /**
     * Shortcut for canAddContent(true), which selects the field without a flag argument.
     */
    public TeamSelect canAddContent() {
        return this.canAddContent(true);
    }

    /**
     * With true the name is added and the method returns early; with false it falls through to the
     * removal, so a single call driven by a boolean can switch the field on or off.
     */
    public TeamSelect canAddContent(boolean is) {
        if (is) {
            this._fields.add("canAddContent");
            return this;
        }

        this._fields.remove("canAddContent");
        return this;
    }

    public TeamSelect canChangeImage() {
        return this.canChangeImage(true);
    }

    /**
     * Same add-or-remove switch for "canChangeImage"; the early return keeps the true branch from
     * reaching the remove call.
     */
    public TeamSelect canChangeImage(boolean is) {
        if (is) {
            this._fields.add("canChangeImage");
            return this;
        }

        this._fields.remove("canChangeImage");
        return this;
    }

    public TeamSelect canChangeTitle() {
        return this.canChangeTitle(true);
    }

    /**
     * With false, "canChangeTitle" is taken out of _fields, undoing an earlier selection made in
     * the same chain.
     */
    public TeamSelect canChangeTitle(boolean is) {
        if (is) {
            this._fields.add("canChangeTitle");
            return this;
        }

        this._fields.remove("canChangeTitle");
        return this;
    }

    public TeamSelect canChangeUsers() {
        return this.canChangeUsers(true);
    }

    /**
     * Toggles "canChangeUsers" in _fields and returns this so the chain can continue.
     */
    public TeamSelect canChangeUsers(boolean is) {
        if (is) {
            this._fields.add("canChangeUsers");
            return this;
        }

        this._fields.remove("canChangeUsers");
        return this;
    }

    public TeamSelect canEnd() {
        return this.canEnd(true);
    }

    /**
     * Toggles "canEnd"; passing true twice is handled entirely by whatever _fields does with a
     * repeated add.
     */
    public TeamSelect canEnd(boolean is) {
        if (is) {
            this._fields.add("canEnd");
            return this;
        }

        this._fields.remove("canEnd");
        return this;
    }

    public TeamSelect canExtendTime() {
        return this.canExtendTime(true);
    }

    /**
     * Toggles "canExtendTime" with the same early-return pattern as the other pairs.
     */
    public TeamSelect canExtendTime(boolean is) {
        if (is) {
            this._fields.add("canExtendTime");
            return this;
        }

        this._fields.remove("canExtendTime");
        return this;
    }

    public TeamSelect canInvite() {
        return this.canInvite(true);
    }

    public TeamSelect canInvite(boolean is) {
        if (is) {
            this._fields.add("canInvite");
            return this;
        }

        this._fields.remove("canInvite");
        return this;
    }

    public TeamSelect canJoinAnother() {
        return this.canJoinAnother(true);
    }

    /**
     * Toggles "canJoinAnother"; the string must stay identical to the one registered in the
     * constructor.
     */
    public TeamSelect canJoinAnother(boolean is) {
        if (is) {
            this._fields.add("canJoinAnother");
            return this;
        }

        this._fields.remove("canJoinAnother");
        return this;
    }

    public TeamSelect canLeave() {
        return this.canLeave(true);
    }

    public TeamSelect canLeave(boolean is) {
        if (is) {
            this._fields.add("canLeave");
            return this;
        }

        this._fields.remove("canLeave");
        return this;
    }

    public TeamSelect canPause() {
        return this.canPause(true);
    }

    public TeamSelect canPause(boolean is) {
        if (is) {
            this._fields.add("canPause");
            return this;
        }

        this._fields.remove("canPause");
        return this;
    }

    public TeamSelect canStart() {
        return this.canStart(true);
    }

    public TeamSelect canStart(boolean is) {
        if (is) {
            this._fields.add("canStart");
            return this;
        }

        this._fields.remove("canStart");
        return this;
    }

    public TeamSelect captain() {
        return this.captain(true);
    }

    /**
     * Toggles "captain" in the selected set.
     */
    public TeamSelect captain(boolean is) {
        if (is) {
            this._fields.add("captain");
            return this;
        }

        this._fields.remove("captain");
        return this;
    }

    public TeamSelect code() {
        return this.code(true);
    }

    /**
     * Toggles "code" in the selected set.
     */
    public TeamSelect code(boolean is) {
        if (is) {
            this._fields.add("code");
            return this;
        }

        this._fields.remove("code");
        return this;
    }

    public TeamSelect endTime() {
        return this.endTime(true);
    }

    /**
     * Toggles "endTime"; it is independent of "startTime" and "remainingTime", so each time value
     * is chosen on its own.
     */
    public TeamSelect endTime(boolean is) {
        if (is) {
            this._fields.add("endTime");
            return this;
        }

        this._fields.remove("endTime");
        return this;
    }

    public TeamSelect extensions() {
        return this.extensions(true);
    }

    public TeamSelect extensions(boolean is) {
        if (is) {
            this._fields.add("extensions");
            return this;
        }

        this._fields.remove("extensions");
        return this;
    }

    public TeamSelect hasImage() {
        return this.hasImage(true);
    }

    /**
     * Toggles "hasImage", which is a separate name from "image" below, so selecting one does not
     * select the other.
     */
    public TeamSelect hasImage(boolean is) {
        if (is) {
            this._fields.add("hasImage");
            return this;
        }

        this._fields.remove("hasImage");
        return this;
    }

    public TeamSelect id() {
        return this.id(true);
    }

    /**
     * Toggles "id", for example new TeamSelect().id() leaves "id" added to _fields.
     */
    public TeamSelect id(boolean is) {
        if (is) {
            this._fields.add("id");
            return this;
        }

        this._fields.remove("id");
        return this;
    }

    public TeamSelect image() {
        return this.image(true);
    }

    public TeamSelect image(boolean is) {
        if (is) {
            this._fields.add("image");
            return this;
        }

        this._fields.remove("image");
        return this;
    }

    public TeamSelect inviteLink() {
        return this.inviteLink(true);
    }

    /**
     * Toggles "inviteLink"; "invites" and "inviteText" have their own pairs and are unaffected.
     */
    public TeamSelect inviteLink(boolean is) {
        if (is) {
            this._fields.add("inviteLink");
            return this;
        }

        this._fields.remove("inviteLink");
        return this;
    }

    public TeamSelect invites() {
        return this.invites(true);
    }

    public TeamSelect invites(boolean is) {
        if (is) {
            this._fields.add("invites");
            return this;
        }

        this._fields.remove("invites");
        return this;
    }

    public TeamSelect inviteText() {
        return this.inviteText(true);
    }

    public TeamSelect inviteText(boolean is) {
        if (is) {
            this._fields.add("inviteText");
            return this;
        }

        this._fields.remove("inviteText");
        return this;
    }

    public TeamSelect isDone() {
        return this.isDone(true);
    }

    /**
     * Toggles "isDone"; "isFinished" below is a distinct name with its own pair.
     */
    public TeamSelect isDone(boolean is) {
        if (is) {
            this._fields.add("isDone");
            return this;
        }

        this._fields.remove("isDone");
        return this;
    }

    public TeamSelect isFinished() {
        return this.isFinished(true);
    }

    public TeamSelect isFinished(boolean is) {
        if (is) {
            this._fields.add("isFinished");
            return this;
        }

        this._fields.remove("isFinished");
        return this;
    }

    public TeamSelect isPaid() {
        return this.isPaid(true);
    }

    public TeamSelect isPaid(boolean is) {
        if (is) {
            this._fields.add("isPaid");
            return this;
        }

        this._fields.remove("isPaid");
        return this;
    }

    public TeamSelect isPaused() {
        return this.isPaused(true);
    }

    public TeamSelect isPaused(boolean is) {
        if (is) {
            this._fields.add("isPaused");
            return this;
        }

        this._fields.remove("isPaused");
        return this;
    }

    public TeamSelect isStarted() {
        return this.isStarted(true);
    }

    public TeamSelect isStarted(boolean is) {
        if (is) {
            this._fields.add("isStarted");
            return this;
        }

        this._fields.remove("isStarted");
        return this;
    }

    public TeamSelect isTestTeam() {
        return this.isTestTeam(true);
    }

    public TeamSelect isTestTeam(boolean is) {
        if (is) {
            this._fields.add("isTestTeam");
            return this;
        }

        this._fields.remove("isTestTeam");
        return this;
    }

    public TeamSelect maxPlayers() {
        return this.maxPlayers(true);
    }

    /**
     * Toggles "maxPlayers" in the selected set.
     */
    public TeamSelect maxPlayers(boolean is) {
        if (is) {
            this._fields.add("maxPlayers");
            return this;
        }

        this._fields.remove("maxPlayers");
        return this;
    }

    public TeamSelect remainingTime() {
        return this.remainingTime(true);
    }

    public TeamSelect remainingTime(boolean is) {
        if (is) {
            this._fields.add("remainingTime");
            return this;
        }

        this._fields.remove("remainingTime");
        return this;
    }

    public TeamSelect results() {
        return this.results(true);
    }

    /**
     * Toggles "results" in the selected set.
     */
    public TeamSelect results(boolean is) {
        if (is) {
            this._fields.add("results");
            return this;
        }

        this._fields.remove("results");
        return this;
    }

    public TeamSelect sequence() {
        return this.sequence(true);
    }

    public TeamSelect sequence(boolean is) {
        if (is) {
            this._fields.add("sequence");
            return this;
        }

        this._fields.remove("sequence");
        return this;
    }

    public TeamSelect startTime() {
        return this.startTime(true);
    }

    public TeamSelect startTime(boolean is) {
        if (is) {
            this._fields.add("startTime");
            return this;
        }

        this._fields.remove("startTime");
        return this;
    }

    public TeamSelect stickers() {
        return this.stickers(true);
    }

    /**
     * Toggles "stickers" in the selected set.
     */
    public TeamSelect stickers(boolean is) {
        if (is) {
            this._fields.add("stickers");
            return this;
        }

        this._fields.remove("stickers");
        return this;
    }

    public TeamSelect title() {
        return this.title(true);
    }

    public TeamSelect title(boolean is) {
        if (is) {
            this._fields.add("title");
            return this;
        }

        this._fields.remove("title");
        return this;
    }

    public TeamSelect users() {
        return this.users(true);
    }

    /**
     * Toggles "users", the last of the thirty-five names registered in the constructor.
     */
    public TeamSelect users(boolean is) {
        if (is) {
            this._fields.add("users");
            return this;
        }

        this._fields.remove("users");
        return this;
    }

    /**
     * Overridden only to narrow the return type: the superclass does the work, and returning this
     * as TeamSelect lets a chain such as all().users(false) keep calling the methods of this
     * class.
     */
    @Override
    public TeamSelect all() {
        super.all();
        return this;
    }

    @Override
    public TeamSelect all(boolean is) {
        // Passes the flag through unchanged; what true or false selects is decided by the
        // superclass.
        super.all(is);
        return this;
    }

}
