/*
 * Builds a field selection over the user type. The constructor lists fifteen names in
 * structFields, in alphabetical order. Each field has a pair of methods that edit _fields: the
 * no-argument form calls the boolean form with true, and the boolean form adds the name when true
 * or removes it when false. Every setter returns this, so new
 * UserSelect().id().name().email(false) adds id and name to _fields and removes email, all in one
 * chain.
 */
package com.privevan.api.users.select;

import com.privevan.api.ApiSelect;

/**
 * <p><b>User</b> select
 * </p>
 *
 */
public class UserSelect extends ApiSelect {
    public UserSelect() {
        super();
        this._T = 1000;
        this._CL = "Users__User";

        // Each literal here is repeated verbatim in its setter below; renaming one side alone
        // leaves the two places spelling the field differently.
        this.structFields.add("email");
        this.structFields.add("extra");
        this.structFields.add("hasImage");
        this.structFields.add("hasRatedApp");
        this.structFields.add("hints");
        this.structFields.add("id");
        this.structFields.add("image");
        this.structFields.add("isAdmin");
        this.structFields.add("isEmailValidated");
        this.structFields.add("isTempUser");
        this.structFields.add("language");
        this.structFields.add("name");
        this.structFields.add("registrationDate");
        this.structFields.add("stats");
        this.structFields.add("surname");
    }

    /**
     * Email
     */
    public UserSelect email() {
        // Shorthand for email(true); every other no-argument setter in this class follows the same
        // pattern with its own field name.
        return email(true);
    }

    public UserSelect email(boolean enable) {
        // The branch on enable is the only logic in each setter, and the name written is always
        // the same literal that the constructor lists in structFields.
        if (enable)
            this._fields.add("email");
        else
            this._fields.remove("email");
        return this;
    }

    /**
     * Extra data
     */
    public UserSelect extra() {
        return extra(true);
    }

    public UserSelect extra(boolean enable) {
        if (enable)
            this._fields.add("extra");
        else
            this._fields.remove("extra");
        return this;
    }

    /**
     * Whether the user has an image
     */
    public UserSelect hasImage() {
        return hasImage(true);
    }

    public UserSelect hasImage(boolean enable) {
        if (enable)
            this._fields.add("hasImage");
        else
            this._fields.remove("hasImage");
        return this;
    }

    /**
     * true if user has rated the app
     */
    public UserSelect hasRatedApp() {
        return hasRatedApp(true);
    }

    public UserSelect hasRatedApp(boolean enable) {
        if (enable)
            this._fields.add("hasRatedApp");
        else
            this._fields.remove("hasRatedApp");
        return this;
    }

    /**
     * Hints
     */
    public UserSelect hints() {
        return hints(true);
    }

    public UserSelect hints(boolean enable) {
        if (enable)
            this._fields.add("hints");
        else
            this._fields.remove("hints");
        return this;
    }

    /**
     * User ID
     */
    public UserSelect id() {
        return id(true);
    }

    public UserSelect id(boolean enable) {
        if (enable)
            this._fields.add("id");
        else
            this._fields.remove("id");
        return this;
    }

    /**
     * User image
     */
    public UserSelect image() {
        return image(true);
    }

    public UserSelect image(boolean enable) {
        if (enable)
            this._fields.add("image");
        else
            this._fields.remove("image");
        return this;
    }

    /**
     * true if user is an admin
     */
    public UserSelect isAdmin() {
        // Like the other is and has methods here, isAdmin is a selector, not a boolean getter: it
        // returns the select itself with isAdmin added to _fields.
        return isAdmin(true);
    }

    public UserSelect isAdmin(boolean enable) {
        if (enable)
            this._fields.add("isAdmin");
        else
            this._fields.remove("isAdmin");
        return this;
    }

    /**
     * true, if email is validated
     */
    public UserSelect isEmailValidated() {
        return isEmailValidated(true);
    }

    public UserSelect isEmailValidated(boolean enable) {
        if (enable)
            this._fields.add("isEmailValidated");
        else
            this._fields.remove("isEmailValidated");
        return this;
    }

    /**
     * true, if this is a temporary user
     */
    public UserSelect isTempUser() {
        return isTempUser(true);
    }

    public UserSelect isTempUser(boolean enable) {
        if (enable)
            this._fields.add("isTempUser");
        else
            this._fields.remove("isTempUser");
        return this;
    }

    /**
     * User language
     */
    public UserSelect language() {
        return language(true);
    }

    public UserSelect language(boolean enable) {
        if (enable)
            this._fields.add("language");
        else
            this._fields.remove("language");
        return this;
    }

    /**
     * Name
     */
    public UserSelect name() {
        return name(true);
    }

    public UserSelect name(boolean enable) {
        if (enable)
            this._fields.add("name");
        else
            this._fields.remove("name");
        return this;
    }

    /**
     * Date of registration
     */
    public UserSelect registrationDate() {
        return registrationDate(true);
    }

    public UserSelect registrationDate(boolean enable) {
        if (enable)
            this._fields.add("registrationDate");
        else
            this._fields.remove("registrationDate");
        return this;
    }

    /**
     * User statistics
     */
    public UserSelect stats() {
        // This selects stats as a whole; the class has no setters for the individual counters
        // inside it.
        return stats(true);
    }

    public UserSelect stats(boolean enable) {
        if (enable)
            this._fields.add("stats");
        else
            this._fields.remove("stats");
        return this;
    }

    /**
     * Surname
     */
    public UserSelect surname() {
        return surname(true);
    }

    public UserSelect surname(boolean enable) {
        if (enable)
            this._fields.add("surname");
        else
            this._fields.remove("surname");
        return this;
    }

    @Override
    public UserSelect all() {
        // Overridden only to narrow the return type to UserSelect; the work itself happens in the
        // superclass's all().
        super.all();
        return this;
    }

    @Override
    public UserSelect all(boolean enable) {
        // Same narrowing for the boolean form; enable is passed through unchanged.
        super.all(enable);
        return this;
    }
}
