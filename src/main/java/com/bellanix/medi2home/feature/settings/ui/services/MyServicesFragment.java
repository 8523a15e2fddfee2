/*
 * Shows a list of services in a RecyclerView held by the view binding. onCreateView inflates the
 * binding and hands it to the base class. getData builds nine default-constructed MyService items,
 * wraps them in a MyServicesAdapter and attaches it. onDestroyView clears the binding again.
 */
package com.bellanix.medi2home.feature.settings.ui.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.FragmentMyServicesBinding;
import com.bellanix.medi2home.feature.settings.ui.services.adapter.MyServicesAdapter;
import com.bellanix.medi2home.models.MyService;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;

public class MyServicesFragment extends BaseFragment<FragmentMyServicesBinding> {

    public static final int page = 620;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored before super.onCreateView runs, and this method returns the view
        // that the base call gives back.
        setRootView(FragmentMyServicesBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The ViewModelProvider is keyed to this fragment, so the same view model instance is
        // returned across configuration changes.
        MyServicesViewModel  viewModel = new ViewModelProvider(this).get(MyServicesViewModel.class);
        // Each add appends one default MyService, so the adapter starts with nine rows.
        ArrayList<MyService> list=new ArrayList<>();
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        list.add(new MyService());
        // The adapter keeps this same list object, so its add and delete methods change these
        // entries.
        MyServicesAdapter adapter = new MyServicesAdapter(requireContext(), list);
        // DefaultItemAnimator animates the insert and remove notifications that the adapter sends.
        getRootView().service.setItemAnimator(new DefaultItemAnimator());
        getRootView().service.setAdapter(adapter);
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
        // This runs after super so the base teardown finishes first. Passing null stops the
        // fragment from holding the destroyed views through the binding.
        setRootView(null);
    }
}
