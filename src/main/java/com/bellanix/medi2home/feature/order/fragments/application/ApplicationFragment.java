/*
 * Runs a provider's offer form for one order, where the provider sends, edits or cancels their
 * offer, opens the order's location or goes back home. getData builds the ApplicationPresenter,
 * whose constructor fills the form from any existing offer, then sets the currency choices. Send
 * first shows the interstitial ad given through setAd, if there is one, and only then hands over
 * to presenter.validate. The OrderPresenter passed to the one-argument constructor is read by
 * getData and the location button, so with the empty constructor those paths throw on a null
 * reference.
 */
package com.bellanix.medi2home.feature.order.fragments.application;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentApplicationBinding;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.order.OrderPresenter;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class ApplicationFragment extends BaseFragment<FragmentApplicationBinding> {
    /**
     * Protected so ApplicationPresenter, in the same package, can read the order and ask for it to
     * be reloaded.
     */
    protected OrderPresenter orderPresenter;
    private ApplicationPresenter presenter;
    private static final String TAG = "ApplicationFragment:ads";
    /**
     * Stays null until setAd is called; while null, Send validates at once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * For the fragment manager, which rebuilds the fragment with it when the screen is recreated;
     * OrderActivity then reloads the order, and its new panel replaces that copy.
     */
    public ApplicationFragment() {
    }

    public ApplicationFragment(OrderPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, as fragments must; the fragment manager
        // attaches the view.
        setRootView(FragmentApplicationBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The presenter's constructor already writes the existing offer into the fields, so the
        // view binding must exist before this line.
        presenter = new ApplicationPresenter(ApplicationFragment.this);

        ArrayList<Select> selects = new ArrayList<>();
        // The spinner starts on its first entry, so the existing offer's currency comes first. For
        // example, an offer in USD gives [USD, LBP], while no offer or an LBP offer gives [LBP,
        // USD], defaulting to LBP.
        if (orderPresenter.getOrder().getMyOffer() != null && !orderPresenter.getOrder().getMyOffer().isEmpty()
                && orderPresenter.getOrder().getMyOffer().get(0).getCurrency().equals("USD")) {
            // Both entries share id 0; only the name tells them apart, and the name is what
            // validate sends.
            selects.add(new Select(0, "USD"));
            selects.add(new Select(0, "LBP"));
        } else {
            selects.add(new Select(0, "LBP"));
            selects.add(new Select(0, "USD"));
        }
        getRootView().spinner.setAdapter(new SpinnerAdapter(requireContext(), selects));
    }

    protected void clicks() {
        getRootView().backToHome.setOnClickListener(v -> new NavigateUtil().activityIntent(requireActivity(),
                MainActivity.class, false));

        getRootView().send.setOnClickListener(v -> {
            showAd();
        });
        getRootView().cancel.setOnClickListener(v -> {
            // Cancelling happens only when the user confirms with OK; No just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.cancel)
                    .setMessage(R.string.cancel_offer_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Cancels using the offer id the presenter took from the order's first
                        // offer.
                        presenter.cancelOffer();
                    }).setNegativeButton(R.string.no, (dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.show();
        });

        getRootView().location.setOnClickListener(v -> {
            // The order's lat and lng must be numeric strings, because Double.parseDouble throws
            // on anything else.
            new NavigateUtil().setLocation(requireActivity(),
                    new LatLng(Double.parseDouble(orderPresenter.getOrder().getLat()),
                            Double.parseDouble(orderPresenter.getOrder().getLng())));
        });
    }

    protected void onLauncherResult(ActivityResult result) {

    }

    /**
     * With an ad set, validation runs only from the ad callbacks: after a dismissal or a failure to
     * show (a click leaves the ad on screen, and its dismissal follows). Without an ad it runs at
     * once.
     */
    private void showAd() {
        if (mInterstitialAd != null) {
            // The callback is set again before each show, replacing any earlier one on the same ad
            // object.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.e(TAG, "onAdClicked");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.e(TAG, "onAdDismissedFullScreenContent");
                    presenter.validate();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "onAdFailedToShowFullScreenContent");
                    // A failed show still validates, so the offer can be submitted without the ad.
                    presenter.validate();
                }
            });
            mInterstitialAd.show(requireActivity());
        } else {
            presenter.validate();
        }

    }

    public void setAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }
}
