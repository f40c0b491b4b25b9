// Stand-in for the Google Maps renderer: a phone's Google Play services app draws the map, and under
// Robolectric the served client never answers getMapAsync. Only the members that ArrivalActivity
// and BimsHelper call; the map keeps its camera and markers, and draws a plain box.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
