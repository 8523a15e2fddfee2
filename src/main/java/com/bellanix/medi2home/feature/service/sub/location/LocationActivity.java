/*
 * Shows a map on which the user picks the order point by panning. Confirm then adds lat and lng to
 * the request map received as "map" and returns it through setResult and finish. At start, and on
 * the my-location button, the screen fetches the device position and animates the camera to it,
 * with results arriving through onLocationFound or onFail. googleMap stays null until onMapReady,
 * and the MapView gets the activity's lifecycle calls forwarded.
 */
package com.bellanix.medi2home.feature.service.sub.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityLocationBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.location.LocationManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.HashMap;
import java.util.Map;

public class LocationActivity extends BaseActivity<ActivityLocationBinding> implements LocationManager.Listener, OnMapReadyCallback {

    public static int page = 502;
    /**
     * Null until onMapReady assigns it; confirm and zoomToLocation both check for that.
     */
    private GoogleMap googleMap;
    private LocationManager locationManager;
    private HashMap<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityLocationBinding.inflate(getLayoutInflater()));

        // A MapView needs each lifecycle call from its activity. The overrides below forward the
        // rest, and this one starts it with the saved state.
        getRootView().map.onCreate(savedInstanceState);
        getRootView().map.getMapAsync(this);

        locationManager = new LocationManager(this, this);
        // The progress dialog is dismissed in onLocationFound or onFail.
        getProgressDialog().show();
        locationManager.fetchCurrentLocation();
    }

    @Override
    protected void getData() {
        // The launching intent must carry a "map" extra, and the cast to HashMap is unchecked.
        map = (HashMap<String, String>) getIntent().getExtras().getSerializable("map");
        Log.e(this.getClass().getName() + ":map", map.toString());
        new LocationPresenter(this);
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
        getRootView().confirm.setOnClickListener(view -> {
            // Before onMapReady has run there is no map centre to take, so the tap does nothing.
            if (googleMap == null)
                return;
            // The point sent is the centre of the visible map, not the fetched device position, so
            // the user chooses it by panning. Coordinates become strings by concatenation, so
            // 30.0444 gives "30.0444".
            LatLng latLng = googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
            map.put("lat", latLng.latitude + "");
            map.put("lng", latLng.longitude + "");

            // The launching intent is reused as the result, with "map" now holding the
            // coordinates.
            Intent intent = getIntent().putExtra("map", map);
            setResult(RESULT_OK, intent);
            finish();
        });
        getRootView().myLocation.setOnClickListener(view -> {
            getProgressDialog().show();
            locationManager.fetchCurrentLocation();
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onLocationFound(double lat, double lng) {
        getProgressDialog().dismiss();
        // Like confirm, this uses googleMap; before onMapReady has run the camera stays put.
        zoomToLocation(new LatLng(lat, lng));
    }

    @Override
    public void onFail() {
        getProgressDialog().dismiss();
    }

    private void zoomToLocation(LatLng location) {
        if (googleMap == null)
            return;
        // Zoom 16 with bearing and tilt 0 gives a close, flat, north-up view of the found
        // position.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)
                .zoom(16f)
                .bearing(0)
                .tilt(0)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code marks a return from the location-settings prompt. On RESULT_OK the
        // fetch is retried with its progress dialog; otherwise the denial dialog is shown.
        if (requestCode == LocationManager.REQUEST_LOCATION_SETTINGS) {
            if (resultCode == RESULT_OK) {
                getProgressDialog().show();
                locationManager.fetchCurrentLocation();

            } else {
                locationManager.showLocationDenialDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getRootView().map.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getRootView().map.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        getRootView().map.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getRootView().map.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getRootView().map.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getRootView().map.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getRootView().map.onDestroy();
        locationManager.cleanUp();
    }

    @Override
    protected void onPermissionsResult(Map<String, Boolean> result) {
        // Only a fine-location grant triggers a fetch. Without one (a refusal or a coarse-only
        // grant) the lookup ends there, and so does its progress dialog.
        if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)))
            locationManager.fetchCurrentLocation();
        else
            getProgressDialog().dismiss();
    }
}
