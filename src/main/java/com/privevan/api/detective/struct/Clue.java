package com.privevan.api.detective.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Image;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/** Contains details about the clue */
public class Clue extends ApiStruct {
    public Coordinates coordinates;
    public String description;
    public Integer id;
    public Image image;
    public Boolean isCollected;
    public Integer points;
    public Integer radius;
    public String title;
    public boolean noCheck = false;

    public Clue() {
        this._T = 1159;
        this._CL = "Detective__Clue";
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @throws Exception if type is not equals to the class type
     */
    public Clue(JSONObject object) throws Exception {
        this._T = 1159;
        this._CL = "Detective__Clue";

        init(object);
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @param noCheck if it is <i>true</i> - don't check the struct type and initialize as its allowed
     * @throws Exception if type is not equals to a class type and noCheck is <i>false</i>
     */
    public Clue(JSONObject object, boolean noCheck) throws Exception {
        this._T = 1159;
        this._CL = "Detective__Clue";
        // Must be set before init, which reads it for the type check.
        this.noCheck = noCheck;

        init(object);
    }

    /**
     * Compare this object with another one.
     * @param o another object to compare
     * @return true: the object is equals to this one,
     *         false: the object isn't equal to this one
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Clue)) return false;

        Clue other = (Clue) o;

        // noCheck is not compared. hashCode must list exactly the same fields as this.
        return Objects.equals(coordinates, other.coordinates) &&
               Objects.equals(description, other.description) &&
               Objects.equals(id, other.id) &&
               Objects.equals(image, other.image) &&
               Objects.equals(isCollected, other.isCollected) &&
               Objects.equals(points, other.points) &&
               Objects.equals(radius, other.radius) &&
               Objects.equals(title, other.title);
    }

    /**
     * Compute the hash code of this object
     * @return the object's hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(coordinates,
                            description,
                            id,
                            image,
                            isCollected,
                            points,
                            radius,
                            title);
    }

    /**
     * Fills the struct fields from a JSONObject
     * @param object a source for initializing
     * @throws Exception if type is not equals to the class type and noCheck is <i>false</i>
     */
    public void init(JSONObject object) throws Exception {
        if(object == null) return;
        // The check applies only when "_t" is present, so an object without it is accepted.
        // noCheck skips it.
        if(!noCheck && object.has("_t") && object.optInt("_t") != _T) throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Nested structs and strings keep their previous value when the key is absent or JSON
        // null.
        if(object.has("coordinates") && !object.isNull("coordinates"))
            this.coordinates = new Coordinates(object.optJSONObject("coordinates"));
        if(object.has("description") && !object.isNull("description"))
            this.description = object.optString("description", null);
        // optInt gives 0 for a missing or non-numeric value, so id, points and radius are never
        // null after init.
        this.id = object.optInt("id");
        if(object.has("image") && !object.isNull("image"))
            this.image = new Image(object.optJSONObject("image"));
        // isNull is also true for a missing key, so an absent flag becomes null rather than false.
        this.isCollected = object.isNull("isCollected") ? null : object.optBoolean("isCollected");
        this.points = object.optInt("points");
        this.radius = object.optInt("radius");
        if(object.has("title") && !object.isNull("title"))
            this.title = object.optString("title", null);
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @return new struct or <i>null</i> if no <b>_t</b> was found
     * or its different from the type of the struct
     * @throws Exception
     */
    public static Clue cast(JSONObject object) throws Exception {
        // Unlike the constructor, cast returns null when "_t" is missing.
        if(object != null && object.has("_t")) {
            if(object.optInt("_t") != 1159){
                return null;
            }
            return new Clue(object);
        }
        return null;
    }

    /**
     * Creates a JSONObject from the struct fields
     * @return a JSONObject representing the struct
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // The null branch avoids calling toJSON on a missing struct. Putting null drops the key
        // instead of writing JSON null.
        if(this.coordinates == null)
            json.put("coordinates", this.coordinates);
        else
            json.put("coordinates", this.coordinates.toJSON());
        json.put("description", this.description);
        json.put("id", this.id);
        if(this.image == null)
            json.put("image", this.image);
        else
            json.put("image", this.image.toJSON());
        // Null values here also remove their keys from the output.
        json.put("isCollected", this.isCollected);
        json.put("points", this.points);
        json.put("radius", this.radius);
        json.put("title", this.title);
        return json;
    }
}
