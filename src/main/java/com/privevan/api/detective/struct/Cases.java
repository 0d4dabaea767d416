package com.privevan.api.detective.struct;

import com.privevan.api.ApiStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Contains a list of cases */
public class Cases extends ApiStruct {
    public boolean noCheck = false;
    public List<Case> cases = new ArrayList<Case>();

    public Cases() {
        this._T = 1173;
        this._CL = "Detective__Cases";
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @throws Exception if type is not equals to the class type
     */
    public Cases(JSONObject object) throws Exception {
        this._T = 1173;
        this._CL = "Detective__Cases";

        init(object);
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @param noCheck if it is <i>true</i> - don't check the struct type and initialize as its allowed
     * @throws Exception if type is not equals to a class type and noCheck is <i>false</i>
     */
    public Cases(JSONObject object, boolean noCheck) throws Exception {
        this._T = 1173;
        this._CL = "Detective__Cases";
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

        if (!(o instanceof Cases)) return false;

        Cases other = (Cases) o;

        // Only the list is compared, and noCheck is ignored. hashCode uses the same single field.
        return Objects.equals(cases, other.cases);
    }

    /**
     * Compute the hash code of this object
     * @return the object's hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(cases);
    }

    /**
     * Fills the struct fields from a JSONObject
     * @param object a source for initializing
     * @throws Exception if type is not equals to the class type and noCheck is <i>false</i>
     */
    public void init(JSONObject object) throws Exception {
        if(object == null) return;
        // The check applies only when "_t" is present. noCheck skips it.
        if(!noCheck && object.has("_t") && object.optInt("_t") != _T) throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");

        if(object.has("cases") && !object.isNull("cases")) {
            JSONArray _cases = object.optJSONArray("cases");
            for(int _cases_i = 0; _cases_i < _cases.length(); _cases_i++) {
                // Cases are appended to the existing list, so a second init duplicates them. Each
                // Case is built with its check on, so a nested "_t" mismatch throws even when
                // noCheck is true here. A non-object entry adds an empty Case.
                this.cases.add(new Case(_cases.optJSONObject(_cases_i)));
            }
        }
    }

    /**
     * Initialize the struct from a JSONObject
     * @param object a source for initialization
     * @return new struct or <i>null</i> if no <b>_t</b> was found
     * or its different from the type of the struct
     * @throws Exception
     */
    public static Cases cast(JSONObject object) throws Exception {
        // Returns null when "_t" is missing, where the constructor would accept the object.
        if(object != null && object.has("_t")) {
            if(object.optInt("_t") != 1173){
                return null;
            }
            return new Cases(object);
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
        JSONArray _cases = new JSONArray();
        for(Case _case : this.cases){
            // An empty list still writes an empty "cases" array rather than omitting the key.
            _cases.put(_case.toJSON());
        }
        json.put("cases", _cases);
        return json;
    }
}
