/*
 * Checks the entered phone number, saves it on the stored account, and then picks a route from the
 * stored OTP setting. With OTP active it sends a verification request and, on success, launches
 * the OTP code screen through the activity's launcher, whose result returns to
 * CheckPhoneActivity.onLauncherResult. With OTP inactive it opens RegisterActivity directly.
 */
package com.bellanix.medi2home.feature.register.stepZero;

import android.text.TextUtils;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityCheckPhoneBinding;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.register.stepOne.RegisterActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.ForgetPassword;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.HashMap;

public class CheckPhonePresenter extends BasePresenter {
    private CheckPhoneActivity activity;

    public CheckPhonePresenter(CheckPhoneActivity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public void navigate(int page) {
        // Only the login page is handled. Any other value is ignored.
        switch (page) {
            case LoginActivity.page:
                new NavigateUtil().activityIntent(activity, LoginActivity.class, false);
                break;

        }
    }

    public void checkPhoneNumber() {
        String phone = activity.getRootView().phoneNumber.getText().toString().trim();

        // The field starts with the dial code, so it is empty only if the user clears it. A bare
        // dial code such as "+20" passes this check.
        if (TextUtils.isEmpty(phone)) {
            activity.getRootView().phoneNumber.setError(getContext().getString(R.string.field_required));
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);

        // The phone is saved before any request, so it stays stored even if verification then
        // fails.
        Account account = getSharedPreferences().getAccount();
        account.getUser().setPhone(phone);
        getSharedPreferences().setAccount(account);

        boolean isOTPActive = getSharedPreferences().isOTPActive();
        activity.getProgressDialog().show();

        if (isOTPActive) {
            new APIUtil<>(getContext()).getData(getApi().verifyPhoneOrEmail(map),
                    new RequestListener<ApiResult<ForgetPassword>>() {
                        @Override
                        public void onSuccess(ApiResult<ForgetPassword> result, String msg) {
                            activity.getProgressDialog().dismiss();
                            // Passes the phone along, and the OTP screen's result comes back to
                            // the activity's onLauncherResult.
                            activity.launcher.launch(new NavigateUtil().toOTPCodeIntent(activity, map.get("phone")));
                        }

                        @Override
                        public void onError(String msg) {
                            // Errors and failures only close the progress dialog. No message is
                            // shown and the user stays on this screen.
                            activity.getProgressDialog().dismiss();
                        }

                        @Override
                        public void onFail(String msg) {
                            activity.getProgressDialog().dismiss();
                        }
                    });
        } else {
            // No request is made here, so the dialog shown just above is closed at once.
            activity.getProgressDialog().dismiss();
            new NavigateUtil().activityIntent(activity,RegisterActivity.class,false);
        }
    }

    public void completeRegister() {
        // Reached only after the OTP screen reports completion. It passes true, while the no-OTP
        // path above passes false.
        new NavigateUtil().activityIntent(activity, RegisterActivity.class, true);
    }
}
