/*
 * Describes one treasure: position, texts, flags, images, points and radius. init checks the "_t"
 * code, then reads each field, building Coordinates and Image objects for the nested values.
 * toJSON writes every field back, turning nested objects into their own JSON. cast builds an Item
 * only when "_t" is present and equals this class's code. Find parses its response into one Item,
 * and Items holds a list of them.
 */
package com.privevan.api.treasure.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Описание клада
 */
public class Item extends ApiStruct {

    /**
     * These are the known values of the type field, but init stores any string it receives. The
     * Type marker below has source retention and no members, so it does not limit the field
     * either.
     */
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_POINTS = "points";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public Coordinates coordinates;
    public String description;
    public Integer distance;
    public Boolean hasImage;
    public Boolean hasLogo;
    public Integer id;
    public Image image;
    public Boolean isFound;
    public Boolean isFoundByYou;
    public Image logo;
    public Integer nextPoints;
    public Integer points;
    public Integer radius;
    public String title;
    public String type;

    public Item() {
        _T = 1115;
        _CL = "Treasure__Item";
    }

    public Item(JSONObject jData) throws Exception {
        _T = 1115;
        _CL = "Treasure__Item";
        this.init(jData);
    }
    /**
     * Field initializers run before the constructor body, so the two-argument constructor's value
     * sticks. When true, init accepts a "_t" that differs from this class's code.
     */
    public boolean noCheck = false;
    public Item(JSONObject jData, boolean noCheckType) throws Exception {
        _T = 1115;
        _CL = "Treasure__Item";
        noCheck = noCheckType;
        this.init(jData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Item)) return false;
        Item item = (Item) o;
        // Equality covers every data field and compares nested Coordinates and Image through their
        // own equals; _T, _CL and noCheck do not count.
        return java.util.Objects.equals(coordinates, item.coordinates) &&
                java.util.Objects.equals(description, item.description) &&
                java.util.Objects.equals(distance, item.distance) &&
                java.util.Objects.equals(hasImage, item.hasImage) &&
                java.util.Objects.equals(hasLogo, item.hasLogo) &&
                java.util.Objects.equals(id, item.id) &&
                java.util.Objects.equals(image, item.image) &&
                java.util.Objects.equals(isFound, item.isFound) &&
                java.util.Objects.equals(isFoundByYou, item.isFoundByYou) &&
                java.util.Objects.equals(logo, item.logo) &&
                java.util.Objects.equals(nextPoints, item.nextPoints) &&
                java.util.Objects.equals(points, item.points) &&
                java.util.Objects.equals(radius, item.radius) &&
                java.util.Objects.equals(title, item.title) &&
                java.util.Objects.equals(type, item.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(coordinates, description, distance, hasImage, hasLogo, id, image, isFound, isFoundByYou, logo, nextPoints, points, radius, title, type);
    }

    public void init(JSONObject jData) throws Exception {
        if (jData == null) return;
        // Only a "_t" that is present and differs throws; an object without "_t" is read as an
        // Item.
        if (!noCheck && jData.has("_t") && jData.optInt("_t") != _T) {
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        }
        // Object and string fields are set only when the key holds a non-null value; otherwise
        // they stay null.
        if (jData.has("coordinates") && !jData.isNull("coordinates")) {
            this.coordinates = new Coordinates(jData.optJSONObject("coordinates"));
        }
        if (jData.has("description") && !jData.isNull("description")) {
            this.description = jData.optString("description", null);
        }
        // Integer fields use optInt and become 0 when the key is missing, while Boolean fields go
        // through isNull and stay null. Example: {"id":7,"isFound":true} gives id 7, distance 0,
        // radius 0, isFound true and hasImage null.
        this.distance = jData.optInt("distance");
        this.hasImage = jData.isNull("hasImage") ? null : jData.optBoolean("hasImage");
        this.hasLogo = jData.isNull("hasLogo") ? null : jData.optBoolean("hasLogo");
        this.id = jData.optInt("id");
        if (jData.has("image") && !jData.isNull("image")) {
            this.image = new Image(jData.optJSONObject("image"));
        }
        this.isFound = jData.isNull("isFound") ? null : jData.optBoolean("isFound");
        this.isFoundByYou = jData.isNull("isFoundByYou") ? null : jData.optBoolean("isFoundByYou");
        if (jData.has("logo") && !jData.isNull("logo")) {
            this.logo = new Image(jData.optJSONObject("logo"));
        }
        this.nextPoints = jData.optInt("nextPoints");
        this.points = jData.optInt("points");
        this.radius = jData.optInt("radius");
        if (jData.has("title") && !jData.isNull("title")) {
            this.title = jData.optString("title", null);
        }
        if (jData.has("type") && !jData.isNull("type")) {
            this.type = jData.optString("type", null);
        }
    }

    public static Item cast(JSONObject jData) throws Exception {
        // This is stricter than init: an object without "_t" gives null here rather than an empty
        // Item.
        if (jData == null || !jData.has("_t")) {
            return null;
        } else if (jData.optInt("_t") == 1115) {
            return new Item(jData);
        } else {
            return null;
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();

        jsonObject.put("_t", _T);
        // A null nested object is put as null, which org.json treats as removing the key, so it is
        // left out of the output.
        if (this.coordinates == null) {
            jsonObject.put("coordinates", this.coordinates);
        } else {
            jsonObject.put("coordinates", this.coordinates.toJSON());
        }
        // The same null rule applies to the plain fields: a null description, Boolean or title is
        // left out. Integers read by init are never null, so they are always written.
        jsonObject.put("description", this.description);
        jsonObject.put("distance", this.distance);
        jsonObject.put("hasImage", this.hasImage);
        jsonObject.put("hasLogo", this.hasLogo);
        jsonObject.put("id", this.id);
        if (this.image == null) {
            jsonObject.put("image", this.image);
        } else {
            jsonObject.put("image", this.image.toJSON());
        }
        jsonObject.put("isFound", this.isFound);
        jsonObject.put("isFoundByYou", this.isFoundByYou);
        if (this.logo == null) {
            jsonObject.put("logo", this.logo);
        } else {
            jsonObject.put("logo", this.logo.toJSON());
        }
        jsonObject.put("nextPoints", this.nextPoints);
        jsonObject.put("points", this.points);
        jsonObject.put("radius", this.radius);
        jsonObject.put("title", this.title);
        jsonObject.put("type", this.type);

        return jsonObject;
    }

}
