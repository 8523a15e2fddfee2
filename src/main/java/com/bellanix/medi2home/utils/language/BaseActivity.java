/*
 * Base for the app's activities that bind a ViewBinding layout. A subclass calls setRootView,
 * normally from its own onCreate, to install the layout; onResume then clears focus, sets resize
 * mode for the soft keyboard and calls getData and clicks. onCreate locks portrait, applies the
 * saved app language and builds the shared WaitDialog. The two launchers let subclasses start
 * activities and request permissions, with results arriving in onLauncherResult and
 * onPermissionsResult.
 */
package com.bellanix.medi2home.utils.language;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.wait.WaitDialog;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.Map;

public abstract class BaseActivity <T extends ViewBinding> extends AppCompatActivity {
    /**
     * Registered as a field initializer, so it exists before the activity starts, which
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
     * Must run before onResume, which dereferences rootView.
     */
    public void setRootView(T rootView) {
        this.rootView = rootView;
        setContentView(rootView.getRoot());
    }

    public T getRootView() {
        return rootView;
    }

    public WaitDialog getProgressDialog() {
        return this.waitDialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppLanguageUtil.getInstance().setAppLanguage(this, AppController.getInstance().getSharedPreferences().getAppLanguage());
        waitDialog = new WaitDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.rootView.getRoot().clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A tap on the root view applies the resize mode again.
        getRootView().getRoot().setOnClickListener(view -> getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        // getData and clicks run on every resume, not just the first; any exception they throw is
        // printed and otherwise swallowed.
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
     * Not cancelable, so back or an outside tap won't close it; only OK closes it and calls
     * listener.
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Map.get yields null for a permission not in the request, which Boolean.TRUE.equals treats as
     * not granted; if both are granted only the camera toast shows.
     */
    protected void onPermissionsResult(Map<String, Boolean> result) {
        if (Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA)))
            ToolUtil.showLongToast(getString(R.string.camera), this);

        else if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)))
            ToolUtil.showLongToast(getString(R.string.location), this);
    }


}
