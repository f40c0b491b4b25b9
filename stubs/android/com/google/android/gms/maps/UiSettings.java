// Stand-in for the Google Maps renderer: a phone's Google Play services app draws the map, and under
// Robolectric the served client never answers getMapAsync. Only the members that ArrivalActivity
// and BimsHelper call; the map keeps its camera and markers, and draws a plain box.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
