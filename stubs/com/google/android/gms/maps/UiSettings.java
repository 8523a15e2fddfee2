/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps). The served library renders nothing and never calls
 * onMapReady without Google Play services on the device, so this plain stand-in takes its place:
 * the map is delivered on the main thread and keeps its camera, markers and style in memory,
 * drawing nothing. Only what the app calls is here.
 */
package com.google.android.gms.maps;

/**
 * The map's control and gesture switches (kept; nothing is drawn).
 */
public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
