/*
 * Holds its PointFragment and passes the fragment's context to BasePresenter; it loads nothing,
 * and navigate does nothing.
 */
package com.bellanix.medi2home.feature.settings.ui.point;

import com.bellanix.medi2home.utils.language.BasePresenter;

public class PointPresenter extends BasePresenter {

    private PointFragment fragment;

    public PointPresenter(PointFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
    }


    @Override
    public void navigate(int page) {

    }
}
