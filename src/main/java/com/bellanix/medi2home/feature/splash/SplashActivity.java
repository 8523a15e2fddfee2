/*
 * Start screen that shows an animated logo while SplashPresenter looks up the device location and
 * then moves on to the language and next-screen step. Activity results and permission results are
 * both handed to the presenter. onDestroy stops the location work and the logo animation.
 */
package com.bellanix.medi2home.feature.splash;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivitySplashBinding;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;

import java.util.Map;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    public static int page = 0;
    private SplashPresenter presenter;
    private Animation zoomAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivitySplashBinding.inflate(getLayoutInflater()));
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so the layout can
        // draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void getData() {
        AppController.getInstance().getAdManager().setSplash(true);
        // Building the presenter also starts the first location fetch.
        presenter = new SplashPresenter(this);
        runOnUiThread(() -> {
            zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_animation);
            getRootView().logo.setAnimation(zoomAnimation);

        });

    }

    @Override
    protected void clicks() {
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }



    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // onDestroy runs on the main thread, so runOnUiThread executes this at once, before
        // super.onDestroy.
        runOnUiThread(() -> {
            getRootView().logo.clearAnimation();
            getRootView().logo.animate().cancel();
        });

        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded here whatever its request code. RESULT_OK fetches the location
        // again, and any other result shows the denial dialog.
        presenter.location(resultCode);
    }

    @Override
    protected void onPermissionsResult(Map<String, Boolean> result) {
        // A missing entry returns null, which Boolean.TRUE.equals treats as denied, so the splash
        // goes on without a location.
        if (Boolean.TRUE.equals(result.get(ACCESS_FINE_LOCATION)))
            presenter.onResume();
        else presenter.setLanguage();
    }
}
