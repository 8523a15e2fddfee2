/*
 * Shows a map that follows a provider's live position. onCreate hands the saved state to the
 * MapView and asks for the map asynchronously. onMapReady styles the map, then either requests
 * fine location permission or starts tracking; onPermissionsResult starts tracking once that
 * permission is granted. Tracking listens to one Firestore document and redraws the markers and
 * camera on each snapshot that has a position. The lifecycle overrides forward every activity
 * callback to the MapView, and onDestroy also removes the Firestore listener.
 */
package com.bellanix.medi2home.feature.order.tracking;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityTrackingBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.PermissionUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.Map;

public class TrackingActivity extends BaseActivity<ActivityTrackingBinding> implements OnMapReadyCallback {

    private TrackingPresenter presenter;
    /**
     * Set in onMapReady. The permission request that leads to tracking is launched from there too,
     * so zoomToLocation finds the map already set.
     */
    private GoogleMap googleMap;
    // The provider's position is followed until the screen is destroyed.
    private ListenerRegistration registration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityTrackingBinding.inflate(getLayoutInflater()));
        presenter = new TrackingPresenter(this);
        // The MapView must receive onCreate with the saved state before getMapAsync; the overrides
        // below forward the rest of the lifecycle to it.
        getRootView().map.onCreate(savedInstanceState);
        // The map is delivered to onMapReady on this activity once it is ready.
        getRootView().map.getMapAsync(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
    }

    protected void setData() {

    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // Without the permission, the answer comes back through onPermissionsResult, and tracking
        // starts only if it was granted. A denial leaves the map without markers.
        if (!PermissionUtil.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, this))
            permission.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        else tracking();
    }

    @Override
    protected void onPermissionsResult(Map<String, Boolean> result) {
        if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)))
            tracking();
    }

    private void tracking() {
        // getLong returns 0 when the extra is absent. The document id is the decimal string of the
        // id, so 42 becomes "42".
        long id = getIntent().getExtras().getLong("provider_id");
        // The listener fires once with the current state and then on every change. Its
        // registration is kept so onDestroy can remove it.
        registration = FirebaseFirestore.getInstance().collection("Tracking").document(String.valueOf(id)).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@javax.annotation.Nullable DocumentSnapshot value, @javax.annotation.Nullable FirebaseFirestoreException error) {
                // A null snapshot comes with an error instead, which is only logged.
                if (value != null) {
                    Log.e(getClass().getName() + ":tracking", value.toString());
                    Double lat = value.getDouble("lat");
                    Double lng = value.getDouble("lng");
                    // No position yet (no document, or one without lat/lng): the map waits for one.
                    if (lat != null && lng != null) {
                        LatLng latlng = new LatLng(lat, lng);
                        zoomToLocation(latlng);
                    }
                } else Log.e(getClass().getName() + ":tracking", String.valueOf(error));
            }
        });
    }
    private void zoomToLocation(LatLng latLng) {
        // Clearing first means each update shows only the latest provider position plus the fixed
        // marker, not a trail.
        googleMap.clear();
        // Zoom 16, with tilt 0 and bearing 0, so the map looks straight down with north up.
        CameraPosition newCamPos = new CameraPosition(
                latLng,
                16, 0, 0);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos));
        googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_medical_star)));
        // The second marker, with the default icon, sits at the lat and lng passed in the intent;
        // getDouble gives 0.0 for an absent extra.
        double lat = getIntent().getExtras().getDouble("lat");
        double lng = getIntent().getExtras().getDouble("lng");
        googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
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
    public void onLowMemory() {
        super.onLowMemory();
        getRootView().map.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getRootView().map.onDestroy();
        // The registration stays null if tracking never started, for example when the permission
        // was denied.
        if (registration != null) registration.remove();
    }
}
