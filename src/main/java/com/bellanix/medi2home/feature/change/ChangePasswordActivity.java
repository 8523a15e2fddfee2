/*
 * Screen for setting a new password: it inflates its binding, creates a ChangePasswordPresenter in
 * getData, and routes the change button to presenter.validate() and the back button to
 * onBackPressed. When started with the extra isForgetPassword set to true, the old-password label
 * and field are hidden, which the presenter reads as the reset flow.
 */
package com.bellanix.medi2home.feature.change;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityChangePasswordBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;

public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding> {

  public static final int page = 800;
  private ChangePasswordPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRootView(ActivityChangePasswordBinding.inflate(getLayoutInflater()));
  }

  @Override
  protected void getData() {
    presenter = new ChangePasswordPresenter(this);
    if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isForgetPassword")) {
      getRootView().oldPasswordText.setVisibility(View.GONE);
      getRootView().oldPassword.setVisibility(View.GONE);
    }
  }

  @Override
  protected void clicks() {
    getRootView().back.setOnClickListener(view -> onBackPressed());
    getRootView().change.setOnClickListener(view -> presenter.validate());
  }

  @Override
  protected void onLauncherResult(ActivityResult result) {

  }

}
