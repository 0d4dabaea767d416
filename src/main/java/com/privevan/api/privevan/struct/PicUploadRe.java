/*
 * Holds the reply to a picture upload: an error text, an error number and the resulting Pic, read
 * from and written to org.json with the same "_t" tag check as Pic. init fills the fields and
 * builds the nested Pic through Pic's own JSON constructor, which checks that object's tag against
 * 1023. toJSON writes the keys back out, and cast returns null unless "_t" is 0x400, which is
 * 1024.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PicUploadRe extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PicUploadRe)) return false;
        PicUploadRe r = (PicUploadRe) o;
        return Objects.equals(r.error, this.error)   &&   Objects.equals(r.errorNr, this.errorNr) && Objects.equals(r.pic, this.pic)  ;
    }

    public String  error  ;
    public Integer  errorNr;
    public Pic     pic      ;


    public boolean noCheck = false;

    public PicUploadRe() {
        _T = 1024;
        _CL = "Privevan__PicUploadRe";
    }

    public PicUploadRe(JSONObject json) throws Exception   {
        this._T = 1024;
        this._CL = "Privevan__PicUploadRe";
        this.init(json);
    }
    public PicUploadRe(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1024;
        this._CL = "Privevan__PicUploadRe";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error, errorNr, pic);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // Keeps the earlier error value when the key is absent or JSON null; a non-string value
        // such as 5 is stored as its text "5".
        if(json.has("error") && !json.isNull("error")) {this.error = json.optString("error",null);}
        // isNull is true both for a missing key and for JSON null, so unlike Pic's id this field
        // stays null instead of 0 when nothing was sent.
        this.errorNr = json.isNull("errorNr") ? null : json.optInt("errorNr");
        // The nested Pic is built with noCheck false, so a "pic" object tagged with anything other
        // than 1023 makes this init throw.
        if(json.has("pic") && !json.isNull("pic")) {this.pic = new Pic(json.optJSONObject("pic"));}

    }

    public static PicUploadRe cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            if(json.optInt("_t") == 0x400) {return new PicUploadRe(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("error",this.error);
        out.put("errorNr",this.errorNr);
        // A null pic is passed to put, which drops the "pic" key instead of writing null.
        if(this.pic == null) {out.put("pic",this.pic);} else {out.put("pic",this.pic.toJSON());}
 return out;}

}
