/*
 * Drives the offer form behind ApplicationFragment. The constructor loads the order's first offer
 * into the form and switches it to edit mode. validate checks the two text fields, fills a request
 * map and sends either a make_offer or an edit_offer request, and cancelOffer cancels by the
 * stored offer id. Each request shows the fragment's progress dialog and dismisses it on success,
 * error or failure; only success asks the shared OrderPresenter to fetch the order again. The map
 * lives as long as the presenter, so keys written by one call stay for the next.
 */
package com.bellanix.medi2home.feature.order.fragments.application;

import android.text.TextUtils;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Application;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class ApplicationPresenter extends BasePresenter {
    private final ApplicationFragment fragment;
    /**
     * Reused across submits: each validate overwrites order_id, price, description and currency,
     * and offer_id is added only in edit mode.
     */
    private final HashMap<String, String> map = new HashMap<>();

    /**
     * isOffered and offer_id are set only by getMyOffer; without an existing offer they keep false
     * and 0.
     */
    private boolean isOffered;
    private long offer_id;

    public ApplicationPresenter(ApplicationFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        // Runs during construction, so the fragment's binding must already be inflated.
        getMyOffer();
    }

    private void getMyOffer() {
        if (fragment.orderPresenter.getOrder().getMyOffer() != null &&
                !fragment.orderPresenter.getOrder().getMyOffer().isEmpty()) {
            // Only the first offer in the list is treated as this provider's offer.
            Application application = fragment.orderPresenter.getOrder().getMyOffer().get(0);
            isOffered = true;
            offer_id = application.getId();
            fragment.getRootView().details.setText(application.getDescription());
            fragment.getRootView().price.setText(application.getPrice());
            // The Send button becomes Edit, matching the edit_offer branch in validate.
            fragment.getRootView().send.setText(getContext().getString(R.string.edit));
        }

    }

    protected void validate() {
        String price = fragment.getRootView().price.getText().toString().trim();
        String details = fragment.getRootView().details.getText().toString().trim();

        // Details are checked before price, so only the first empty field gets an error. Text is
        // trimmed first, so spaces alone count as empty: price "  " with details "x" marks price.
        if (TextUtils.isEmpty(details)) {
            fragment.getRootView().details.setError(getContext().getString(R.string.field_required));
            return;
        }
        if (TextUtils.isEmpty(price)) {
            fragment.getRootView().price.setError(getContext().getString(R.string.field_required));
            return;
        }

        map.put("order_id", String.valueOf(fragment.orderPresenter.getOrder().getId()));
        map.put("price", price);
        map.put("description", details);
        // Sends the selected entry's name, such as "USD", as the currency.
        map.put("currency", ((Select) fragment.getRootView().spinner.getSelectedItem()).getName());
        // Chooses make or edit from whether an offer existed when the presenter was built.
        if (!isOffered)
            makeOffer();
        else editOffer();
    }

    private void makeOffer() {
        fragment.getProgressDialog().show();
        new APIUtil<>(getContext())
                .getData(getApi().makeApplication("make_offer", map),
                        new RequestListener<ApiResult<Application>>() {
                            @Override
                            public void onSuccess(ApiResult<Application> applicationApiResult, String msg) {
                                fragment.getProgressDialog().dismiss();
                                // The reloaded order is what shows the result; nothing in the form
                                // is updated here.
                                fragment.orderPresenter.getOrderData();
                            }

                            @Override
                            public void onError(String msg) {
                                // Errors and failures only close the progress dialog; no message
                                // is shown from here.
                                fragment.getProgressDialog().dismiss();
                            }

                            @Override
                            public void onFail(String msg) {
                                fragment.getProgressDialog().dismiss();

                            }
                        });
    }

    private void editOffer() {
        // Only the edit path hides the keyboard, using the price field as the focus anchor.
        ToolUtil.hideSoftKeyboard(fragment.requireActivity(), fragment.getRootView().price);
        fragment.getProgressDialog().show();
        // Added to the shared map, so it also stays there for any later submit.
        map.put("offer_id", String.valueOf(offer_id));
        new APIUtil<>(getContext())
                .getData(getApi().makeApplication("edit_offer", map),
                        new RequestListener<ApiResult<Application>>() {
                            @Override
                            public void onSuccess(ApiResult<Application> applicationApiResult, String msg) {
                                fragment.getProgressDialog().dismiss();
                                fragment.orderPresenter.getOrderData();
                            }

                            @Override
                            public void onError(String msg) {
                                fragment.getProgressDialog().dismiss();
                            }

                            @Override
                            public void onFail(String msg) {
                                fragment.getProgressDialog().dismiss();
                            }
                        });
    }

    @Override
    public void navigate(int page) {
    }

    protected void cancelOffer() {
        fragment.getProgressDialog().show();
        new APIUtil<>(getContext())
                .getData(getApi().providerCancelOffer(offer_id),
                        new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                            @Override
                            public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
                                fragment.getProgressDialog().dismiss();
                                fragment.orderPresenter.getOrderData();
                            }

                            @Override
                            public void onError(String msg) {
                                fragment.getProgressDialog().dismiss();
                            }

                            @Override
                            public void onFail(String msg) {
                                fragment.getProgressDialog().dismiss();
                            }
                        });
    }
}
