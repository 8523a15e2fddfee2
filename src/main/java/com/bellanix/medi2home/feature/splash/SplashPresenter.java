/*
 * Starts a location lookup as soon as it is created. Whether a location arrives or the lookup
 * fails, it applies the app language and picks the main or login screen from the saved account. A
 * found location is kept in the static location field. SplashActivity forwards its results and its
 * destruction to location, onResume and onDestroy.
 */
package com.bellanix.medi2home.feature.splash;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.models.FirebaseNotification;
import com.bellanix.medi2home.models.Location;
import com.bellanix.medi2home.services.firebase.FcmTokenService;
import com.bellanix.medi2home.utils.language.AppLanguageUtil;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.location.LocationManager;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.gson.Gson;

public class SplashPresenter extends BasePresenter implements LocationManager.Listener {

    /**
     * Stays null until the first location is found, and is replaced with a new object on each
     * later one.
     */
    public static Location location;
    private SplashActivity activity;
    private LocationManager locationManager;

    public SplashPresenter(SplashActivity activity) {
        super(activity);
        this.activity = activity;
        locationManager = new LocationManager(this, activity);
        // Results come back through onLocationFound or onFail on this presenter.
        locationManager.fetchCurrentLocation();

    }


    @Override
    public void navigate(int page) {

    }

    protected void setLanguage() {
        // The first run picks the first-run language, and later runs restore the saved one. Either
        // way, go then picks the next screen.
        if (getSharedPreferences().isFirstRun()) {
            AppLanguageUtil.getInstance().setAppFirstRunLng();
        } else {
            AppLanguageUtil.getInstance().setAppLanguage(activity, getSharedPreferences().getAppLanguage());
        }
        go();
    }

    private void getNotificationDetails() {
        if (activity.getIntent().getExtras()!=null) {
            String data = activity.getIntent().getExtras().getString("data");
            if (data!=null&&!data.isEmpty()) {
                FirebaseNotification fn = new Gson().fromJson(data, FirebaseNotification.class);
                // A status other than new_order calls go and then opens that order. order_id must
                // be a whole number, or parseInt throws. When extras are missing, data is missing
                // or empty, or the status is new_order, only go is called.
                if (!fn.getStatus_name().equals("new_order")) {
                    go();
                    new NavigateUtil().toOrder(activity, Integer.parseInt(fn.getOrder_id()));
                    activity.finish();
                } else
                    go();
            } else
                go();
        }else
            go();
    }

    private void go() {
        // The main page is chosen only when the saved account has an expiry and its user's
        // isActive is exactly "1". Anything else leads to login, and the token service starts only
        // on the main path.
        if (getSharedPreferences().getAccount().getExpiresAt() != null && getSharedPreferences().getAccount().getUser().getIsActive().equals("1")) {
            navigate(MainActivity.page);
            startFCMTokenService();
        } else
            navigate(LoginActivity.page);
    }

    private void startFCMTokenService() {
        Intent service = new Intent(activity, FcmTokenService.class);
        activity.startService(service);
    }

    public void location(int result) {
        if (result == Activity.RESULT_OK)
            locationManager.fetchCurrentLocation();
        else
            locationManager.showLocationDenialDialog();
    }

    public void onResume() {
        locationManager.fetchCurrentLocation();
    }

    public void onDestroy() {
        locationManager.cleanUp();
    }

    @Override
    public void onLocationFound(double lat, double lng) {
        location = new Location();
        location.setLat(lat);
        location.setLng(lng);
        setLanguage();
        Log.e("testlatandlng", lat + " - " + lng);
    }

    @Override
    public void onFail() {
        // A failed lookup still calls setLanguage, so the splash moves on without a location.
        setLanguage();
    }
}
