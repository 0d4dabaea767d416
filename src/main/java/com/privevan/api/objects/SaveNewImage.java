/*
 * Registers a new image for an object. The caller fills the temporary upload ids, the object id
 * and up to two coordinate sets. toJSON writes them under type code 1286, and the reply is parsed
 * into the Image type from the privevan.struct package.
 */
package com.privevan.api.objects;

import com.privevan.api.ApiMethod;
import com.privevan.api.OnSuccessListener;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.privevan.struct.Image;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic Image is the imported privevan.struct Image, not the objects.struct Image defined
 * alongside these requests, so _re builds that class.
 */
public class SaveNewImage extends ApiMethod<Image> {

    public Integer closeUpTmpId;
    public Coordinates coordinates;
    public Coordinates exifCoordinates;
    public Integer objectId;
    public Integer tmpId;

    public SaveNewImage() {
        _T = 1286;
        _CL = "Objects__SaveNewImage";
    }

    @Override
   public void setOnSuccessListener(OnSuccessListener<Image> listener) {
        successListener = listener;
    }

    @Override
    public void _re(JSONObject json) throws Exception {
        re = new Image(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("_t", _T);
        json.put("closeUpTmpId", closeUpTmpId);
        // Coordinates are nested through their own toJSON. The null branch hands put a null, which
        // removes the key, so missing coordinates are omitted rather than sent as JSON null.
        if (coordinates == null)
            json.put("coordinates", coordinates);
        else
            json.put("coordinates", coordinates.toJSON());
        if (exifCoordinates == null)
            json.put("exifCoordinates", exifCoordinates);
        else
            json.put("exifCoordinates", exifCoordinates.toJSON());
        // Integer fields left null are likewise omitted from the request body.
        json.put("objectId", objectId);
        json.put("tmpId", tmpId);

        return json;
    }
}
