/*
 * Shows a client's view of one order: its offers list, a status-driven action button, and chat,
 * track and back-home buttons. getData builds the ClientPresenter and passes the order's offers to
 * setData. setData narrows the list to the chosen provider's offer, then styles the action button
 * and sets presenter.path according to the order status. A finished, unrated order opens a success
 * dialog that leads into a rating dialog. The action button and the rating both hand the
 * interstitial ad from setAd to the presenter, and onDestroy removes the presenter's listeners.
 */
package com.bellanix.medi2home.feature.order.fragments.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentClientBinding;
import com.bellanix.medi2home.dialog.rate.RateDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.order.OrderPresenter;
import com.bellanix.medi2home.feature.order.adapter.ApplicationsAdapter;
import com.bellanix.medi2home.models.Application;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class ClientFragment extends BaseFragment<FragmentClientBinding> {
    protected OrderPresenter orderPresenter;
    private ClientPresenter presenter;
    /**
     * Kept as a field so the success dialog's own listener can dismiss it.
     */
    private SuccessDialog dialog;
    private InterstitialAd mInterstitialAd;


    /**
     * For the fragment manager, which rebuilds the fragment with it when the screen is recreated;
     * OrderActivity then reloads the order, and its new panel replaces that copy.
     */
    public ClientFragment() {
    }

    public ClientFragment(OrderPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRootView(FragmentClientBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        presenter = new ClientPresenter(ClientFragment.this);
        setData(orderPresenter.getOrder().getOffers());
    }

    protected void clicks() {
        getRootView().backToHome.setOnClickListener(v -> new NavigateUtil().activityIntent(requireActivity(),
                MainActivity.class, false));
        getRootView().finish.setOnClickListener(v -> {
            // The ad goes with the request; it may still be null if setAd was never called.
            presenter.changeStatus(mInterstitialAd);
        });
        getRootView().chat.setOnClickListener(v -> presenter.createChat());
        getRootView().track.setOnClickListener(v -> presenter.track());
    }

    protected void onLauncherResult(ActivityResult result) {
    }

    protected void setData(ArrayList<Application> data) {
        // A null or "0" provider_id keeps every offer. Otherwise each match replaces the list with
        // a single-item list. The for-each keeps iterating the original list, so with several
        // matches the last one wins, and with none the full list remains. For example, provider
        // "7" and offers from providers 3, 7 and 9 leave only provider 7's offer.
        if (orderPresenter.getOrder().getProvider_id() != null)
            if (!orderPresenter.getOrder().getProvider_id().equals("0")) {
                for (Application application : data) {
                    if (orderPresenter.getOrder().getProvider_id().equals(application.getProvider_id())) {
                        data = new ArrayList<>();
                        data.add(application);
                    }
                }
            }
        ApplicationsAdapter adapter = new ApplicationsAdapter(requireContext(), data, presenter);
        getRootView().applications.setItemAnimator(new DefaultItemAnimator());
        getRootView().applications.setAdapter(adapter);
        // Each active status sets presenter.path and the button's look. The closing statuses fall
        // through into one another and leave path unchanged, and any other status leaves the
        // inflated layout as it is.
        switch (orderPresenter.getOrder().getStatus()) {
            case Order.PENDING:
                getRootView().linear.setVisibility(View.GONE);
                getRootView().finish.setText(R.string.cancel);
                presenter.path = "cancel_order_client";
                break;
            case Order.ACCEPT:
                getRootView().linear.setVisibility(View.VISIBLE);
                getRootView().finish.setTextColor(getContext().getColor(R.color.white));
                getRootView().finish.setBackgroundResource(R.drawable.bg_button);
                getRootView().finish.setText(R.string.active);
                presenter.path = "accept_active_order";
                break;
            case Order.ACTIVE:
            // ACTIVE and DONE share the red Finish button and the finish_order path.
            case Order.DONE:
                getRootView().finish.setTextColor(getContext().getColor(R.color.red));
                getRootView().finish.setBackgroundResource(R.drawable.bg_dangerous_button);
                getRootView().finish.setText(R.string.finish);
                presenter.path = "finish_order";
                break;
            case Order.FINISH:
                // No break: FINISH rates if unrated, then falls into EXPIRE, which hides the
                // offers list, then into CANCEL, which hides linear and the button. So CANCEL
                // alone keeps the list visible.
                if (!orderPresenter.getOrder().isRated()) rate();
            case Order.EXPIRE:
                getRootView().applications.setVisibility(View.GONE);
            case Order.CANCEL:
                getRootView().linear.setVisibility(View.GONE);
                getRootView().finish.setVisibility(View.GONE);
                break;
        }
    }

    private void rate() {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // rating step simply does not open.
        try {
            dialog = SuccessDialog.getInstance(requireContext());
            dialog.setMessage(getString(R.string.finish_Order_success), R.color.green);
            dialog.setListener(() -> {
                // The success dialog is closed before the rating dialog opens, so the two are
                // never shown together.
                dialog.dismiss();
                goToRate();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToRate() {
        RateDialog rateDialog = RateDialog.getInstance(requireContext());
        rateDialog.setListener((rate, description) -> {
            // The star value, the text and the ad are all passed on to the presenter.
            presenter.rate(rate, description, mInterstitialAd);
        });
        rateDialog.show();
    }

    public void setAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }

    @Override
    public void onDestroy() {
        // The presenter is null if getData never ran, hence the check below.
        super.onDestroy();
        // the chat flow's listeners end with the screen
        if (presenter != null) presenter.removeListeners();
    }
}
