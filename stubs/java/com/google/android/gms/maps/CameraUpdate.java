// Stand-in for Google Maps' CameraUpdate, whose real form only Google's map renderer can read (it
// needs the Play services runtime, which is not on these machines). Read by the stand-in
// com.androidmapsextensions.GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
