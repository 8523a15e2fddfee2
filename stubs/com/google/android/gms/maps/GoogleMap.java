/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps). The served library renders nothing and never calls
 * onMapReady without Google Play services on the device, so this plain stand-in takes its place:
 * the map is delivered on the main thread and keeps its camera, markers and style in memory,
 * drawing nothing. Only what the app calls is here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView, held in memory: camera, markers, style and UI settings. Camera moves
 * (animated or not) take effect at once. It starts at 0,0, zoom 0.
 */
public final class GoogleMap {
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStyleOptions style;

    GoogleMap() {
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Adds a marker; the map keeps it until clear(). */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** Keeps the style (null for the default); always accepted. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The projection of the current camera. */
    public Projection getProjection() {
        return new Projection(camera);
    }
}
