// Stand-in for android-maps-extensions' Marker (see SupportMapFragment).
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class Marker {
    private final GoogleMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    /**
     * Fixed at creation here, while the library's Marker can change it with setTitle.
     */
    private final String title;
    private Object data;

    Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        data = options.data;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public void remove() { map.removeMarker(this); }
}
