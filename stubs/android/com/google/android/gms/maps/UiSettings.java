// Stand-in for the Google Maps renderer: a phone's Google Play services app draws the map, and under
// Robolectric the served client never answers getMapAsync. Only the members that ArrivalActivity
// and BimsHelper call; the map keeps its camera and markers, and draws a plain box.
package com.google.android.gms.maps;

/** The box has no controls or gestures to switch. */
public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
