package com.bellanix.medi2home;

import android.app.Activity;
import android.content.Intent;

import com.bellanix.medi2home.feature.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric creates the manifest's application, the backend replacement runs
 * where the settings point, the launcher activity starts as a user opens the app, and the screen it
 * reaches is printed. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + backend.baseUrl());
        grantLocation();
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStarted();
        Activity screen = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        waitFor("the screen to settle", () -> true);
        System.out.println("reached: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
    }
}
