/*
 * Validates the change-password form, sends it to the server and opens the login screen on
 * success. validate checks the old password only when that field is shown, completeValidate checks
 * the new and confirmation fields, and the old field's visibility picks between changePassword for
 * a signed-in change and resetPassword, which uses the phone and code passed in the intent extras.
 * Error and failure callbacks only close the progress dialog, leaving the user on the form.
 */
package com.bellanix.medi2home.feature.change;

import android.util.Log;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityChangePasswordBinding;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.ChangePassword;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.HashMap;

public class ChangePasswordPresenter extends BasePresenter {
  /**
   * Request body; the same map is reused and never cleared, so a second submit overwrites the same
   * keys.
   */
  private HashMap<String, String> map = new HashMap<>();
  private ChangePasswordActivity activity;

  public ChangePasswordPresenter(ChangePasswordActivity activity) {
    super(activity);
    this.activity = activity;

  }

  @Override
  public void navigate(final int page) {
    // Only LoginActivity.page leads anywhere; any other page number is ignored.
    switch (page) {

      case LoginActivity.page:
        new NavigateUtil().activityIntent(activity, LoginActivity.class, false);
        break;
      default:
        break;
    }
  }

  public void validate() {
    // isShown is false when the field or a parent is hidden, as in the forgotten-password flow, so
    // no old password is required there.
    if (activity.getRootView().oldPassword.isShown() &&
      activity.getRootView().oldPassword.getText().toString().trim().length() < 8) {
      activity.getRootView().oldPassword.setError(getContext().getString(R.string.field_length, "8"));
      return;
    }
    completeValidate();
  }

  private void completeValidate() {

    // Lengths are counted after trim: "  abcdefg " has 7 characters and fails the 8-character
    // minimum.
    if (activity.getRootView().password.getText().toString().trim().length() < 8) {
      activity.getRootView().password.setError(getContext().getString(R.string.field_length, "8"));
      return;
    }
    if (activity.getRootView().confirmPassword.getText().toString().trim().length() < 8) {
      activity.getRootView().confirmPassword.setError(getContext().getString(R.string.field_length, "8"));
      return;
    }
    // Checks run in order and stop at the first error, so only one field shows an error at a time.
    if (!activity.getRootView().confirmPassword.getText().toString().trim().equals(activity.getRootView().password.getText().toString().trim())) {
      activity.getRootView().confirmPassword.setError(getContext().getString(R.string.password_confirm));
      return;
    }
    if (activity.getRootView().oldPassword.isShown()) {
      changePassword();
    } else {
      resetPassword();
    }
  }

  private void resetPassword() {
    // phone and code come from the intent that opened this screen.
    map.put("phone", activity.getIntent().getExtras().getString("phone"));
    map.put("code", activity.getIntent().getExtras().getString("code"));
    map.put("password", activity.getRootView().password.getText().toString().trim());
    // password_confirmation reuses the password field; the confirmation was already checked equal
    // after trim.
    map.put("password_confirmation", activity.getRootView().password.getText().toString().trim());
    // only the keys are logged, the values hold passwords
    Log.e(getClass().getName() + ":map", map.keySet().toString());
    activity.getProgressDialog().show();
    // The progress dialog opened above is closed in every callback.
    new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().resetPassword(map), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
      @Override
      public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
        activity.getProgressDialog().dismiss();
        navigate(LoginActivity.page);
      }

      @Override
      public void onError(String msg) {
        activity.getProgressDialog().dismiss();
      }

      @Override
      public void onFail(String msg) {
        activity.getProgressDialog().dismiss();
      }
    });
  }

  private void changePassword() {
    map.put("password", activity.getRootView().oldPassword.getText().toString().trim());
    map.put("new_password", activity.getRootView().password.getText().toString().trim());
    map.put("new_password_confirmation", activity.getRootView().confirmPassword.getText().toString().trim());
    // only the keys are logged, the values hold passwords
    Log.e(getClass().getName() + ":map", map.keySet().toString());
    activity.getProgressDialog().show();
    new APIUtil<ApiResult<ChangePassword>>(getContext()).getData(getApi().changePassword( map), new RequestListener<ApiResult<ChangePassword>>() {
      @Override
      public void onSuccess(ApiResult<ChangePassword> changePasswordApiResult, String msg) {
        activity.getProgressDialog().dismiss();
        navigate(LoginActivity.page);
      }

      @Override
      public void onError(String msg) {
        activity.getProgressDialog().dismiss();
      }

      @Override
      public void onFail(String msg) {
        activity.getProgressDialog().dismiss();
      }
    });
  }

}
