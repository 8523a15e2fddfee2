/*
 * Location tracking held as one shared instance. startGpsTracking writes each network-provider fix
 * to the current user's document in the Firestore "Tracking" collection, while getCurrentLocation
 * passes fixes to the Listener. Both first check the fine-location permission; if it is missing
 * they only launch the request and return, so the caller has to call again once it is granted.
 * removeMyUpdates unregisters both listeners and drops the shared instance.
 */
package com.bellanix.medi2home.utils.location.tracking;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.util.PermissionUtil;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class GPSTracking {
    /**
     * Cleared by removeMyUpdates, so the next getInstance builds a new one.
     */
    private static GPSTracking myGpsTracking;
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    public ActivityResultLauncher<String[]> permission;
    /**
     * Set once tracking starts, so repeat calls to startGpsTracking don't register a second
     * listener.
     */
    private boolean isUpdate;
    private LocationManager locationManager;
    private Context context;
    private LocationListener locationListener;
    /** getCurrentLocation's own listener, so it never takes the place of the tracking one. */
    private LocationListener currentLocationListener;
    private Listener listener;

    /**
     * The launcher comes from the calling activity and is used whenever the permission check finds
     * fine location missing.
     */
    private GPSTracking(@NonNull Context context, ActivityResultLauncher<String[]> permission) {
        this.context = context;
        this.permission = permission;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Context and launcher count only when an instance is built; later calls return the existing
     * one and ignore both arguments.
     */
    public static GPSTracking getInstance(Context context, ActivityResultLauncher<String[]> permission) {
        if (myGpsTracking == null)
            myGpsTracking = new GPSTracking(context, permission);
        return myGpsTracking;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Returns true when the location permission is missing (and has been requested) or the check failed
    private boolean checkPermission() {
        try {
            if (!PermissionUtil.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
                permission.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                return true;
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void startGpsTracking() {
        if (checkPermission()) return;

        if (this.isUpdate)
            return;
        this.isUpdate = true;

        // The document ID is the logged-in user's ID, so each user has one document, overwritten
        // by set() on every fix rather than appended to.
        DocumentReference reference = db.collection("Tracking").document(String.valueOf(AppController.getInstance().getSharedPreferences().getAccount().getUser().getId()));
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                com.bellanix.medi2home.models.Location position = new com.bellanix.medi2home.models.Location(location.getLatitude(), location.getLongitude());
                Log.e(getClass().getName() + ":location", position.toString());
                reference.set(position);
            }
        };
        // Asks for a fix at most every 1000 ms with no minimum distance.
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this.locationListener);
    }

    public void removeMyUpdates() {
        if (this.locationListener != null)
            this.locationManager.removeUpdates(this.locationListener);
        if (this.currentLocationListener != null)
            this.locationManager.removeUpdates(this.currentLocationListener);
        myGpsTracking = null;
        // isUpdate is reset too, so a caller still holding this object can start tracking on it
        // again.
        isUpdate = false;
    }

    public void getCurrentLocation() {
        if (checkPermission()) return;

        // Each fix goes to listener, which must be set before a fix arrives. This updates isUpdate
        // nowhere and stays registered until removeMyUpdates; a second call replaces the first.
        if (this.currentLocationListener != null)
            this.locationManager.removeUpdates(this.currentLocationListener);
        this.currentLocationListener = location -> {
            com.bellanix.medi2home.models.Location position = new com.bellanix.medi2home.models.Location(location.getLatitude(), location.getLongitude());
            listener.onLocation(position);
        };
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this.currentLocationListener);
    }

    /**
     * Receives fixes from getCurrentLocation as the app's own Location model.
     */
    public interface Listener {
        void onLocation(com.bellanix.medi2home.models.Location location);
    }


}
