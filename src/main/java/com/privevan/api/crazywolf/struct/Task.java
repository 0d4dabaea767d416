/*
 * Maps one crazywolf task (_t 1041) between JSON and fields, including nested Image and Video
 * objects. init checks _t and reads each key, cast builds a Task only for _t 1041, and toJSON
 * writes the same keys back, nesting the JSON of each media object. status and type hold the
 * integer codes declared as constants at the top. equals and hashCode cover the twelve data fields
 * but not noCheck.
 */
package com.privevan.api.crazywolf.struct;

import com.privevan.api.ApiStruct;
import com.privevan.api.privevan.struct.Image;
import com.privevan.api.privevan.struct.Video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Data structure of a task
 *
 */

public class Task extends ApiStruct {
    // taskStatus
    /** Task has been submitted */
    public static final int STATUS_SUBMITTED = 0;

    /** Task has been accepted */
    public static final int STATUS_ACCEPTED = 1;

    /** Task has been declined */
    public static final int STATUS_DECLINED = 2;

    // taskType
    /** Image task */
    public static final int TYPE_IMAGE = 1;

    /** Video task */
    public static final int TYPE_VIDEO = 2;

    public Task() {
        _T = 1041;
        _CL = "CrazyWolf__Task";
    }

    public Task(JSONObject obj) throws Exception {
        _T = 1041;
        _CL = "CrazyWolf__Task";
        init(obj);
    }

    public Task(JSONObject obj, boolean nt) throws Exception {
        _T = 1041;
        _CL = "CrazyWolf__Task";
        // noCheck is assigned before init so that the _t check reads it.
        noCheck = nt;
        init(obj);
    }

    /**
     * When true, init skips the _t check. UploadRe and this package's Tasks build nested tasks
     * with the checking constructor.
     */
    public boolean noCheck = false;

    /**
     * True if task is completed
     */
    public Boolean completed;

    /**
     * Reason of task decline
     */
    public String declineReason;

    /**
     * Task id
     */
    public Integer id;

    /**
     * Task related pic
     */
    public Image image;
    /**
     * order and points are read with optInt, so a missing key yields 0, never null.
     */
    public Integer order;
    public Integer points;

    /**
     * Task status
     */
    public Integer status;

    /**
     * Task image
     */
    public Image taskImage;

    /**
     * Task video
     */
    public Video taskVideo;

    /**
     * Task description
     */
    public String text;

    /**
     * Task type
     */
    public Integer type;

    /**
     * Submitted video
     */
    public Video video;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Task)) return false;
        Task t = (Task) o;
        return Objects.equals(completed, t.completed) && Objects.equals(declineReason, t.declineReason)
            && Objects.equals(id, t.id) && Objects.equals(image, t.image)
            && Objects.equals(order, t.order) && Objects.equals(points, t.points)
            && Objects.equals(status, t.status) && Objects.equals(taskImage, t.taskImage)
            && Objects.equals(taskVideo, t.taskVideo) && Objects.equals(text, t.text)
            && Objects.equals(type, t.type) && Objects.equals(video, t.video);
    }

    @Override
    public int hashCode() {
        return Objects.hash(completed, declineReason, id, image, order, points, status, taskImage, taskVideo, text, type, video);
    }

    public void init(JSONObject obj) throws Exception {
        if (obj == null) return;
        if (!noCheck && obj.has("_t") && obj.optInt("_t") != _T)
            throw new Exception("Undefined type " + _T + "; Check your API SDK version!!!");
        // A missing or JSON null "completed" gives null; a present value is read with optBoolean.
        completed = obj.isNull("completed") ? null : obj.optBoolean("completed");
        if (obj.has("declineReason") && !obj.isNull("declineReason"))
            declineReason = obj.optString("declineReason", null);
        // Unlike status, the fields id, order, points and type default to 0 when absent, because
        // optInt has no null case.
        id = obj.optInt("id");
        if (obj.has("image") && !obj.isNull("image"))
            image = new Image(obj.optJSONObject("image"));
        order = obj.optInt("order");
        points = obj.optInt("points");
        // status stays null when it is absent or JSON null, so null is distinct from
        // STATUS_SUBMITTED, which is 0. For example, {"status": 2} gives STATUS_DECLINED.
        status = obj.isNull("status") ? null : obj.optInt("status");
        if (obj.has("taskImage") && !obj.isNull("taskImage"))
            taskImage = new Image(obj.optJSONObject("taskImage"));
        if (obj.has("taskVideo") && !obj.isNull("taskVideo"))
            taskVideo = new Video(obj.optJSONObject("taskVideo"));
        if (obj.has("text") && !obj.isNull("text"))
            text = obj.optString("text", null);
        // A missing type reads as 0, which matches neither TYPE_IMAGE nor TYPE_VIDEO.
        type = obj.optInt("type");
        if (obj.has("video") && !obj.isNull("video"))
            video = new Video(obj.optJSONObject("video"));
    }

    /**
     * Returns a Task only for _t 1041. A null input, a missing _t or any other value gives null.
     */
    public static Task cast(JSONObject obj) throws Exception {
        Task result = null;
        if (obj != null && obj.has("_t")) {
            if (obj.optInt("_t") == 1041)
                result = new Task(obj);
            else
                return null;
        }
        return result;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        // put drops every null field, so a freshly constructed Task serializes to the base fields
        // plus _t.
        obj.put("_t",               _T);
        obj.put("completed",        completed);
        obj.put("declineReason",    declineReason);
        obj.put("id",               id);
        // Each nested media object is written through its own toJSON, or left out when it is null.
        obj.put("image",            image == null ? image : image.toJSON());
        obj.put("order",            order);
        obj.put("points",           points);
        obj.put("status",           status);
        obj.put("taskImage",        taskImage == null ? taskImage : taskImage.toJSON());
        obj.put("taskVideo",        taskVideo == null ? taskVideo : taskVideo.toJSON());
        obj.put("text",             text);
        obj.put("type",             type);
        obj.put("video",            video == null ? video : video.toJSON());
        return obj;
    }

    /**
     * Both annotations have no members and SOURCE retention, so they are gone after compilation
     * and do not restrict the values they mark.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
