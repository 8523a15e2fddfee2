/*
 * Hosts one settings sub-page chosen by the launching intent: onCreate inflates the layout,
 * getData passes the "page" extra to SettingsPresenter, which sets the title and fills the
 * fragment container, and the back button closes the screen.
 */
package com.bellanix.medi2home.feature.settings;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivitySettingsBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;

public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    public static int page = 600;
    private SettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivitySettingsBinding.inflate(getLayoutInflater()));
    }

    @Override
    protected void getData() {
        presenter = new SettingsPresenter(this);
        // A missing extra reads as 0, which shows a page only if some fragment uses that id.
        presenter.navigate(getIntent().getIntExtra("page", 0));

    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }
}
