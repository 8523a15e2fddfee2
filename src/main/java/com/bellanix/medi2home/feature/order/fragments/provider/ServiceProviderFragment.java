/*
 * Shows the provider's action panel for one order and hands its buttons to a
 * ServiceProviderPresenter. getData sets up the panel from the order's status and stores on the
 * presenter the path that the status change will post. clicks binds the buttons to that presenter,
 * to the shared OrderPresenter and to navigation helpers. The interstitial ad given through setAd
 * is passed along when the finish button is tapped.
 */
package com.bellanix.medi2home.feature.order.fragments.provider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentServiceProviderBinding;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.order.OrderPresenter;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;

public class ServiceProviderFragment extends BaseFragment<FragmentServiceProviderBinding> {
    /**
     * Supplies the order read by getData and by the track button; the no-argument constructor
     * leaves it null.
     */
    protected OrderPresenter orderPresenter;
    private ServiceProviderPresenter presenter;
    private InterstitialAd mInterstitialAd;

    /**
     * For the fragment manager, which rebuilds the fragment with it when the screen is recreated;
     * OrderActivity then reloads the order, and its new panel replaces that copy.
     */
    public ServiceProviderFragment() {
    }

    public ServiceProviderFragment(OrderPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentServiceProviderBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // A new presenter is built on each call, with its own chat id and no listeners yet; the
        // finish and cancel handlers read this field only when tapped, so it must be set by then.
        presenter = new ServiceProviderPresenter(this);
        // The status decides the finish button and the path: ACCEPT shows the active label and
        // sets "active_order", ACTIVE shows the done label and sets "done_order", DONE hides
        // finish, and FINISH, EXPIRE and CANCEL also hide the linear panel.
        switch (orderPresenter.getOrder().getStatus()) {
            case Order.ACCEPT:
                getRootView().finish.setText(R.string.active);
                getRootView().finish.setBackgroundResource(R.drawable.bg_button);
                getRootView().finish.setTextColor(requireContext().getColor(R.color.white));
                getRootView().cancel.setVisibility(View.VISIBLE);
                presenter.path = "active_order";
                break;
            case Order.ACTIVE:
                getRootView().finish.setText(R.string.done);
                presenter.path = "done_order";
                break;
            case Order.DONE:
                getRootView().finish.setVisibility(View.GONE);
                break;
            case Order.FINISH:
            case Order.EXPIRE:
            case Order.CANCEL:
                getRootView().linear.setVisibility(View.GONE);
                getRootView().finish.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void clicks() {
        getRootView().backToHome.setOnClickListener(view ->
                new NavigateUtil().activityIntent(requireActivity(), MainActivity.class, false));
        getRootView().finish.setOnClickListener(view -> presenter.changeStatus(mInterstitialAd));
        getRootView().chat.setOnClickListener(view -> presenter.createChat());
        // Latitude and longitude are strings parsed at tap time, so each must be a decimal such as
        // "24.71"; a non-numeric value makes Double.parseDouble throw.
        getRootView().track.setOnClickListener(view -> new NavigateUtil().setLocation(requireActivity(),
                new LatLng(Double.parseDouble(orderPresenter.getOrder().getLat()),
                        Double.parseDouble(orderPresenter.getOrder().getLng()))));
        getRootView().cancel.setOnClickListener(view -> presenter.cancelOrder());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    /**
     * If this is never called the ad stays null, and changeStatus skips showing it.
     */
    public void setAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the chat flow's listeners end with the screen
        if (presenter != null) presenter.removeListeners();
    }
}
