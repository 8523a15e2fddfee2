/*
 * Checks how SplashActivity routes at start. It asks for location, then opens LoginActivity when
 * no account is stored, or MainActivity plus the token service for an active account. The second
 * test checks that routing happens once and is not repeated when the app returns to the
 * foreground.
 */
package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.splash.SplashActivity;
import com.bellanix.medi2home.feature.splash.SplashPresenter;
import com.bellanix.medi2home.services.firebase.FcmTokenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The launcher asks for the location, then routes once the app-open ad has failed to load. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends JobTest {

    @Test
    public void withoutAnAccountTheDeniedLocationIsSkippedAndLoginOpens() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Two denied results are passed back for the request the splash made, and login still
        // opens.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        opens(LoginActivity.class);
    }

    /** Routed once: back in the foreground later, the app stays on the screen the user left. */
    @Test
    public void aReturnToTheForegroundAfterTheSplashStaysOnLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // opens returns the intent the splash started, so the login screen is built from what the
        // splash actually sent.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, opens(LoginActivity.class)).setup();
        splash.pause().stop().destroy();
        // Clears the queue so that any start caused by the return to the foreground would be the
        // next one seen.
        app().clearNextStartedActivities();
        login.pause().stop();
        // Two seconds stopped and two seconds resumed give any delayed routing time to fire;
        // nothing starting shows the splash's routing did not run again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(app().getNextStartedActivity());
        login.pause().stop().destroy();
    }

    @Test
    public void withAnActiveAccountTheFixIsKeptAndMainOpensWithTheTokenService() throws Exception {
        signedIn("CLIENT", "70000001");
        grantLocation();
        fixAt(33.89, 35.5);

        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        opens(MainActivity.class);
        waitFor("the token service", () -> app().peekNextStartedService() != null);
        assertEquals(FcmTokenService.class.getName(), app().getNextStartedService().getComponent().getClassName());
        // SplashPresenter.location is static and keeps the fix read at start, so 33.89 is the
        // latitude set by fixAt above.
        assertEquals(33.89, SplashPresenter.location.getLat(), 1e-9);
    }
}
