package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.splash.SplashActivity;
import com.bellanix.medi2home.feature.splash.SplashPresenter;
import com.bellanix.medi2home.services.firebase.FcmTokenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J1: the launcher asks for the location, then routes once the app-open ad has failed to load. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends JobTest {

    @Test
    public void withoutAnAccountTheDeniedLocationIsSkippedAndLoginOpens() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withAnActiveAccountTheFixIsKeptAndMainOpensWithTheTokenService() throws Exception {
        signedIn("CLIENT", "70000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.89);
        fix.setLongitude(35.5);
        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor("the token service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(FcmTokenService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(33.89, SplashPresenter.location.getLat(), 1e-9);
    }
}
