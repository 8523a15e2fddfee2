/*
 * Shows one order's details. The order id comes from the launching intent or from a push message.
 * getData builds an OrderPresenter that fetches the order and calls setData back, which fills the
 * views, picks a bottom panel fragment by user type and order status, and starts the ad loads. A
 * swipe refresh or a push carrying an order_id repeats the whole fetch through a new presenter.
 * The push listener is attached in getData and detached in onStop, and a loaded interstitial ad is
 * handed to whichever panel fragments this activity has created.
 */
package com.bellanix.medi2home.feature.order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityOrderBinding;
import com.bellanix.medi2home.dialog.image.ImageFragment;
import com.bellanix.medi2home.feature.order.fragments.application.ApplicationFragment;
import com.bellanix.medi2home.feature.order.fragments.client.ClientFragment;
import com.bellanix.medi2home.feature.order.fragments.provider.ServiceProviderFragment;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.services.firebase.FirebaseMessagingPresenter;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class OrderActivity extends BaseActivity<ActivityOrderBinding> {

    /**
     * Log tag used by the ad load callbacks in setAds.
     */
    private static final String TAG = "OrderActivity:ads";

    /**
     * Only the fragment picked by the latest setData is shown, but a field set by an earlier load
     * keeps its fragment, and passAdToPanels reaches every one that is non-null.
     */
    private ServiceProviderFragment serviceProviderFragment;
    private ApplicationFragment applicationFragment;
    private ClientFragment clientFragment;

    private OrderPresenter presenter;

    /**
     * Whether the details text is expanded; it starts false, so the first tap on show expands it.
     */
    private boolean isShow;

    /**
     * Order to load, set from the intent in onCreate and replaced when a push names another order.
     */
    private long order_id;
    private Order order;

    /**
     * Null until an interstitial load succeeds, and set back to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Push handler: only messages carrying an order_id switch this screen to that order and reload
     * it, posted with runOnUiThread so the reload runs on the main thread whichever thread
     * delivers the message.
     */
    private final FirebaseMessagingPresenter.Listener listener = map -> {
        try {
            if (map.containsKey("order_id")) {
                // If the value is missing or not a number, the exception is thrown before the
                // assignment, so order_id keeps its old value and only a log line is written.
                order_id = Long.parseLong(Objects.requireNonNull(map.get("order_id")));
                runOnUiThread(this::getData);
            }
        } catch (Exception err) {
            Log.e(getClass().getName() + "error", err.getLocalizedMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong gives 0 when the extras have no order_id.
        order_id = getIntent().getExtras().getLong("order_id");
        setRootView(ActivityOrderBinding.inflate(getLayoutInflater()));
    }

    @Override
    protected void getData() {
        // The listener is registered on every resume and removed in onStop, so pushes only reload
        // the screen while it is visible; removing first keeps it registered once.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
        FirebaseMessagingPresenter.getInstance().setListeners(listener);
        // A new presenter per call; setOrder_id both stores the id and starts the fetch, whose
        // success calls setData.
        presenter = new OrderPresenter(this);
        presenter.setOrder_id(order_id);
    }

    private void navigate(Fragment fragment) {
        new NavigateUtil().replaceFragment(getSupportFragmentManager(), fragment, getRootView().fragmentContainer.getId());
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
        getRootView().show.setOnClickListener(view -> {
            // Example: with isShow false a tap makes details visible and the label reads hide;
            // isShow is then read back from the view rather than flipped, so it follows what is
            // really on screen.
            getRootView().details.setVisibility(isShow ? View.GONE : View.VISIBLE);
            getRootView().showText.setText(getString(isShow ? R.string.show : R.string.hide));
            isShow = getRootView().details.isShown();
        });
        // The dialog gets the bitmap taken from the view itself, not the image path.
        getRootView().image1.setOnClickListener(view -> ImageFragment.newInstance(APIImageUtil.getBitmapFromImageView(getRootView().image1))
                .show(getSupportFragmentManager(), "image1"));
        getRootView().image2.setOnClickListener(view -> ImageFragment.newInstance(APIImageUtil.getBitmapFromImageView(getRootView().image2))
                .show(getSupportFragmentManager(), "image2"));
        // A swipe refetches through a new presenter, and setData turns the spinner off.
        getRootView().refresh.setOnRefreshListener(this::getData);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @SuppressLint("SetTextI18n")
    public void setData(Order order) {
        this.order = order;

        // Stops the swipe-refresh spinner started by a pull.
        getRootView().refresh.setRefreshing(false);

        // Ads reload on every successful load, before the panel fragment is created below.
        setAds();

        getRootView().title.setText(order.getCategory_name());
        // Falls back to the category name when the service name is null or empty.
        getRootView().titleTwo.setText(order.getService_name() != null && !order.getService_name().isEmpty() ? order.getService_name() : order.getCategory_name());
        getRootView().number.setText(String.valueOf(order.getNumber()));
        getRootView().status.setText(order.getStatus_name());
        // Example: a condition color "#FF8800" becomes "#20FF8800", the same hue with alpha 0x20
        // (32 of 255, about 12.5%), giving a faint background behind text drawn in the full color.
        getRootView().status.setBackgroundColor(Color.parseColor("#20" + order.getConditions().getColor().substring(1)));
        getRootView().status.setTextColor(Color.parseColor(order.getConditions().getColor()));
        getRootView().details.setText(order.getDetails());
        // The created_at text is split at "T": the part before it becomes the date, and the part
        // after it, cut at the first ".", becomes the time, so fractional seconds and anything
        // after them are dropped.
        String[] datetime = order.getConditions().getCreated_at().split("T");
        getRootView().date.setText(datetime[0]);
        getRootView().time.setText(datetime[1].split("\\.")[0]);
        getRootView().condition.setText(order.getConditions().getName());
        getRootView().condition.setTextColor(Color.parseColor(order.getConditions().getColor()));
        getRootView().address.setText(order.getAddress());
        getRootView().floorNumber.setText(String.valueOf(order.getFloor_number()));
        // Each path gets a leading "/" before it is handed to the loader.
        APIImageUtil.loadImage(this, "/" + order.getIcon(), getRootView().icon, null);
        APIImageUtil.loadImage(this, "/" + order.getImage1(), getRootView().image1, null);
        APIImageUtil.loadImage(this, "/" + order.getImage2(), getRootView().image2, null);

        if (order.getImage1() == null) {
            getRootView().image1Layout.setVisibility(View.GONE);
        } else {
            getRootView().image1Layout.setVisibility(View.VISIBLE);
        }

        if (order.getImage2() == null) {
            getRootView().image2Layout.setVisibility(View.GONE);
        } else {
            getRootView().image2Layout.setVisibility(View.VISIBLE);
        }

        // Each image row hides on its own. The whole attachment section hides only when both
        // images are absent. A later load (a refresh or a push) shows again what this one hid.
        if (order.getImage1() == null && order.getImage2() == null) {
            getRootView().attachment.setVisibility(View.GONE);
        } else {
            getRootView().attachment.setVisibility(View.VISIBLE);
        }

        // Clients always get the client panel whatever the status; for other users a pending order
        // shows the application panel and any other status the provider panel.
        if (presenter.getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            clientFragment = new ClientFragment(presenter);
            navigate(clientFragment);
        } else if (order.getStatus() == Order.PENDING) {
            applicationFragment = new ApplicationFragment(presenter);
            navigate(applicationFragment);
        } else {
            serviceProviderFragment = new ServiceProviderFragment(presenter);
            navigate(serviceProviderFragment);
        }

        // The gender row is hidden when the order has no gender, and shown again on a later load
        // that has one.
        if (order.getGender() != null && !order.getGender().isEmpty()) {
            getRootView().gender.setText(order.getGender());
            getRootView().genderRow.setVisibility(View.VISIBLE);
        } else getRootView().genderRow.setVisibility(View.GONE);
    }

    /**
     * Loads the banner and requests an interstitial with one shared AdRequest; the interstitial
     * unit id comes from a string resource.
     */
    private void setAds() {
        AdView adView = getRootView().adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        InterstitialAd.load(this, getString(R.string.interstitial_ads), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the ad and hands it to the panels that exist now; a panel created
                        // by a later setData gets an ad only when the next load succeeds.
                        mInterstitialAd = interstitialAd;
                        passAdToPanels();
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        // Panels keep any ad they were handed earlier; only this field is cleared.
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Gives the same ad object to each panel field that is non-null.
     */
    private void passAdToPanels() {
        if (clientFragment != null)
            clientFragment.setAd(mInterstitialAd);
        if (applicationFragment != null)
            applicationFragment.setAd(mInterstitialAd);
        if (serviceProviderFragment != null)
            serviceProviderFragment.setAd(mInterstitialAd);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
    }
}
