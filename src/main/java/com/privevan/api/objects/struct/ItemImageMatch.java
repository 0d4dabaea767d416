/*
 * Extends the item record with image-match answer fields under tag 1017. Each JSON constructor
 * first fills the inherited fields through Item.init with Item's check disabled. It then sets the
 * tag and runs this class's init, which checks "_t" against 1017 and reads the extra keys. toJSON
 * appends those keys to the map Item.toJSON returns.
 */
package com.privevan.api.objects.struct;

import com.privevan.api.privevan.struct.Image;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemImageMatch extends Item {
    public Integer answer;
    public Integer correctAnswer;
    public Image correctImage;
    public List<Integer> images = new ArrayList<>();
    public Image selectedImage;

    /**
     * Hides Item.noCheck rather than reusing it. super.noCheck governs the Item.init pass, and
     * this field governs the 1017 check in this class's init.
     */
    public boolean noCheck = false;

    public ItemImageMatch() {
        super();
        this._T = 1017;
        this._CL = "Objects__ItemImageMatch";
    }

    public ItemImageMatch(JSONObject json) throws Exception {
        // Item's no-argument constructor has already run and set _T to 1014, so without this the
        // Item.init pass would throw on "_t":1017.
        super.noCheck = true;
        super.init(json);
        this._T = 1017;
        this._CL = "Objects__ItemImageMatch";
        // Calls this class's init, not Item's, so only the image-match keys are read here.
        init(json);
    }

    public ItemImageMatch(JSONObject json, boolean noCheck) throws Exception {
        super.noCheck = true;
        super.init(json);
        this._T = 1017;
        this._CL = "Objects__ItemImageMatch";
        this.noCheck = noCheck;
        init(json);
    }

    /**
     * Inherited Item fields are compared through Item.equals and Item.hashCode, then the fields of
     * this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemImageMatch)) return false;
        if (!super.equals(o)) return false;
        ItemImageMatch that = (ItemImageMatch) o;
        return java.util.Objects.equals(answer, that.answer) &&
                java.util.Objects.equals(correctAnswer, that.correctAnswer) &&
                java.util.Objects.equals(correctImage, that.correctImage) &&
                java.util.Objects.equals(images, that.images) &&
                java.util.Objects.equals(selectedImage, that.selectedImage);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(super.hashCode(), answer, correctAnswer, correctImage, images, selectedImage);
    }

    public void init(JSONObject json) throws Exception {
        if (json == null) return;
        if (!this.noCheck && json.has("_t") && json.optInt("_t") != this._T)
            throw new Exception("Undefined type " + this._T + "; Check your API SDK version!!!");
        // A missing or JSON null answer stays null, unlike the inherited Integer fields, which
        // read as 0.
        answer = json.isNull("answer") ? null : json.optInt("answer");
        correctAnswer = json.isNull("correctAnswer") ? null : json.optInt("correctAnswer");
        if (json.has("correctImage") && !json.isNull("correctImage"))
            correctImage = new Image(json.optJSONObject("correctImage"));
        // Each element is read with optInt, so a non-numeric entry becomes 0. Elements are
        // appended, so init on an already filled object adds to the list.
        if (json.has("images") && !json.isNull("images")) {
            JSONArray imagesArray = json.optJSONArray("images");
            for (int i = 0; i < imagesArray.length(); i++) images.add(imagesArray.optInt(i));
        }
        if (json.has("selectedImage") && !json.isNull("selectedImage"))
            selectedImage = new Image(json.optJSONObject("selectedImage"));
    }

    public static ItemImageMatch cast(JSONObject json) throws Exception {
        // Accepts only tag 1017 and otherwise returns null; Item.cast is the variant that picks
        // between types.
        if (json != null && json.has("_t") && json.optInt("_t") == 1017)
            return new ItemImageMatch(json);
        else return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("_t", this._T);
        json.put("answer", this.answer);
        json.put("correctAnswer", this.correctAnswer);
        json.put("correctImage", this.correctImage == null ? this.correctImage : this.correctImage.toJSON());
        // images is always written, as an empty array when the list is empty.
        JSONArray imagesArray = new JSONArray();
        for (Integer x : this.images) imagesArray.put(x);
        json.put("images", imagesArray);
        json.put("selectedImage", this.selectedImage == null ? this.selectedImage : this.selectedImage.toJSON());
        return json;
    }
}
