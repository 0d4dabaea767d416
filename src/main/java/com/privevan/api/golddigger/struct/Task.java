/*
 * Describes one task of type 1274: a code, coordinates, a title and description, numbered
 * description images, an id, points and a status number. init checks the "_t" tag unless noCheck
 * is set, then copies fields, building Coordinates and Image objects from nested JSON. toJSON
 * writes everything back and always emits the images as a JSON object keyed by their numbers. The
 * STATUS constants give names to status values 0 to 3.
 */
package com.privevan.api.golddigger.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task extends ApiStruct {

    public String code;
    public Coordinates coordinates;
    public String description;
    /**
     * Starts empty and init never clears it, so each init call adds entries or overwrites them by
     * key.
     */
    public Map<Integer, Image> descriptionImages = new HashMap<>();
    public Integer id;
    public Integer points;
    public Integer status;
    public String title;

    public boolean noCheck = false;

    public Task() {
        super();
        _T = 1274;
        _CL = "GoldDigger__Task";
    }

    public Task(JSONObject data) throws Exception {
        super();
        _T = 1274;
        _CL = "GoldDigger__Task";
        init(data);
    }

    public Task(JSONObject data, boolean noCheck) throws Exception {
        super();
        _T = 1274;
        _CL = "GoldDigger__Task";
        this.noCheck = noCheck;
        init(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Task)) return false;
        Task task = (Task) o;
        return !(!Objects.equals(code, task.code) || !Objects.equals(coordinates, task.coordinates) || !Objects.equals(description, task.description) || !Objects.equals(descriptionImages, task.descriptionImages) || !Objects.equals(id, task.id) || !Objects.equals(points, task.points) || !Objects.equals(status, task.status) || !Objects.equals(title, task.title));
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, coordinates, description, descriptionImages, id, points, status, title);
    }

    /**
     * Optional string and object fields change only when present and non-null, while id, points
     * and status are always reassigned.
     */
    public void init(JSONObject data) throws Exception {
        if (data == null) return;

        if (!this.noCheck) {
            if (data.has("_t")) {
                if (data.optInt("_t") != this._T) {
                    throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
                }
            }
        }

        if (data.has("code")) {
            if (!data.isNull("code")) {
                this.code = data.optString("code",null);
            }
        }
        if (data.has("coordinates")) {
            if (!data.isNull("coordinates")) {
                this.coordinates = new Coordinates(data.optJSONObject("coordinates"));
            }
        }
        if (data.has("description")) {
            if (!data.isNull("description")) {
                this.description = data.optString("description",null);
            }
        }
        // Two shapes are accepted: an object with decimal keys, where {"2": {...}} gives key 2, or
        // an array, where the position is the key, so [a, b] gives keys 0 and 1. Any other value
        // is ignored.
        if (data.has("descriptionImages")) {
            if (!data.isNull("descriptionImages")) {
                Object object = data.opt("descriptionImages");
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Integer.parseInt throws NumberFormatException for a key such as "x",
                        // ending init partway with earlier fields already set.
                        this.descriptionImages.put(Integer.parseInt(key),new Image(json.optJSONObject(key)));
                    }
                } else if (object instanceof JSONArray) {
                    JSONArray array = (JSONArray) object;
                    for (int i = 0; i < array.length(); i++) {
                        this.descriptionImages.put(i,new Image(array.optJSONObject(i)));
                    }
                }
            }
        }
        // These default to 0 when missing, so an absent status reads as 0, the value of
        // STATUS_NOT_FOUND.
        this.id = data.optInt("id");
        this.points = data.optInt("points");
        this.status = data.optInt("status");
        if (data.has("title")) {
            if (!data.isNull("title")) {
                this.title = data.optString("title",null);
            }
        }
    }

    public static Task cast(JSONObject data) throws Exception {
        if (data != null) {
            if (data.has("_t")) {
                Task so;
                if (data.optInt("_t") == 1274) {
                    so = new Task(data);
                } else {
                    so = null;
                }
                return so;
            }
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        json.put("code", code);
        if (this.coordinates == null) {
            json.put("coordinates", this.coordinates);
        } else {
            json.put("coordinates", this.coordinates.toJSON());
        }
        json.put("description", description);
        // The map is always written as an object, so images read from [a, b] come back as {"0": a,
        // "1": b}; an empty map still produces an empty object.
        JSONObject jsonDescriptionImages = new JSONObject();
        for (Map.Entry<Integer, Image> item : this.descriptionImages.entrySet()) {
            jsonDescriptionImages.put(item.getKey().toString(),item.getValue().toJSON());
        }
        json.put("descriptionImages", jsonDescriptionImages);
        json.put("id", id);
        json.put("points", points);
        json.put("status", status);
        json.put("title", title);

        return json;
    }

    /**
     * status is a plain Integer, so nothing here limits it to these four values.
     */
    public static final int STATUS_NOT_FOUND = 0;
    public static final int STATUS_INSIDE = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_COMPLETED = 3;

    /**
     * Source-only annotation with no elements; it is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
