/*
 * A request under type number 1065 that sends profile fields and parses the reply into an
 * EditProfileRe held in re.
 */
package com.privevan.api.users;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.users.struct.EditProfileRe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the fields that are set (null ones are left out); field errors come back in EditProfileRe.errors.
 */
public class EditProfile extends ApiMethod<EditProfileRe> {

    public String name;
    public String surname;
    public String email;
    public String password;
    public String oldPassword;
    public Integer picTmpId;

    public EditProfile() {
        _T = 1065;
        _CL = "Users__EditProfile";
    }

    @Override
    public void setOnSuccessListener(OnSuccessListener<EditProfileRe> onSuccessListener) {
        this.successListener = onSuccessListener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        this.re = new EditProfileRe(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The fields below are added on top of what the superclass's toJSON returns.
        JSONObject json = super.toJSON();
        json.put("_t", _T);
        // Each put with a null value removes the key, so unset fields never reach the body; e.g.
        // when only the name is set, password and oldPassword are absent.
        json.put("name", name);
        json.put("surname", surname);
        json.put("email", email);
        json.put("password", password);
        json.put("oldPassword", oldPassword);
        json.put("picTmpId", picTmpId);
        return json;
    }

}
