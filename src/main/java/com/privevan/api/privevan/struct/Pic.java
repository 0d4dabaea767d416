/*
 * Models a picture record with an id, a nested Image and an integer type code, and converts it to
 * and from org.json objects. The JSON constructors set _T and _CL, may set noCheck, and then call
 * init. init rejects a mismatched "_t" tag before it reads any field. cast is the checked entry
 * point: it returns null instead of throwing when the tag does not match. toJSON writes the same
 * three keys plus "_t", and equals and hashCode use the same three fields, leaving noCheck out.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Pic extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pic)) return false;
        Pic r = (Pic) o;
        // Compares only id, image and type; noCheck and the inherited _T and _CL play no part,
        // which matches hashCode.
        return Objects.equals(r.id, this.id) && Objects.equals(r.image, this.image) && Objects.equals(r.type, this.type)   ;   }

    public Integer id                  ;
    public Image   image               ;
    /**
     * Integer codes under the TYPE_ prefix, running from 1 to 38 with gaps; nothing in this class
     * compares type against them, so init accepts any integer.
     */
    public Integer type                ;   public static final int TYPE_BLOGAUTHOR          = 38;
    public static final int TYPE_BLOGCOVER           = 36;
    /**
     * Marker annotation kept only in source, so nothing of it exists at runtime.
     */
    public @Retention(RetentionPolicy.SOURCE) @interface Type {}
    public static final int TYPE_BLOGIMAGE           = 18;
    public static final int TYPE_CHAT                = 12;
    public static final int TYPE_CHATENDMESSAGE      = 27;
    public static final int TYPE_CRAZYWOLF           = 6;
    public static final int TYPE_CRAZYWOLFCONSENT    = 24;
    public static final int TYPE_CRAZYWOLFTASK       = 22;
    public static final int TYPE_DETECTIVECLUE       = 21;
    public static final int TYPE_EVENT               = 3;
    public static final int TYPE_EVENTGALLERY        = 8;
    public static final int TYPE_EVENTIMAGE          = 13;
    public static final int TYPE_EVENTLANDING        = 25;
    public static final int TYPE_EVENTPARTNER        = 34;
    public static final int TYPE_EVENTREGION         = 7;
    public static final int TYPE_EVENTSPONSOR        = 35;
    public static final int TYPE_EVENTSTART          = 28;
    public static final int TYPE_GOLDDIGGERTEXT      = 32;
    public static final int TYPE_HOMEPAGECASESTUDY      = 30;
    public static final int TYPE_HOMEPAGECASESTUDYLOGO  = 31;
    public static final int TYPE_HOMEPAGEQUOTE          = 29;
    public static final int TYPE_IMAGEMATCH             = 5;
    public static final int TYPE_IMAGEMATCHUPDATE       = 14;
    public static final int TYPE_NOTIFICATIONICON       = 19;
    public static final int TYPE_OBJECTNEWIMAGE         = 33;
    public static final int TYPE_OBJECTNEWIMAGECLOSEUP  = 37;
    public static final int TYPE_OBJECTPICTURE          = 17;
    public static final int TYPE_OBJECTPLAYERFEEDBACK   = 26;
    public static final int TYPE_TEAM                   = 4;
    public static final int TYPE_TMP                    = 1;
    public static final int TYPE_TOOLTIP                = 23;
    public static final int TYPE_TREASURE               = 15;
    public static final int TYPE_TREASURELOGO           = 16;
    public static final int TYPE_TREASURENOTIFICATION   = 20;



    public static final int TYPE_USER                = 2    ;

    public static final int TYPE_USERCONTENTLOCATION = 11 ;
    public static final int TYPE_USERCONTENTOBJECT   = 10 ;

    public static final int TYPE_USERCONTENTPLACE    = 9  ;


    /**
     * Set by the two-argument constructor before init runs; when true, init skips the "_t" check.
     * It is neither serialized nor compared.
     */
    public boolean noCheck = false;

    public Pic() {
        _T = 1023;
        _CL = "Privevan__Pic";
    }

    public Pic(JSONObject json) throws Exception   {
        this._T = 1023;
        this._CL = "Privevan__Pic";
        this.init(json);
    }
    public Pic(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1023;
        this._CL = "Privevan__Pic";
        // Must come before init, because the field initializer has already set noCheck to false by
        // the time the constructor body starts.
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, image, type);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        // The check only applies when "_t" is present, so untagged JSON is accepted; for example
        // {"_t":1024} throws here, while {"_t":1023} or no "_t" passes.
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // optInt gives 0 for a missing or non-numeric key, so id and type are never null after
        // init; a missing type reads as 0, which matches none of the TYPE_ codes.
        this.id = json.optInt("id");
        // A missing or JSON-null "image" leaves the field as it was.
        if(json.has("image") && !json.isNull("image")) {this.image = new Image(json.optJSONObject("image"));}
        this.type = json.optInt("type");

    }

    public static Pic cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            // 0x3ff is 1023, the same value as _T, so the constructor's own check cannot fail for
            // a tag that passes this test; any other tag, or no tag, gives null.
            if(json.optInt("_t") == 0x3ff) {return new Pic(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("id",id);
        // org.json's put removes the key when the value is null, so a null image, id or type is
        // left out of the output rather than written as null.
        if(this.image == null) {out.put("image",this.image);} else {out.put("image",this.image.toJSON());}
        out.put("type",type);
 return out;}

}
