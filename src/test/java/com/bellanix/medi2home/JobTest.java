package com.bellanix.medi2home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.utils.AppController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the job tests: the backend replacement listens where the app's base_url setting points
 * (started once, emptied before each test), and the helpers wait as a user would, letting the
 * main looper run while the HTTP exchanges go on.
 */
public abstract class JobTest {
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
    }

    /** Closes the screens, so the process goes to the background as between two uses of the app. */
    @After
    public void screensDown() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } catch (RuntimeException e) {
            // Home's slider timer is never cancelled: a page change posted just before the close
            // reaches a detached fragment
        }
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

    protected <A extends Activity> A launch(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** Signs a user up through the app's own API client and stores the account, as login does. */
    protected static Account signedIn(String userType, String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userType + " " + phone);
        params.put("email", phone + "@mail.test");
        params.put("phone", phone);
        params.put("birth", "1990-1-2");
        params.put("password", "password1");
        params.put("password_confirmation", "password1");
        params.put("isActive", "1");
        params.put("user_type", userType);
        params.put("address", "Main street");
        params.put("health_status", "1");
        params.put("gender", "1");
        if (userType.equals("PROVIDER")) {
            params.put("profile_img", "uploads/photo.jpg");
            params.put("certificate_img", "uploads/certificate.jpg");
            params.put("specialization_id", "1");
            params.put("academy_id", "1");
            params.put("university_id", "1");
        }
        Account account = AppController.getInstance().getApi().signUp(params).execute().body().getData();
        AppController.getInstance().getSharedPreferences().setAccount(account);
        return account;
    }
}
