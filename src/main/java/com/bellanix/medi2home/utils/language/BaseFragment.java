package com.bellanix.medi2home.utils.language;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.wait.WaitDialog;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.Map;

/**
 * Base for ViewBinding fragments, the counterpart of BaseActivity. Subclasses call setRootView in
 * onCreateView and return super.onCreateView, which returns the binding's root.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * Both launchers are registered as fields, before the fragment is created, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onLauncherResult
    );
    public ActivityResultLauncher<String[]> permission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
    private T rootView;
    private WaitDialog waitDialog;

    /**
     * Accepts null, which onDestroyView passes to release the binding.
     */
    public void setRootView(T rootView) {
        this.rootView = rootView;
    }

    public T getRootView() {
        return rootView;
    }

    /**
     * The host BaseActivity's dialog, else one of this fragment's own. Kept once found, so
     * presenters can still dismiss it after the fragment is detached.
     */
    public WaitDialog getProgressDialog() {
        if (waitDialog == null) {
            if (getActivity() instanceof BaseActivity)
                waitDialog = ((BaseActivity<?>) getActivity()).getProgressDialog();
            if (waitDialog == null)
                waitDialog = new WaitDialog(requireContext());
        }
        return waitDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getRootView().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData and clicks run on every resume, not once, so subclasses must cope with repeated
        // calls. Anything they throw is printed and swallowed.
        if (this.rootView != null)
            this.rootView.getRoot().clearFocus();
        try {
            getData();
            clicks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void getData();

    protected abstract void clicks();

    protected abstract void onLauncherResult(ActivityResult result);

    /**
     * At most one toast is shown, and camera wins when both are granted. A missing key counts as
     * not granted.
     */
    protected void onPermissionsResult(Map<String, Boolean> result) {
        if (getContext() == null)
            return;
        if (Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA)))
            ToolUtil.showLongToast(getString(R.string.camera), getContext());

        else if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)))
            ToolUtil.showLongToast(getString(R.string.location), getContext());
    }
}
