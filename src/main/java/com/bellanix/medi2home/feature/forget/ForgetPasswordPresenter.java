/*
 * Drives password recovery in three steps: validate checks the phone field, forget sends the phone
 * to the verifyPhone API, and on success the OTP screen opens through the activity's result
 * launcher. The shared map holds the request fields and the code returned by the API. Later it
 * supplies phone and code to the password change screen. When the OTP screen returns RESULT_OK
 * with data, completeForget reads the complete flag and goes either to ChangePasswordActivity or
 * back to LoginActivity.
 */
package com.bellanix.medi2home.feature.forget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.feature.change.ChangePasswordActivity;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.ForgetPassword;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter {

    private ForgetPasswordActivity activity;
    /**
     * Request body for verifyPhone that also keeps the phone and the returned code for navigate();
     * until forget() has run, map.get returns null for both.
     */
    private HashMap<String, String> map = new HashMap<>();

    public ForgetPasswordPresenter(ForgetPasswordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void navigate(int page) {
        Log.d("myLog:" + ForgetPasswordPresenter.class.getName(), map.keySet() + "::");
        // Any page other than the three below is ignored.
        switch (page) {
            case LoginActivity.page:
                new NavigateUtil().activityIntent(activity, LoginActivity.class, false);
                break;
            case OTPActivity.page:
                activity.launcher.launch(new NavigateUtil().toOTPCodeIntent(activity, map.get("phone")));
                break;
            case ChangePasswordActivity.page:
                // Passes on the stored phone and code, plus isForgetPassword set to true.
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                intent.putExtra("phone", map.get("phone"));
                intent.putExtra("code", map.get("code"));
                intent.putExtra("isForgetPassword", true);
                activity.startActivity(intent);
                break;
        }
    }

    public void validate() {
        if (ToolUtil.editTextsFilled(new EditText[]{activity.getRootView().phoneNumber}, getContext())) {
            forget();
        }
    }

    private void forget() {
        map.put("phone", activity.getRootView().phoneNumber.getText().toString().trim());
        map.put("isForgetPassword","true");
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<ForgetPassword>>(getContext()).getData(getApi().verifyPhone(map), new RequestListener<ApiResult<ForgetPassword>>() {
            @Override
            public void onSuccess(ApiResult<ForgetPassword> forgetPasswordApiResult, String msg) {
                activity.getProgressDialog().dismiss();
                // The code is stored before navigating so that the change-password branch can read
                // it from the map later.
                map.put("code", forgetPasswordApiResult.getData().getCode());
                navigate(OTPActivity.page);
            }

            @Override
            public void onError(String msg) {
                // Errors and failures only close the progress dialog, so the user can press
                // confirm again.
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                activity.getProgressDialog().dismiss();
            }
        });
    }

    public void completeForget(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (result.getData().getExtras().getBoolean("complete")){
               navigate(ChangePasswordActivity.page);
            }else navigate(LoginActivity.page);
        }
    }

}
