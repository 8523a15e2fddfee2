/*
 * Stand-in for com.google.android.gms.maps.Projection (play-services-maps). The served library renders nothing and never calls
 * onMapReady without Google Play services on the device, so this plain stand-in takes its place:
 * the map is delivered on the main thread and keeps its camera, markers and style in memory,
 * drawing nothing. Only what the app calls is here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The visible area of the map. Nothing is rendered, so the visible region is the camera target
 * itself: a box of no size whose centre is exactly that target.
 */
public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(camera.target, camera.target));
    }
}
