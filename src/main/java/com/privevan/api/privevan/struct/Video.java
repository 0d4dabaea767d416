/*
 * Describes a video by its id, a temporary id, a readiness flag, its dimensions, a thumbnail
 * Image, a type code and a URL. It converts these to and from org.json under the "_t" tag 1039.
 * init reads integer keys in two ways: some become 0 when absent, others become null. toJSON
 * writes every field back and leaves out those that are null. equals and hashCode cover all eight
 * data fields but not noCheck.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Video)) return false;
        Video r = (Video) o;
        return Objects.equals(r.height, this.height) && Objects.equals(r.id, this.id) && Objects.equals(r.isReady, this.isReady) && Objects.equals(r.thumbnail, this.thumbnail) && Objects.equals(r.tmpId, this.tmpId) && Objects.equals(r.type, this.type)   &&   Objects.equals(r.url, this.url) && Objects.equals(r.width, this.width)  ;
    }

    public Integer height    ;
    public Integer id        ;
    public Boolean isReady ;
    public Image    thumbnail ;
    public Integer tmpId     ;
    /**
     * Codes 1 to 3 under the TYPE_ prefix; nothing here compares type against them, so any integer
     * is accepted.
     */
    public Integer type      ; public static final int TYPE_CRAZYWOLF = 1;
    public @Retention(RetentionPolicy.SOURCE) @interface Type {}
    public static final int TYPE_CRAZYWOLFTASK = 2;
    public static final int TYPE_EVENTSTART    = 3;
    public String  url         ;
    public Integer width    ;


    public boolean noCheck = false;

    public Video() {
        _T = 1039;
        _CL = "Privevan__Video";
    }

    public Video(JSONObject json) throws Exception   {
        this._T = 1039;
        this._CL = "Privevan__Video";
        this.init(json);
    }
    public Video(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1039;
        this._CL = "Privevan__Video";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(height, id, isReady, thumbnail, tmpId, type, url, width);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // height, width and type use plain optInt and become 0 when missing, while id, isReady and
        // tmpId use the isNull test and stay null; so a Video parsed without "width" is not equal
        // to one built with width left null.
        this.height = json.optInt("height");
        this.id = json.isNull("id") ? null : json.optInt("id");
        this.isReady = json.isNull("isReady") ? null : json.optBoolean("isReady");
        // A missing or JSON-null "thumbnail" leaves the field as it was; otherwise the nested
        // object goes to Image's JSON constructor.
        if(json.has("thumbnail") && !json.isNull("thumbnail")) {this.thumbnail = new Image(json.optJSONObject("thumbnail"));}
        this.tmpId = json.isNull("tmpId") ? null : json.optInt("tmpId");
        this.type = json.optInt("type");
        // A missing or JSON-null "url" keeps the earlier value.
        if(json.has("url") && !json.isNull("url")) {this.url = json.optString("url",null);}
        this.width = json.optInt("width");

    }

    public static Video cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            // 0x40F is 1039, the same value as _T.
            if(json.optInt("_t") == 0x40F) {return new Video(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("height",this.height);
        out.put("id",this.id);
        out.put("isReady",this.isReady);
        // A null thumbnail, like any other null field below, is dropped from the output by put.
        if(this.thumbnail == null) {out.put("thumbnail",this.thumbnail);} else {out.put("thumbnail",this.thumbnail.toJSON());}
        out.put("tmpId",this.tmpId);
        out.put("type",this.type);
        out.put("url",this.url);
        out.put("width",this.width);
 return out;}

}
