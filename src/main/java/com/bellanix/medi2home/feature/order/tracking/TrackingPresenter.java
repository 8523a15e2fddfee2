/*
 * Presenter for the tracking screen; its navigate does nothing, so all tracking work happens in
 * the activity itself.
 */
package com.bellanix.medi2home.feature.order.tracking;

import com.bellanix.medi2home.utils.language.BasePresenter;

public class TrackingPresenter extends BasePresenter {

    private TrackingActivity activity;

    public TrackingPresenter(TrackingActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void navigate(int page) {

    }
}
