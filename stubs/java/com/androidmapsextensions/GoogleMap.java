// Stand-in for android-maps-extensions' GoogleMap (see SupportMapFragment). It keeps the markers,
// the camera, the map type and the listeners; performMarkerClick lets a run tap a marker.
package com.androidmapsextensions;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) { markers.remove(marker); }

    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    public void clear() { markers.clear(); }

    public void moveCamera(CameraUpdate update) {
        // Tilt and bearing always fall to zero here; the library keeps the ones the update doesn't
        // change.
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                update.zoom != null ? update.zoom : cameraPosition.zoom, 0f, 0f);
    }

    /**
     * Jumps at once, with none of the library's animation over time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public int getMapType() { return mapType; }

    public void setMapType(int mapType) { this.mapType = mapType; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** What a tap on the marker does: the click listener's answer (false when none is set). */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Hands over a picture of the map's view. */
    public void snapshot(SnapshotReadyCallback callback) {
        // A blank bitmap of the view's size (at least 1 by 1), not a picture of a drawn map as the
        // library gives.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.post(() -> callback.onSnapshotReady(bitmap));
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public static class UiSettings {
        private boolean mapToolbarEnabled = true;
        private boolean myLocationButtonEnabled = true;
        private boolean compassEnabled = true;

        public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
        public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
        public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
        public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
        public boolean isCompassEnabled() { return compassEnabled; }
        public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    }
}
