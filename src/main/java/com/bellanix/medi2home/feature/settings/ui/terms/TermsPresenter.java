/*
 * Presenter bound to a TermsFragment. Its context comes from requireContext, so it must be created
 * while the fragment is attached.
 */
package com.bellanix.medi2home.feature.settings.ui.terms;

import com.bellanix.medi2home.utils.language.BasePresenter;

public class TermsPresenter extends BasePresenter {
    private TermsFragment fragment;

    public TermsPresenter(TermsFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
    }

    @Override
    public void navigate(int page) {

    }
}
