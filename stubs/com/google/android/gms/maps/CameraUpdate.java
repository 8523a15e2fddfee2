/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps). The served library renders nothing and never calls
 * onMapReady without Google Play services on the device, so this plain stand-in takes its place:
 * the map is delivered on the main thread and keeps its camera, markers and style in memory,
 * drawing nothing. Only what the app calls is here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera change for GoogleMap.animateCamera, made by CameraUpdateFactory.
 */
public final class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /** The camera after this update, given the current one. */
    CameraPosition apply(CameraPosition current) {
        return position;
    }
}
