/*
 * Screen whose setup only creates a PointPresenter; it sets no click handlers and ignores launcher
 * results. The binding is set when the view is created and cleared when the view is destroyed.
 */
package com.bellanix.medi2home.feature.settings.ui.point;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.FragmentPointBinding;
import com.bellanix.medi2home.utils.language.BaseFragment;

public class PointFragment extends BaseFragment<FragmentPointBinding> {

    public static final int page = 670;
    private PointPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentPointBinding.inflate(inflater,container,false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        presenter = new PointPresenter(this);
    }

    @Override
    protected void clicks() {

    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps it from outliving its view, so getRootView gives null after
        // this point.
        setRootView(null);
    }
}
