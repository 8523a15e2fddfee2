/*
 * Runs the main screen: a bottom navigation bar, a side drawer built from the home response's
 * categories and family services, an ad banner, and location tracking for active providers.
 * onCreate reads the launch extras, subscribes to a push topic and binds the bottom bar. getData
 * re-registers the push listener, creates a MainPresenter whose request calls back into
 * setHeaderOfDrawer, loads the ad and sets up the drawer toggle. The unread count is kept in the
 * home field and shared by the push listener, setHeaderOfDrawer and the notifications destination,
 * all through setBadge.
 */
package com.bellanix.medi2home.feature.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityMainBinding;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.ui.home.CreateNewOrderListener;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.service.ServiceActivity;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.feature.settings.SettingsActivity;
import com.bellanix.medi2home.feature.settings.ui.search.SearchFragment;
import com.bellanix.medi2home.models.FirebaseNotification;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.services.api.ApiClient;
import com.bellanix.medi2home.services.firebase.FirebaseMessagingPresenter;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements MenuItem.OnMenuItemClickListener {
    public static final int page = 200;
    private Menu menu;
    private GPSTracking gpsTracking;
    /**
     * Holds a new Home until setHeaderOfDrawer replaces it, so an early push counts up from
     * whatever a fresh Home reports.
     */
    private Home home = new Home();
    private MainPresenter presenter;
    /**
     * Categories first, then family entries; a drawer item's id is its index here, which
     * onMenuItemClick uses to look the service back up.
     */
    private ArrayList<Service> services;
    /**
     * Cleared when a provider refuses fine location, so later getData calls skip checkTracking
     * instead of asking again.
     */
    private boolean isAllowTracking = true;
    /**
     * The drawer toggle added by the last toggle() call.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * An empty payload is ignored. Any type other than "chat" raises the badge by one, and
     * "offer_accepted" also starts tracking; for example, with 3 unread an "offer_accepted" push
     * shows 4 and starts GPS.
     */
    private final FirebaseMessagingPresenter.Listener listener = map -> {
        if (!map.isEmpty()) {
            if (!Objects.equals(map.get("notification_type"), "chat")) {
                setBadge(home.getUnread_notifications() + 1);
            }
            if (Objects.equals(map.get("notification_type"), "offer_accepted")) {
                callGPSTracking();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityMainBinding.inflate(getLayoutInflater()));

        AppController.getInstance().getAdManager().setSplash(false);
        getNotificationDetails();
        getFirebaseTopic();
        navigationInBottomBar();
    }

    /**
     * Subscribes to the "medi" topic; the outcome is only logged, and a failure is not retried.
     */
    private void getFirebaseTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("medi")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }
                        Log.d(getClass().getName(), msg);
                    }
                });
    }


    /**
     * With extra "page" equal to 206 the subscription-ended dialog is shown. Otherwise a non-empty
     * "data" extra is parsed as a FirebaseNotification and its order is opened, unless the status
     * name is null or "new_order". Integer.parseInt throws on a non-numeric order id.
     */
    private void getNotificationDetails() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("page") && getIntent().getExtras().getInt("page") == 206) {
                showNotSubscribe();
            } else {
                String data = getIntent().getExtras().getString("data");
                if (data != null && !data.isEmpty()) {
                    FirebaseNotification fn = new Gson().fromJson(data, FirebaseNotification.class);
                    if (fn.getStatus_name() != null && !fn.getStatus_name().equals("new_order")) {
                        new NavigateUtil().toOrder(this, Integer.parseInt(fn.getOrder_id()));
                    }
                }
            }
        }
    }

    private void showNotSubscribe() {
        SuccessDialog successDialog = SuccessDialog.getInstance(this);
        successDialog.setImage(R.drawable.ic_caution);
        successDialog.setTitle(getString(R.string.warning), R.color.yellow);
        successDialog.setMessage(getString(R.string.subscribe_end), R.color.black);
        successDialog.setButton(getString(R.string.whatsApp), R.color.white, R.drawable.bg_button);
        // The button opens WhatsApp with the number held in SettingsFragment.urls.
        successDialog.setListener(() -> {
            NavigateUtil navigateUtil = new NavigateUtil();
            navigateUtil.openWhatsApp(MainActivity.this, SettingsFragment.urls.getWhats_up(), getString(R.string.subscribe_in_app));
        });
        successDialog.show();
    }

    /**
     * Tracking starts only for a user of type "PROVIDER" whose active flag is the string "1".
     */
    private void checkTracking() {
        if ("PROVIDER".equals(AppController.getInstance().getSharedPreferences().getAccount().getUser().getUserType())
                && presenter.getSharedPreferences().getAccount().getUser().getIsActive().equals("1")
        ) {
            callGPSTracking();
        }
    }

    @Override
    protected void getData() {
        // Removing before adding keeps a single registration when getData runs again, for example
        // from the new-order callback; onStop removes it too.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
        FirebaseMessagingPresenter.getInstance().setListeners(listener);
        // Each call makes a new presenter, and its constructor re-requests the home data, so the
        // drawer is rebuilt each time.
        presenter = new MainPresenter(this);
        // This comes after the presenter is created because checkTracking reads the account
        // through it.
        if (isAllowTracking) {
            checkTracking();
        }

        AdView mAdView = getRootView().appBarMain.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each callback only forwards to the base listener.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded for an ad.
                super.onAdImpression();
            }

        });
        // Must follow the presenter's creation, since toggle reads the user type from it.
        toggle();
    }

    private void callGPSTracking() {
        // The instance is kept so onPermissionsResult can start tracking once location is granted.
        gpsTracking = GPSTracking.getInstance(this, permission);
        gpsTracking.startGpsTracking();

    }

    @Override
    protected void clicks() {
        getRootView().appBarMain.search.setOnClickListener(view -> {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("page", SearchFragment.page);
            startActivity(intent);
        });

        // A new-order event reruns getData, which reloads the drawer, badge, ad and tracking.
        CreateNewOrderListener.getInstance().setListener(this::getData);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }


    /**
     * Providers lose the toolbar and search button and get no drawer toggle; other users get a
     * toolbar button that opens the drawer from the start edge.
     */
    private void toggle() {
        if (presenter.getSharedPreferences().getAccount().getUser().getUserType().equals("PROVIDER")) {
            getRootView().appBarMain.toolbar.setVisibility(View.GONE);
            getRootView().appBarMain.search.setVisibility(View.GONE);
        } else {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, getRootView().drawerLayout,
                    getRootView().appBarMain.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            toggle.setToolbarNavigationClickListener(view -> getRootView().drawerLayout.openDrawer(GravityCompat.START));
            // Replaces the toggle of an earlier getData, so one listener is kept.
            if (drawerToggle != null) getRootView().drawerLayout.removeDrawerListener(drawerToggle);
            getRootView().drawerLayout.addDrawerListener(drawerToggle = toggle);
            toggle.syncState();
            getRootView().drawerLayout.setScrollbarFadingEnabled(true);
            getRootView().drawerLayout.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Called by MainPresenter when the home request succeeds. The menu is cleared first, so
     * repeated calls do not pile up items.
     */
    protected void setHeaderOfDrawer(Home home) {
        this.home = home;
        menu = getRootView().navView.getMenu();
        menu.clear();

        services = new ArrayList<>();
        services.addAll(home.getCategories());
        services.addAll(home.getFamily());
        for (Service service : services) {
            String url = (ApiClient.url + "/" + service.getIcon());
            // The item id comes from indexOf, the position of the first equal entry in services.
            MenuItem item = menu.add(Menu.NONE, services.indexOf(service), Menu.NONE, service.getName()).setOnMenuItemClickListener(this);
            // Icons load asynchronously, so an item has no icon until its image arrives; clearing
            // the load leaves the icon as it is.
            Glide.with(this).asDrawable().load(Uri.parse(url)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    item.setIcon(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // The server's count replaces any increments made by earlier pushes.
        setBadge(home.getUnread_notifications());
    }

    /**
     * Also stores the number in home, so the push listener counts up from it. The badge is hidden
     * at zero or below.
     */
    private void setBadge(int number) {
        home.setUnread_notifications(number);
        BadgeDrawable badgeDrawable = getRootView().appBarMain.navBottomView.getOrCreateBadge(R.id.navigation_notifications);
        badgeDrawable.setNumber(number);
        // For example, setBadge(0) from the notifications destination hides the badge and resets
        // the stored count.
        badgeDrawable.setVisible(number > 0);
    }

    private void navigationInBottomBar() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(getRootView().appBarMain.navBottomView, navController);
        // The title follows each destination's label, and opening notifications clears the badge.
        navController.addOnDestinationChangedListener((controller, navDestination, bundle) -> {
            getRootView().appBarMain.mainTitle.setText(navDestination.getLabel());
            Log.e(getClass().getName() + "destination", navDestination.getId() + " -> " + navDestination.getLabel());
            if (navDestination.getId() == R.id.navigation_notifications) {
                setBadge(0);
            }
        });
    }

    /**
     * The drawer is closed first. An entry with sub-services opens ServiceActivity, a family entry
     * shows the WhatsApp dialog, and any other opens SubServiceActivity. With two categories and
     * one family entry, id 2 is the family one. Returning false does not consume the click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        getRootView().drawerLayout.closeDrawer(Gravity.START);
        if (services.get(item.getItemId()).getHasSub()) {
            toService(services.get(item.getItemId()));
        } else if (home.getFamily().contains(services.get(item.getItemId()))) {
            serveMyFamily(item);
        } else {
            toSubService(services.get(item.getItemId()));
        }
        return false;
    }

    private void serveMyFamily(MenuItem item) {
        SuccessDialog serveMyFamily = SuccessDialog.getInstance(MainActivity.this);
        // Uses whatever icon Glide has set on the item so far.
        serveMyFamily.setImage(item.getIcon());
        serveMyFamily.setTitle(item.getTitle().toString(), R.color.green);
        serveMyFamily.setMessage(services.get(item.getItemId()).getDescription(), R.color.black);
        serveMyFamily.setButton(getString(R.string.whatsApp), R.color.white, R.drawable.bg_button);
        serveMyFamily.setListener(() -> {
            NavigateUtil navigateUtil = new NavigateUtil();
            // The dialog is dismissed after WhatsApp is launched.
            navigateUtil.openWhatsApp(MainActivity.this, home.getServiceMyFamilyWhatsapp(), getString(R.string.serve_my_family));
            serveMyFamily.dismiss();
        });
        serveMyFamily.show();
    }

    private void toService(Service service) {
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.putExtra("service", service);
        startActivity(intent);
    }

    private void toSubService(Service service) {
        Intent intent = new Intent(this, SubServiceActivity.class);
        intent.putExtra("sub_service", service);
        startActivity(intent);
    }


    /**
     * A granted fine location starts tracking on the instance from callGPSTracking. A provider's
     * refusal shows a toast and stops later tracking checks, while other users' refusals are
     * ignored.
     */
    @Override
    protected void onPermissionsResult(Map<String, Boolean> map) {
        if (Boolean.TRUE.equals(map.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
            gpsTracking.startGpsTracking();
        } else if (presenter.getSharedPreferences().getAccount().getUser().getUserType().equals("PROVIDER")) {
            ToolUtil.showLongToast(getString(R.string.auto_location_fail), this);
            isAllowTracking = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // getData registers the listener again.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
    }
}
