/*
 * Maps one item record between a JSONObject and public fields, tagged 1014 in the "_t" key. The
 * constructors set _T and _CL and then call init. init rejects a differing "_t" unless noCheck is
 * set, then fills each field. toJSON writes the same keys back, and cast reads "_t" first to
 * choose Item, ItemImageMatch or ItemQuestion. The subclasses fill their inherited part through
 * this init with its check turned off. Within this package the simple name Objects means the
 * sibling list class, so java.util.Objects is written out in full.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Image;
import com.privevan.api.privevan.struct.StreetViewPanorama;
import com.privevan.api.users.struct.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class Item extends ApiStruct {
    /**
     * Source retention means the annotation is gone after compiling and checks nothing at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public static final int TYPE_IMAGEMATCH = 1;

    public static final int TYPE_QUESTION = 2;

    /**
     * Nested objects stay null when their key is absent or JSON null, because init builds them
     * only when a value is present.
     */
    public User checkInUser;
    public Coordinates coordinates;
    /**
     * After init with a non-null object, the Integer fields of this class are never null: a
     * missing or non-numeric value reads as 0 through optInt.
     */
    public Integer difficulty;
    public Firstcomer firstcomer;
    public Boolean hadNoTask;
    public Integer id;
    public String iframeLink;
    public Boolean isAnswered;
    public Boolean isCheckedIn;
    public Boolean isGivenUp;
    public String link;
    public Boolean needsPhoto;
    public Image newImage;
    public StreetViewPanorama panoramaData;
    public Integer points;
    public Integer radius;
    public Integer type;
    public Boolean wasHintUsed;

    /**
     * Skips the "_t" check in init. Subclass constructors set this to true before calling init
     * here, since their own tag would not match 1014. It takes no part in equals or hashCode.
     */
    public boolean noCheck = false;

    public Item() {
        super();
        this._T = 1014;
        this._CL = "Objects__Item";
    }

    /**
     * _T is set before init so the check compares against 1014, and a mismatching "_t" makes this
     * constructor throw.
     */
    public Item(JSONObject json) throws Exception {
        super();
        this._T = 1014;
        this._CL = "Objects__Item";
        init(json);
    }

    public Item(JSONObject json, boolean noCheck) throws Exception {
        super();
        this._T = 1014;
        this._CL = "Objects__Item";
        this.noCheck = noCheck;
        init(json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Item)) return false;
        Item item = (Item) o;
        // Compares the eighteen data fields only. noCheck, _T and _CL are ignored, so items read
        // with different noCheck settings can still be equal.
        return java.util.Objects.equals(checkInUser, item.checkInUser) &&
                java.util.Objects.equals(coordinates, item.coordinates) &&
                java.util.Objects.equals(difficulty, item.difficulty) &&
                java.util.Objects.equals(firstcomer, item.firstcomer) &&
                java.util.Objects.equals(hadNoTask, item.hadNoTask) &&
                java.util.Objects.equals(id, item.id) &&
                java.util.Objects.equals(iframeLink, item.iframeLink) &&
                java.util.Objects.equals(isAnswered, item.isAnswered) &&
                java.util.Objects.equals(isCheckedIn, item.isCheckedIn) &&
                java.util.Objects.equals(isGivenUp, item.isGivenUp) &&
                java.util.Objects.equals(link, item.link) &&
                java.util.Objects.equals(needsPhoto, item.needsPhoto) &&
                java.util.Objects.equals(newImage, item.newImage) &&
                java.util.Objects.equals(panoramaData, item.panoramaData) &&
                java.util.Objects.equals(points, item.points) &&
                java.util.Objects.equals(radius, item.radius) &&
                java.util.Objects.equals(type, item.type) &&
                java.util.Objects.equals(wasHintUsed, item.wasHintUsed);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items get equal hashes.
        return java.util.Objects.hash(
                checkInUser,
                coordinates,
                difficulty,
                firstcomer,
                hadNoTask,
                id,
                iframeLink,
                isAnswered,
                isCheckedIn,
                isGivenUp,
                link,
                needsPhoto,
                newImage,
                panoramaData,
                points,
                radius,
                type,
                wasHintUsed
        );
    }

    public void init(JSONObject json) throws Exception {
        // A null object leaves every field as it was, with no error.
        if (json == null) return;
        // The check runs only when "_t" is present, so input without it is read as this type. For
        // example, "_t":1017 passed to new Item(json) throws, while cast routes the same object to
        // ItemImageMatch.
        if (!this.noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        if (json.has("checkInUser") && !json.isNull("checkInUser"))
            checkInUser = new User(json.optJSONObject("checkInUser"));
        if (json.has("coordinates") && !json.isNull("coordinates"))
            coordinates = new Coordinates(json.optJSONObject("coordinates"));
        difficulty = json.optInt("difficulty");
        if (json.has("firstcomer") && !json.isNull("firstcomer"))
            firstcomer = new Firstcomer(json.optJSONObject("firstcomer"));
        // isNull is tested first because it is true for a missing key as well as JSON null, so
        // both give null rather than false. A value optBoolean cannot read as a boolean gives
        // false.
        hadNoTask = json.isNull("hadNoTask") ? null : json.optBoolean("hadNoTask");
        id = json.optInt("id");
        if (json.has("iframeLink") && !json.isNull("iframeLink"))
            iframeLink = json.optString("iframeLink", null);
        isAnswered = json.isNull("isAnswered") ? null : json.optBoolean("isAnswered");
        isCheckedIn = json.isNull("isCheckedIn") ? null : json.optBoolean("isCheckedIn");
        isGivenUp = json.isNull("isGivenUp") ? null : json.optBoolean("isGivenUp");
        if (json.has("link") && !json.isNull("link")) link = json.optString("link", null);
        needsPhoto = json.isNull("needsPhoto") ? null : json.optBoolean("needsPhoto");
        if (json.has("newImage") && !json.isNull("newImage"))
            newImage = new Image(json.optJSONObject("newImage"));
        if (json.has("panoramaData") && !json.isNull("panoramaData"))
            panoramaData = new StreetViewPanorama(json.optJSONObject("panoramaData"));
        points = json.optInt("points");
        radius = json.optInt("radius");
        type = json.optInt("type");
        wasHintUsed = json.isNull("wasHintUsed") ? null : json.optBoolean("wasHintUsed");
    }

    public static Item cast(JSONObject json) throws Exception {
        // 1014, 1017 and 1018 build Item, ItemImageMatch and ItemQuestion. A null object, a
        // missing "_t" or any other value returns null rather than throwing. The Item return type
        // lets callers hold all three in one list.
        if (json != null && json.has("_t")) switch (json.optInt("_t")) {
            case 1014:
                return new Item(json);
            case 1017:
                return new ItemImageMatch(json);
            case 1018:
                return new ItemQuestion(json);
            default:
                return null;
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Starts from the map ApiStruct.toJSON builds and adds "_t" from _T, so a subclass calling
        // this writes its own tag.
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        // In org.json, put with a null value removes the key, so absent nested objects and null
        // fields are left out rather than written as JSON null.
        json.put("checkInUser", this.checkInUser == null ? this.checkInUser : this.checkInUser.toJSON());
        json.put("coordinates", this.coordinates == null ? this.coordinates : this.coordinates.toJSON());
        json.put("difficulty", this.difficulty);
        json.put("firstcomer", this.firstcomer == null ? this.firstcomer : this.firstcomer.toJSON());
        json.put("hadNoTask", this.hadNoTask);
        json.put("id", this.id);
        json.put("iframeLink", this.iframeLink);
        json.put("isAnswered", this.isAnswered);
        json.put("isCheckedIn", this.isCheckedIn);
        json.put("isGivenUp", this.isGivenUp);
        json.put("link", this.link);
        json.put("needsPhoto", this.needsPhoto);
        json.put("newImage", this.newImage == null ? this.newImage : this.newImage.toJSON());
        json.put("panoramaData", this.panoramaData == null ? this.panoramaData : this.panoramaData.toJSON());
        json.put("points", this.points);
        json.put("radius", this.radius);
        json.put("type", this.type);
        json.put("wasHintUsed", this.wasHintUsed);
        return json;
    }
}
