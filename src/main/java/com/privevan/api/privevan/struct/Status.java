/*
 * Represents a simple outcome: an optional error text and an ok flag that can be true, false or
 * null. It is parsed from and written to org.json under the "_t" tag 1046. The JSON constructors
 * run init after setting the tag, cast returns null for any other tag, and toJSON writes both
 * fields, dropping any that is null.
 */
package com.privevan.api.privevan.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Status extends ApiStruct {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Status)) return false;
        Status r = (Status) o;
        return Objects.equals(r.error, this.error)   &&   Objects.equals(r.ok, this.ok)  ;
    }

    public String  error ;
    public Boolean  ok     ;


    public boolean noCheck = false;

    public Status() {
        _T = 1046;
        _CL = "Privevan__Status";
    }

    public Status(JSONObject json) throws Exception   {
        this._T = 1046;
        this._CL = "Privevan__Status";
        this.init(json);
    }
    public Status(JSONObject json, boolean ignoreType) throws Exception    {
        this._T = 1046;
        this._CL = "Privevan__Status";
        this.noCheck = ignoreType;
        this.init(json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error, ok);
    }

    public void init(JSONObject json) throws Exception    {
        if (json == null)     {return;}
        if(!this.noCheck && json.has("_t")) {
            if(json.optInt("_t") != this._T) {throw new Exception("Undefined type "+this._T+"; Check your API SDK version!!!");}
        }
        // A missing or JSON-null "error" keeps the earlier value.
        if(json.has("error") && !json.isNull("error")) {this.error = json.optString("error",null);}
        // A missing or null "ok" stays null, so callers can tell "not reported" apart from false;
        // a present value goes through optBoolean.
        this.ok = json.isNull("ok") ? null : json.optBoolean("ok");

    }

    public static Status cast(JSONObject json) throws Exception   {
        if(json != null && json.has("_t")){
            // 0x416 is 1046, the same value as _T.
            if(json.optInt("_t") == 0x416) {return new Status(json);}
            else {return null;}
        } else {return null;}
    }
    @Override
    public JSONObject toJSON() throws JSONException  {
        JSONObject out = super.toJSON();
        out.put("_t", this._T);
        out.put("error",this.error);
        out.put("ok",this.ok);
 return out;}

}
