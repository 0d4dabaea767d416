// Stand-in for android-maps-extensions' OnMapReadyCallback (the library is not on the class path and
// Google's map rendering needs the Play services runtime, which is not on these machines).
package com.androidmapsextensions;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
