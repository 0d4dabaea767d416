// Stand-in for Google Maps' StreetViewPanorama (drawn by Google's renderer, which needs the Play
// services runtime): it keeps the position and camera the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanorama {
    private LatLng position;
    private StreetViewPanoramaCamera camera;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void animateTo(StreetViewPanoramaCamera camera, long duration) {
        this.camera = camera;
    }
}
