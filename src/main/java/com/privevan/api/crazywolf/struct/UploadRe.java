/*
 * Maps an upload response (_t 1045) holding error text, an optional crazywolf Task, and an upload
 * error message and code. init checks _t and reads each key, cast builds one only for _t 1045, and
 * toJSON writes the same keys back with the task nested. equals and hashCode cover the four data
 * fields but not noCheck.
 */
package com.privevan.api.crazywolf.struct;

import com.privevan.api.ApiStruct;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Data structure of an upload response
 *
 */

public class UploadRe extends ApiStruct {
    public UploadRe() {
        _T = 1045;
        _CL = "CrazyWolf__UploadRe";
    }

    public UploadRe(JSONObject obj) throws Exception {
        _T = 1045;
        _CL = "CrazyWolf__UploadRe";
        init(obj);
    }

    public UploadRe(JSONObject obj, boolean nt) throws Exception {
        _T = 1045;
        _CL = "CrazyWolf__UploadRe";
        // noCheck is set before init so that the _t check reads it.
        noCheck = nt;
        init(obj);
    }

    public boolean noCheck = false;

    /**
     * Error message
     */
    public String error;
    /**
     * Filled only when the reply has a non-null "task"; otherwise it stays null.
     */
    public Task task;

    /**
     * Upload error
     */
    public String uploadError;

    /**
     * Upload error code
     */
    public Integer uploadErrorNr;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadRe)) return false;
        UploadRe r = (UploadRe) o;
        return Objects.equals(error, r.error) && Objects.equals(task, r.task)
            && Objects.equals(uploadError, r.uploadError) && Objects.equals(uploadErrorNr, r.uploadErrorNr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error, task, uploadError, uploadErrorNr);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        // An object without _t passes; a present value other than 1045 throws.
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        if (obj.has("error") && !obj.isNull("error"))
            error = obj.optString("error", null);
        if (obj.has("task") && !obj.isNull("task"))
            task = new Task(obj.optJSONObject("task"));
        if (obj.has("uploadError") && !obj.isNull("uploadError"))
            uploadError = obj.optString("uploadError", null);
        // Unlike the Task counters, a missing or JSON null code stays null here rather than
        // becoming 0, so absence is distinct from a code of 0.
        uploadErrorNr = obj.isNull("uploadErrorNr") ? null : obj.optInt("uploadErrorNr");
    }

    public static UploadRe cast(JSONObject obj) throws Exception {
        UploadRe result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1045)
                result = new UploadRe(obj);
            else
                return null;
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        obj.put("_t",               _T);
        obj.put("error",            error);
        // A null task is passed as null, and put then removes the key.
        obj.put("task",             task == null ? task : task.toJSON());
        obj.put("uploadError",      uploadError);
        obj.put("uploadErrorNr",    uploadErrorNr);
        return obj;
    }
}
