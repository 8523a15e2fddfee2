package com.bellanix.medi2home.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's position once, through the platform's location service (as GPSTracking
 * does), asking first for the permission and for location services when they are missing. Each
 * fetch ends in one call of the listener, except when it stops to ask: the activity fetches again
 * from its permission or settings result.
 */
public class LocationManager {
    /**
     * Request code of the location-settings screen; LocationActivity.onActivityResult checks it.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 350;
    /**
     * A fetch with no fix after this long gives up and calls onFail.
     */
    private static final long FIX_TIMEOUT_MS = 20000;
    /** The providers asked, for a last position and for a new fix. */
    private static final String[] PROVIDERS = {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};

    private final Listener listener;
    private final BaseActivity<?> activity;
    private final android.location.LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;
    private LocationListener locationListener;
    private AlertDialog dialog;

    public LocationManager(Listener listener, BaseActivity<?> activity) {
        this.listener = listener;
        this.activity = activity;
        this.locationManager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Without the fine-location permission this requests it (fine and coarse) through the
     * activity's launcher and returns. With location services off it asks to turn them on.
     * Otherwise the last known position, or else the first new fix, goes to onLocationFound.
     */
    public void fetchCurrentLocation() {
        if (!PermissionUtil.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, activity)) {
            activity.permission.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            return;
        }
        // A dialog on screen already waits for the user's answer.
        if (dialog != null && dialog.isShowing())
            return;
        if (locationManager == null) {
            fail();
            return;
        }
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            showLocationServicesDialog();
            return;
        }
        requestLocation();
    }

    /**
     * Tells the user that the position is unknown without the permission. Either button ends in
     * onFail; the settings button first opens the app's settings page, where it can be granted.
     */
    public void showLocationDenialDialog() {
        if (activity.isFinishing())
            return;
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.location_permission_needed)
                .setMessage(R.string.location_permission_denial)
                .setCancelable(false)
                .setPositiveButton(R.string.give_location_permission, (dialogInterface, i) -> {
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onFail();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> listener.onFail())
                .show();
    }

    /**
     * Stops a pending fix, drops callbacks not yet delivered and closes this manager's dialog.
     * Call it when the screen goes.
     */
    public void cleanUp() {
        removeUpdates();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
    }

    /**
     * OK opens the system's location settings for result 350; cancel ends in onFail.
     */
    private void showLocationServicesDialog() {
        if (activity.isFinishing())
            return;
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.location_services_needed)
                .setMessage(R.string.turn_on_location_services)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    try {
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFail();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> listener.onFail())
                .show();
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // A request under way already brings its fix to the listener.
        if (locationListener != null)
            return;
        try {
            Location last = lastKnownLocation();
            if (last != null) {
                // Posted, so the listener never runs inside the caller (often a constructor).
                handler.post(() -> listener.onLocationFound(last.getLatitude(), last.getLongitude()));
                return;
            }
            List<String> providers = enabledProviders();
            if (providers.isEmpty()) {
                fail();
                return;
            }
            // Every enabled provider is asked; the first fix wins and ends all of them.
            locationListener = location -> {
                removeUpdates();
                listener.onLocationFound(location.getLatitude(), location.getLongitude());
            };
            for (String provider : providers)
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            handler.postDelayed(timeout, FIX_TIMEOUT_MS);
        } catch (Exception e) {
            e.printStackTrace();
            removeUpdates();
            fail();
        }
    }

    /**
     * The newest of the GPS and network providers' last positions, or null.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location best = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider))
                continue;
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime()))
                best = location;
        }
        return best;
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider))
                providers.add(provider);
        }
        return providers;
    }

    private void onTimeout() {
        if (locationListener == null)
            return;
        removeUpdates();
        listener.onFail();
    }

    private void fail() {
        handler.post(listener::onFail);
    }

    private void removeUpdates() {
        handler.removeCallbacks(timeout);
        if (locationListener != null && locationManager != null)
            locationManager.removeUpdates(locationListener);
        locationListener = null;
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    public interface Listener {
        void onLocationFound(double lat, double lng);

        void onFail();
    }
}
