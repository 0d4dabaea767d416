/*
 * Represents one rule text of a named kind together with its numbered images, converted to and
 * from JSON. init accepts "images" either as an object keyed by numeric strings or as an array,
 * and in both cases fills a map from integer key to Image. toJSON always writes that map back as
 * an object with string keys. The "_t" check, noCheck flag and null-returning cast follow the same
 * pattern as the other structs in this package.
 */
package com.privevan.api.events.struct;

import com.privevan.api.ApiStruct;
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

/**
 * The nested Type annotation has no members and source retention, so it only tags the type field
 * for tooling and adds no run-time check; the TYPE_ strings list the kinds it refers to.
 */
public class Rule extends ApiStruct {
    // Типы правил
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    // Правила игры
    public static final String TYPE_RULES = "rules";
    // Как играть
    public static final String TYPE_HOW_TO_PLAY = "how_to_play";
    // Правила старта
    public static final String TYPE_START = "start";
    // Правила точки клада
    public static final String TYPE_TREASURE = "treasure";
    // Правила вопроса
    public static final String TYPE_QUESTION = "question";
    // Помощь в пути
    public static final String TYPE_HELP_ON_ROAD = "help_on_road";
    // Радио
    public static final String TYPE_RADIO = "radio";
    // Правила финиша
    public static final String TYPE_FINISH = "finish";
    // Privacy policy
    public static final String TYPE_PRIVACY_POLICY = "privacy_policy";
    // Prizes
    public static final String TYPE_PRIZES = "prizes";
    // Детектив
    public static final String TYPE_DETECTIVE = "detective";
    // Золотоискатель
    public static final String TYPE_GOLDDIGGER = "golddigger";
    // Coder
    public static final String TYPE_CODER = "coder";
    // Hot and cold game
    public static final String TYPE_HOTCOLD = "hotcold";
    // Brainteaser
    public static final String TYPE_BRAINTEASER = "brainteaser";
    // Фото
    public static final String TYPE_PHOTO = "photo";
    // Трекер
    public static final String TYPE_TRACKER = "tracker";
    // Пакман
    public static final String TYPE_PACMAN = "pacman";
    // CrazyWolf
    public static final String TYPE_CRAZYWOLF = "crazywolf";

    // Контент правила
    public String data;
    // Перечень изображений, используемых в правилах
    public Map<Integer, Image> images = new HashMap<Integer, Image>();
    // Тип правила
    public @Rule.Type
    String type;

    /**
     * When true, a foreign "_t" is tolerated and the fields are still read.
     */
    public boolean noCheck = false;

    public Rule() {
        this._T = 1095;
        this._CL = "Events__Rule";
    }

    public Rule(JSONObject obj) throws Exception {
        this._T = 1095;
        this._CL = "Events__Rule";

        init(obj);
    }

    public Rule(JSONObject obj, boolean noCheck) throws Exception {
        this._T = 1095;
        this._CL = "Events__Rule";

        this.noCheck = noCheck;
        init(obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rule)) return false;
        Rule that = (Rule) o;
        return Objects.equals(data, that.data) &&
                Objects.equals(images, that.images) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, images, type);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        // Контент правила
        if (obj.has("data") && !obj.isNull("data")) {
            this.data = obj.optString("data", null);
        }
        // Изображения приходят объектом с числовыми ключами или массивом (ключ — индекс)
        if (obj.has("images") && !obj.isNull("images")) {
            // opt is used instead of optJSONObject so the shape can be tested. A value that is
            // neither an object nor an array leaves the images map unchanged.
            Object imagesObj = obj.opt("images");
            if (imagesObj instanceof JSONObject) {
                JSONObject imagesJson = ((JSONObject) imagesObj);
                Iterator<String> it = imagesJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Integer.parseInt throws NumberFormatException for a non-numeric key such as
                    // "a". That aborts init with data already assigned but type not yet read.
                    // {"2":{...}} maps to key 2.
                    this.images.put(Integer.parseInt(key), new Image(imagesJson.optJSONObject(key)));
                }
            } else if (imagesObj instanceof JSONArray) {
                JSONArray imagesJson = ((JSONArray) imagesObj);
                for (int i = 0; i < imagesJson.length(); i++) {
                    // The array position becomes the key: a two-element array fills keys 0 and 1,
                    // the same map that an object with keys "0" and "1" gives.
                    this.images.put(i, new Image(imagesJson.optJSONObject(i)));
                }
            }
        }
        // Any string is stored as is; nothing checks it against the TYPE_ constants.
        if (obj.has("type") && !obj.isNull("type")) {
            this.type = obj.optString("type", null);
        }

    }

    /**
     * Returns null when "_t" is absent or not 1095; otherwise the constructor's own check passes,
     * because the codes match.
     */
    public static Rule cast(JSONObject obj) throws Exception {
        if (obj == null || !obj.has("_t")) return null;
        if (obj.optInt("_t") != 1095) return null;
        return new Rule(obj);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t", _T);
        obj.put("data", data);
        // Images are always written as an object, even when they arrived as an array, so a
        // two-element array round-trips as keys "0" and "1". init reads both forms into the same
        // map, so equals still holds after a round trip.
        JSONObject imagesJsonObj = new JSONObject();
        for (Map.Entry<Integer, Image> i : images.entrySet()) {
            imagesJsonObj.put(i.getKey().toString(), i.getValue().toJSON());
        }
        obj.put("images", imagesJsonObj);
        obj.put("type", type);
        return obj;
    }

}
