/*
 * Screen with an order field, a suggestion field and a confirm button. getData creates the
 * presenter, and clicks sends each confirm tap to the presenter's validate method, which reads
 * both fields back through this fragment's binding.
 */
package com.bellanix.medi2home.feature.settings.ui.suggestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.bellanix.medi2home.databinding.FragmentSuggestionBinding;
import com.bellanix.medi2home.utils.language.BaseFragment;

public class SuggestionFragment extends BaseFragment<FragmentSuggestionBinding> {

    public static final int page = 630;
    SuggestionPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentSuggestionBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The presenter takes its context from this fragment, so it is built here while the
        // fragment is attached.
        presenter = new SuggestionPresenter(this);

    }

    @Override
    protected void clicks() {
        // The lambda reads the presenter field when the button is tapped, so getData must have set
        // the field before the first tap.
        getRootView().confirm.setOnClickListener(view -> presenter.validate());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRootView(null);
    }
}
