// Stand-in for the Google Maps renderer: a phone's Google Play services app draws the map, and under
// Robolectric the served client never answers getMapAsync. Only the members that ArrivalActivity
// and BimsHelper call; the map keeps its camera and markers, and draws a plain box.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Not in the real API: the icon the marker was added with. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
