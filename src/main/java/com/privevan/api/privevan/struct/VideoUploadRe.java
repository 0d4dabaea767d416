/*
 * Holds the reply to a video upload: an error text, an error number and the resulting Video, read
 * from and written to org.json under the "_t" tag 1040. init fills the fields and builds the
 * nested Video through Video's own JSON constructor, which checks that object's tag against 1039.
 * toJSON writes the three keys back out, and cast returns null unless "_t" is 0x410, which is
 * 1040.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadRe extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoUploadRe)) return false;
        VideoUploadRe r = (VideoUploadRe) o;
        return Objects.equals(r.error, this.error)   &&   Objects.equals(r.errorNr, this.errorNr) && Objects.equals(r.video, this.video)  ;
    }

    public String  error  ;
    public Integer errorNr;
    public Video   video ;


    public boolean noCheck = false;

    public VideoUploadRe() {
        _T = 1040;
        _CL = "Privevan__VideoUploadRe";
    }

    public VideoUploadRe(JSONObject json) throws Exception   {
        this._T = 1040;
        this._CL = "Privevan__VideoUploadRe";
        this.init(json);
    }
    public VideoUploadRe(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1040;
        this._CL = "Privevan__VideoUploadRe";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error, errorNr, video);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // Keeps the earlier error value when the key is absent or JSON null; a non-string value is
        // stored as its text.
        if(json.has("error") && !json.isNull("error")) {this.error = json.optString("error",null);}
        // isNull covers both a missing key and JSON null, so errorNr stays null rather than 0 when
        // nothing was sent.
        this.errorNr = json.isNull("errorNr") ? null : json.optInt("errorNr");
        // The nested Video is built with noCheck false, so a "video" object tagged with anything
        // other than 1039 makes this init throw.
        if(json.has("video") && !json.isNull("video")) {this.video = new Video(json.optJSONObject("video"));}

    }

    public static VideoUploadRe cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            if(json.optInt("_t") == 0x410) {return new VideoUploadRe(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("error",this.error);
        out.put("errorNr",this.errorNr);
        // A null video is passed to put, which drops the "video" key instead of writing null.
        if(this.video == null) {out.put("video",this.video);} else {out.put("video",this.video.toJSON());}
 return out;}

}
