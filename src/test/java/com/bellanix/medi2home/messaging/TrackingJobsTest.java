/*
 * Robolectric tests of location tracking. A provider's GPS fixes are written to the Firestore
 * document Tracking/{user id}, and the client's tracking map moves its camera and markers when
 * that document changes. Each test signs a party in and grants or denies fine location on the
 * shadow application. It then feeds positions through the shadow LocationManager with fix and
 * reads them back with position, which waits on the inherited stored. Idling the main looper lets
 * queued callbacks and throttled location requests run, so the order of fix, idle and read
 * matters. Map markers are read by reflection on their declared fields.
 */
package com.bellanix.medi2home.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.MainPresenter;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.order.tracking.TrackingActivity;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.TestAccess;

/** The provider's fixes go to Tracking/{id}; the client's map follows them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest extends OrderPartiesTest {

    /** A provider's first start: Main asks for the location, and the fixes follow the grant. */
    @Test
    public void aProvidersLocationFixesAreWrittenToItsTrackingDocument() throws Exception {
        // Only the id is kept. The provider stays signed in, so the MainActivity launched next
        // runs in the provider's role.
        long id = signedIn("PROVIDER", "70000010").getUser().getId();
        MainActivity main = launch(MainActivity.class, new Intent());
        // The request Main made while starting is kept so that its result can be answered with the
        // same request code and permission array.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The permission is granted on the shadow application before the result callback, so it is
        // already held when Main reacts to the grant.
        grantLocation();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        fix(33.9, 35.5);
        // position returns null until the document exists, so this wait ends only once the first
        // fix has been written.
        waitFor("the first fix", () -> position(id) != null);
        assertEquals(Map.of("lat", 33.9, "lng", 35.5), position(id));
        // the fixes are asked for at most once a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(33.91, 35.51);
        waitFor("the next fix", () -> Map.of("lat", 33.91, "lng", 35.51).equals(position(id)));

        // a one-off position asked meanwhile: stopping the tracker still ends the writes
        GPSTracking tracker = GPSTracking.getInstance(main, main.permission);
        // The one-off request gets a listener that does nothing, so only the tracker's own writes
        // to Firestore could change the document.
        tracker.setListener(l -> { });
        tracker.getCurrentLocation();
        // removeMyUpdates comes after the one-off request has been queued, so the stop has to hold
        // while that request is still pending.
        tracker.removeMyUpdates();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fix 33.92/35.52 comes after the stop, with idling on both sides so any callback it
        // triggers has run before the check.
        fix(33.92, 35.52);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The document still holds 33.91/35.51, the last fix from before the stop.
        assertEquals(Map.of("lat", 33.91, "lng", 35.51), position(id));
    }

    @Test
    public void theClientsMapFollowsTheProviderAndMarksTheOrder() throws Exception {
        // acceptedOrder leaves the client signed in, so the order screen opens with the client's
        // panel and its track button.
        Order order = acceptedOrder();
        // the provider's app has been sending its position since the offer was accepted
        trackingDocument(provider.getUser().getId()).set(Map.of("lat", 33.9, "lng", 35.5));
        grantLocation();
        OrderActivity details = launch(OrderActivity.class, new Intent().putExtra("order_id", order.getId()));
        waitFor("the client panel", () -> details.findViewById(R.id.track) != null);
        details.findViewById(R.id.track).performClick();
        // nextStarted gives the intent that the track click started, and launching it runs
        // TrackingActivity with the extras chosen by the order screen.
        TrackingActivity tracking = launch(TrackingActivity.class, nextStarted());
        GoogleMap map = map(tracking);
        // Exact double comparison works because the same literal 33.9 is written and read back
        // unchanged.
        waitFor("the camera on the provider", () -> map.getCameraPosition().target.latitude == 33.9);

        // A second write while the screen stays open must move the camera, which shows that the
        // screen listens for changes and does not read only once.
        trackingDocument(provider.getUser().getId()).set(Map.of("lat", 33.89, "lng", 35.49));
        waitFor("the camera to follow", () -> map.getCameraPosition().target.latitude == 33.89);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        List<?> markers = markers(map);
        // The count stays at two after the move, so the provider's marker was updated in place
        // rather than a new one being added.
        assertEquals(2, markers.size());
        assertEquals(new LatLng(33.89, 35.49), field(markers.get(0), "position"));
        assertNotNull("the provider's marker has the medical star", field(markers.get(0), "icon"));
        // The order's marker sits at the coordinates acceptedOrder placed the order at,
        // 33.8959/35.4784.
        assertEquals(new LatLng(33.8959, 35.4784), field(markers.get(1), "position"));
        assertNull("the order's marker is the default one", field(markers.get(1), "icon"));
    }

    /** The map waits for the provider's first position, and follows no more once the client leaves. */
    @Test
    public void theMapWaitsForTheFirstPositionAndStopsFollowingOnceLeft() throws Exception {
        long id = paidProvider("70000010").getUser().getId();
        grantLocation();
        // The screen is built straight from extras (the order's lat/lng and the provider id),
        // skipping the order screen. setup runs create, start and resume.
        ActivityController<TrackingActivity> screen = Robolectric.buildActivity(TrackingActivity.class, new Intent()
                .putExtra("lat", 33.8959).putExtra("lng", 35.4784).putExtra("provider_id", id)).setup();
        GoogleMap map = map(screen.get());
        shadowOf(Looper.getMainLooper()).idle(); // Tracking/{id} does not exist yet
        // The first position is written only after the screen has started and idled, so the camera
        // can only reach 33.9 from a later change.
        trackingDocument(id).set(Map.of("lat", 33.9, "lng", 35.5));
        waitFor("the camera on the provider", () -> map.getCameraPosition().target.latitude == 33.9);
        // After destroy, the write of 33.89 and the idle give any listener that is still attached
        // a chance to move the camera. The assertion requires it to stay at 33.9.
        screen.pause().stop().destroy();
        trackingDocument(id).set(Map.of("lat", 33.89, "lng", 35.49));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(33.9, map.getCameraPosition().target.latitude, 0);
    }

    /** Only an active provider's Main tracks; a provider who refuses the location is told, and not asked again. */
    @Test
    public void onlyAnActiveProviderIsTrackedAndARefusalIsNotAskedAgain() throws Exception {
        // A client with the location granted and a fix simulated must leave Tracking/{client id}
        // absent, so position stays null.
        long clientId = signedIn("CLIENT", "70000020").getUser().getId();
        grantLocation();
        launch(MainActivity.class, new Intent());
        fix(33.9, 35.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(position(clientId));

        // For the provider part, fine location is denied on the shadow application, and the
        // request's result below is also answered as denied.
        app().denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signedIn("PROVIDER", "70000010");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        try {
            MainActivity main = screen.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // Exactly one permission is requested, fine location.
            assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(asked.requestedPermissions));
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            // The refusal is reported with the auto_location_fail string as the latest toast.
            assertEquals(main.getString(R.string.auto_location_fail), ShadowToast.getTextOfLatestToast());
            // leaving the screen and coming back runs its getData again
            screen.pause().resume();
            // assertSame passes only if no newer request was recorded after pause and resume.
            assertSame(asked, shadowOf(main).getLastRequestedPermission());
        } finally {
            // The activity is torn down in finally, so it ends even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }

    /** The position is posted to the server as the provider's. */
    @Test
    public void sendLocationPostsThePosition() throws Exception {
        signedIn("PROVIDER", "70000010");
        // The presenter is built on a launched Main. The wait expects the server to keep the
        // position as "lat,lng" text, so 33.9 and 35.5 read back as "33.9,35.5" for the account
        // with phone 70000010.
        new MainPresenter(launch(MainActivity.class, new Intent())).sendLocation(new com.bellanix.medi2home.models.Location(33.9, 35.5));
        waitFor("the position at the server", () -> "33.9,35.5".equals(TestAccess.position(backend, "70000010")));
    }

    /** A fix from the platform's network provider. */
    private static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both the wall-clock time and the elapsed-realtime time are set to now, so the fix
        // carries current timestamps.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands the location to the listeners registered with it.
        shadowOf(platform).simulateLocation(location);
    }

    private static com.google.firebase.firestore.DocumentReference trackingDocument(long userId) {
        // The document id is the user id as decimal text, so id 42 maps to Tracking/42.
        return FirebaseFirestore.getInstance().collection("Tracking").document(String.valueOf(userId));
    }

    private static Map<String, Object> position(long userId) {
        // This returns null while the document is absent, which the waits and assertNull above
        // rely on.
        return stored("Tracking", String.valueOf(userId));
    }

    private static GoogleMap map(TrackingActivity tracking) {
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync reports the map through a callback, so a one-slot array holds it until the
        // wait sees it filled.
        tracking.getRootView().map.getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /** The markers the map stand-in shows, in the order they were added. */
    private static List<?> markers(GoogleMap map) throws Exception {
        // The cast is unchecked, and elements are read further by field, by name.
        return (List<?>) field(map, "markers");
    }

    private static Object field(Object of, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and an
        // unknown name throws NoSuchFieldException.
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
