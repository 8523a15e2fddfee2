package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomePresenter;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.services.api.ApiInterface;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestAccess;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the backend replacement listens where the app's base_url setting points
 * (started once, emptied before each test), and the helpers wait as a user would, letting the
 * main looper run while the HTTP exchanges go on.
 */
public abstract class JobTest {
    /** The sign-up key of the job affiliation number, with the tatweels the app sends in it. */
    protected static final String JOB_NUMBER = "job\u0640affiliation\u0640number";
    protected static BackendServer backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void backendUp() {
        if (backend == null)
            backend = BackendServer.start(Uri.parse(FirebaseRemoteConfig.getInstance().getString("base_url")).getPort());
        else
            backend.reset();
        // Android creates the manifest's providers before the application; Robolectric only on demand.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.bellanix.medi2home.lifecycle-process").close();
        // lets the start-up work finish (the remote-config fetch points the API client at the backend)
        shadowOf(Looper.getMainLooper()).idle();
        freshProcess();
    }

    /** Closes the screens, so the process goes to the background as between two uses of the app. */
    @After
    public void screensDown() {
        freshProcess();
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The process-wide state that login and logout reset (the home cache, the tracker) outlives a
     * test: each test starts and ends without it, as a fresh process would.
     */
    private static void freshProcess() {
        HomePresenter.home = null;
        GPSTracking.getInstance(RuntimeEnvironment.getApplication(), null).removeMyUpdates();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds, its clock going on
     * with the real one (so delayed work such as layout passes runs too).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Asserts that the next screen started is the given one and returns its intent. */
    protected static Intent opens(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected <A extends Activity> A launch(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The app's API client, sending as the stored account. */
    protected static ApiInterface api() {
        return AppController.getInstance().getApi();
    }

    protected static Account stored() {
        return AppController.getInstance().getSharedPreferences().getAccount();
    }

    /** Stores the account as the signed-in one, as login does (or as if the other party used the app). */
    protected static void signIn(Account account) {
        AppController.getInstance().getSharedPreferences().setAccount(account);
    }

    /** Runs the call as that user, then gives the screens back the account they run with. */
    protected static <T> T as(Account who, Callable<T> call) throws Exception {
        Account before = stored();
        signIn(who);
        try {
            return call.call();
        } finally {
            signIn(before);
        }
    }

    /** Request parameters from key, value pairs. */
    protected static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        return params;
    }

    /**
     * Signs a user up through the app's own API client, not stored: named "TYPE phone", password
     * "password1", and for a provider the images and education sign-up asks of providers; the pairs
     * in more replace or add keys.
     */
    protected static Account signUp(String userType, String phone, String... more) throws Exception {
        HashMap<String, String> params = params("name", userType + " " + phone, "email", phone + "@mail.test",
                "phone", phone, "birth", "1990-1-2", "password", "password1", "password_confirmation", "password1",
                "isActive", "1", "user_type", userType, "address", "Main street", "health_status", "1", "gender", "1");
        if (userType.equals("PROVIDER"))
            params.putAll(params("profile_img", "uploads/photo.jpg", "certificate_img", "uploads/certificate.jpg",
                    "specialization_id", "1", "academy_id", "1", "university_id", "1"));
        params.putAll(params(more));
        ApiResult<Account> signedUp = api().signUp(params).execute().body();
        assertEquals("success", signedUp.getSuccess());
        return signedUp.getData();
    }

    /** A provider signed up (as signUp) who has paid: offers need a running subscription. */
    protected static Account paidProvider(String phone, String... more) throws Exception {
        Account provider = signUp("PROVIDER", phone, more);
        TestAccess.paid(backend, phone);
        return provider;
    }

    /** Signs a user up (as signUp) and stores the account, as login does. */
    protected static Account signedIn(String userType, String phone, String... more) throws Exception {
        Account account = signUp(userType, phone, more);
        signIn(account);
        return account;
    }

    /**
     * A provider as sign-up leaves one, stored, with the location allowed so Main's
     * tracking starts without asking.
     */
    protected static Account signedInProvider(String phone, String... more) throws Exception {
        Account account = signedIn("PROVIDER", phone, more);
        grantLocation();
        return account;
    }

    protected static void grantLocation() {
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's last known GPS fix. */
    protected static void fixAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** This install's FCM token, which the app sends as device_token: pushes to it reach the app. */
    protected static String deviceToken() {
        String[] token = new String[1];
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t -> token[0] = t);
        waitFor("the device token", () -> token[0] != null);
        return token[0];
    }

    /** The user as the server has it now. */
    protected static User serverUser() throws Exception {
        return api().getUserData().execute().body().getData().getUser();
    }

    /** The seed's category with that id, as the drawer hands it on. */
    protected static Service category(long id) throws Exception {
        for (Service s : api().getCategory().execute().body().getData().getCategories())
            if (s.getID() == id) return s;
        throw new AssertionError("no category " + id);
    }

    /** A client's order of the Nursing injections at the street, in Beirut (more: other keys and values); its id. */
    protected static long order(Account client, String street, String... more) throws Exception {
        HashMap<String, String> p = params("category_id", "1", "service_id", "101", "details", "Two injections a day",
                "street", street, "building_name", "Cedar", "floor_number", "3", "apartment_owner_name", "Sami",
                "gender", "1", "address", street + " - Cedar", "condition_id", "2", "lat", "33.89", "lng", "35.5");
        p.putAll(params(more));
        return as(client, () -> api().makeOrder(p).execute().body().getData().getItem().getId());
    }

    /** The provider's offer on the order; its id. */
    protected static long offer(Account provider, long order, String price) throws Exception {
        HashMap<String, String> p = params("order_id", String.valueOf(order), "price", price,
                "description", "I can come today", "currency", "USD");
        return as(provider, () -> api().makeApplication("make_offer", p).execute().body().getData().getId());
    }

    /** The latest toast's text, waiting for one. */
    protected static String toast() {
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean successDialogShown() {
        return ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The dialog fragment of the type the screen shows, waiting for it. */
    @SuppressWarnings("unchecked")
    protected static <F extends DialogFragment> F shown(FragmentActivity screen, Class<F> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    found[0] = f;
            return found[0] != null;
        });
        return (F) found[0];
    }

    /** Picks a photo from the gallery in the image sheet the screen shows, as the picker returns it; waits for the upload. */
    protected static void pickFromGallery(BaseActivity<?> screen) throws Exception {
        SelectImageDialog sheet = shown(screen, SelectImageDialog.class);
        sheet.getDialog().findViewById(R.id.select_image_album).performClick();
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the upload", () -> !sheet.isAdded() && !screen.getProgressDialog().isShowing());
    }

    /** Taps the bottom bar's item on Main; the tab's fragment once it is resumed. */
    protected static <F extends Fragment> F tab(MainActivity main, int item, Class<F> kind) {
        main.findViewById(item).performClick();
        Fragment[] tab = new Fragment[1];
        waitFor("the tab", () -> kind.isInstance(tab[0] = main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager()
                .getPrimaryNavigationFragment()) && tab[0].isResumed());
        return kind.cast(tab[0]);
    }

    /** The shown row at the position (after a layout pass). */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with the id under parent (null without a parent). */
    protected static String text(View parent, int id) {
        return parent == null ? null : text(parent.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}
