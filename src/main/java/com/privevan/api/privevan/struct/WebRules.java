/*
 * Holds two text fields, data and html, and converts them to and from org.json under the "_t" tag
 * 1211. Construction from JSON sets the tag, may turn the check off, and then runs init. cast
 * returns null unless the tag is 1211, and toJSON writes both strings back, leaving out any that
 * is null.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRules extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WebRules)) return false;
        WebRules r = (WebRules) o;
        return Objects.equals(r.data, this.data)   &&   Objects.equals(r.html, this.html)  ;
    }

    public String data ;
    public String html;


    public boolean noCheck = false;

    public WebRules() {
        _T = 1211;
        _CL = "Privevan__WebRules";
    }

    public WebRules(JSONObject json) throws Exception   {
        this._T = 1211;
        this._CL = "Privevan__WebRules";
        this.init(json);
    }
    public WebRules(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1211;
        this._CL = "Privevan__WebRules";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, html);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // Both fields keep their earlier values when their keys are absent or JSON null; a
        // non-string value is stored as its text form.
        if(json.has("data") && !json.isNull("data")) {this.data = json.optString("data",null);}
        if(json.has("html") && !json.isNull("html")) {this.html = json.optString("html",null);}

    }

    public static WebRules cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            // Compared with the decimal 1211, the same value as _T, so the constructor's check
            // always passes for an object that reaches it.
            if(json.optInt("_t") == 1211) {return new WebRules(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        // put drops data or html when it is null, so only the "_t" tag and the set fields appear
        // in the output.
        out.put("_t", this._T);
        out.put("data",this.data);
        out.put("html",this.html);
 return out;}

}
