/*
 * Maps a user record between org.json objects and public fields. init reads each key from a
 * JSONObject, toJSON writes the fields back under the same keys, and equals and hashCode cover the
 * same set of data fields. Every constructor sets _T to 1000 and _CL before anything else, because
 * init compares an incoming "_t" with _T and throws on a mismatch unless noCheck is already set.
 * Nested Extra, Image and Stats objects are built from their own sub-objects and written through
 * their own toJSON.
 */
package com.privevan.api.users.struct;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Descriptions of Users__User class in the API
 */
public class User extends ApiStruct{
    // when true, init skips the "_t" type check
    public boolean noCheck = false;

    /**
     * Leaves every data field empty; call init later to fill it from JSON.
     */
    public User(){
        _T = 1000;
        _CL = "Users__User";
    }

    public User(JSONObject j) throws Exception {
        _T = 1000;
        _CL = "Users__User";
        init(j);
    }

    /**
     * noCheck is assigned before init runs so that the "_t" check inside init already sees the
     * flag.
     */
    public User(JSONObject j, boolean noCheck) throws Exception {
        _T = 1000;
        _CL = "Users__User";
        this.noCheck = noCheck;
        init(j);
    }

    public static final String LANGUAGE_ET = "et";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_LT = "lt";
    public static final String LANGUAGE_LV = "lv";
    @StringDef({LANGUAGE_ET, LANGUAGE_EN, LANGUAGE_LT, LANGUAGE_LV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Language{}

    public String email; // string: User email
    public Extra extra; // object: Additional data
    public Boolean hasImage;
    public Boolean hasRatedApp;
    public Integer hints;
    public Integer id; // int: User id
    public Image image; // object: Image
    public Boolean isAdmin;
    public Boolean isEmailValidated;
    public Boolean isTempUser;
    public String language; // string: User´s default language
    public String name; // string: User´s name
    public Integer registrationDate; // int: User´s registration date
    public Stats stats; // object: Statistics object
    public String surname; // string: User´s surname

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof User)) {
            return false;
        } else {
            User paramObject = (User)o;
            // Returns false as soon as any field pair differs, with Objects.equals treating two
            // nulls as equal; noCheck takes no part in the comparison.
            return !Objects.equals(this.email, paramObject.email)
                            || !Objects.equals(this.extra, paramObject.extra)
                            || !Objects.equals(this.hasImage, paramObject.hasImage)
                            || !Objects.equals(this.hasRatedApp, paramObject.hasRatedApp)
                            || !Objects.equals(this.hints, paramObject.hints)
                            || !Objects.equals(this.id, paramObject.id)
                            || !Objects.equals(this.image, paramObject.image)
                            || !Objects.equals(this.isAdmin, paramObject.isAdmin)
                            || !Objects.equals(this.isEmailValidated, paramObject.isEmailValidated)
                            || !Objects.equals(this.isTempUser, paramObject.isTempUser)
                            || !Objects.equals(this.language, paramObject.language)
                            || !Objects.equals(this.name, paramObject.name)
                            || !Objects.equals(this.registrationDate, paramObject.registrationDate)
                            || !Objects.equals(this.stats, paramObject.stats)
                            || !Objects.equals(this.surname, paramObject.surname)
                    ? false
                    : true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so two equal users give the same hash
        // code.
        return Objects.hash(new Object[]{this.email, this.extra, this.hasImage, this.hasRatedApp, this.hints, this.id, this.image, this.isAdmin, this.isEmailValidated, this.isTempUser, this.language, this.name, this.registrationDate, this.stats, this.surname});
    }

    public void init(JSONObject j) throws Exception {
        // A null j returns at once and leaves the object as it was.
        if (j == null){
            return ;
        }
        // A missing "_t" passes; only a present value that differs from _T throws, for example
        // "_t": 7 against 1000.
        if (!noCheck && j.has("_t") && (j.optInt("_t") != _T)){
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // String and object fields are assigned only when the key exists and is not JSON null, so
        // running init on a filled User keeps their old values for absent keys.
        if (j.has("email") && !j.isNull("email")) {
            email = j.optString ("email", null);
        }
        if (j.has("extra") && !j.isNull("extra")) {
            extra = new Extra(j.optJSONObject ("extra"));
        }
        // Boolean and Integer fields use isNull, which is also true for a missing key, so an
        // absent or null "hasImage" resets the field to null instead of keeping it.
        hasImage = j.isNull("hasImage") ? null : j.optBoolean("hasImage");
        hasRatedApp = j.isNull("hasRatedApp") ? null : j.optBoolean("hasRatedApp");
        hints = j.isNull("hints") ? null : j.optInt("hints");
        // Unlike hints, id is never null after init: optInt gives 0 when the key is missing or not
        // a number.
        id = j.optInt ("id");
        if (j.has("image") && !j.isNull("image")) {
            image = new Image(j.optJSONObject ("image"));
        }
        isAdmin = j.isNull("isAdmin") ? null : j.optBoolean("isAdmin");
        isEmailValidated = j.isNull("isEmailValidated") ? null : j.optBoolean("isEmailValidated");
        isTempUser = j.isNull("isTempUser") ? null : j.optBoolean("isTempUser");
        if (j.has("language") && !j.isNull("language")) {
            language = j.optString ("language", null);
        }
        if (j.has("name") && !j.isNull("name")) {
            name = j.optString ("name", null);
        }
        // As with id, a missing registrationDate becomes 0, not null.
        registrationDate = j.optInt ("registrationDate");
        if (j.has("stats") && !j.isNull("stats")) {
            stats = new Stats(j.optJSONObject ("stats"));
        }
        if (j.has("surname") && !j.isNull("surname")) {
            surname = j.optString ("surname", null);
        }
    }

    /**
     * Returns null for a null object, a missing "_t" or a "_t" other than 1000; a matching object
     * goes through the checking constructor, whose type check then passes.
     */
    @Nullable
    public static User cast(JSONObject json) throws Exception {
        if (json != null && json.has("_t")){
            if (json.optInt("_t") == 1000) return new User(json);
        } else return null;
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Starts from what the superclass writes, then adds "_t" and this class's fields.
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // In org.json, putting a null value removes the key, so null fields are left out of the
        // output and not written as JSON null.
        json.put("email", email);
        // A present nested object is written through its own toJSON; the null branch only drops
        // the key, as above.
        if (extra == null) {
            json.put("extra", extra);
        } else {
            json.put("extra", extra.toJSON());
        }
        json.put("hasImage", hasImage);
        json.put("hasRatedApp", hasRatedApp);
        json.put("hints", hints);
        json.put("id", id);
        if (image == null) {
            json.put("image", image);
        } else {
            json.put("image", image.toJSON());
        }
        json.put("isAdmin", isAdmin);
        json.put("isEmailValidated", isEmailValidated);
        json.put("isTempUser", isTempUser);
        json.put("language", language);
        json.put("name", name);
        json.put("registrationDate", registrationDate);
        if (stats == null) {
            json.put("stats", stats);
        } else {
            json.put("stats", stats.toJSON());
        }
        json.put("surname", surname);
        return json;
    }
}
