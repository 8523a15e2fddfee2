/*
 * Presenter for LocationActivity that keeps only the activity reference and handles no navigation
 * pages.
 */
package com.bellanix.medi2home.feature.service.sub.location;

import com.bellanix.medi2home.utils.language.BasePresenter;

public class LocationPresenter extends BasePresenter {

    private LocationActivity activity;

    public LocationPresenter(LocationActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void navigate(int page) {

    }

}
