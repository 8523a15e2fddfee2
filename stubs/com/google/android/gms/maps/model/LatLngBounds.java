/*
 * Stand-in for com.google.android.gms.maps.model.LatLngBounds (play-services-maps). The served library renders nothing and never calls
 * onMapReady without Google Play services on the device, so this plain stand-in takes its place:
 * the map is delivered on the main thread and keeps its camera, markers and style in memory,
 * drawing nothing. Only what the app calls is here.
 */
package com.google.android.gms.maps.model;

/**
 * A box from its south-west to its north-east corner (it may cross the 180th meridian).
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The middle of the box; across the 180th meridian the longitude goes the short way round. */
    public LatLng getCenter() {
        double latitude = (southwest.latitude + northeast.latitude) / 2;
        double west = southwest.longitude, east = northeast.longitude;
        double longitude = west <= east ? (west + east) / 2 : (west + east + 360.0) / 2;
        return new LatLng(latitude, longitude);
    }
}
