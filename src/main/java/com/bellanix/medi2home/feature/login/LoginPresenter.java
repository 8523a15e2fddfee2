/*
 * Handles login. validate checks the phone and password fields and requests an FCM token; login
 * then posts phone, password, device token and remember_me to the login API. On success the user
 * is routed by account state: a frozen user sees an error dialog, an active PROVIDER who is not
 * subscribed opens MainActivity with page 206, other active users open MainActivity, and inactive
 * users go to the OTP screen. The error messages "202" and "203" lead to a restore-account dialog
 * or a toast. A successful OTP result triggers RegisterApi.updateActive.
 */
package com.bellanix.medi2home.feature.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.restore.RestoreAccountDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.dialog.users.SelectUserTypeDialog;
import com.bellanix.medi2home.feature.forget.ForgetPasswordActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomePresenter;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.feature.register.RegisterApi;
import com.bellanix.medi2home.feature.register.stepOne.RegisterActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.services.firebase.GenerateFCMToken;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;
import java.util.Objects;

public class LoginPresenter extends BasePresenter {

    private LoginActivity activity;
    /**
     * Shared request body: validate sets device_token and login sets the rest. restoreData and the
     * OTP navigation reuse the stored phone.
     */
    private HashMap<String, String> map = new HashMap<>();


    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity = activity;

        if (activity.getIntent().getExtras()!=null){
            // Only an intent carrying page 303 shows the dialog; a missing extra reads as 0 and
            // does nothing.
            if (activity.getIntent().getExtras().getInt("page")==303)showEnable();
        }
    }

    private void showEnable(){
        SuccessDialog dialog = SuccessDialog.getInstance(activity);
        dialog.setImage(R.drawable.ic_success);
        dialog.setTitle(getContext().getString(R.string.service_provider), R.color.green);
        // The support number from SettingsFragment.urls is added to the end of the message text
        // and is also the chat target in the button listener.
        dialog.setMessage(getContext().getString(R.string.not_enable)+ SettingsFragment.urls.getWhats_up(), R.color.black);
        dialog.setButton(getContext().getString(R.string.whatsApp), R.color.white, R.drawable.bg_button);
        dialog.setListener(()->{
            new NavigateUtil().openWhatsApp(activity, SettingsFragment.urls.getWhats_up(), "I registered in Medi to home please confirm my account ...");
        });
        dialog.show();
    }

    protected void validate() {
        if (ToolUtil.editTextsFilled(new EditText[]{activity.getRootView().phoneNumber, activity.getRootView().password}, getContext())) {
            // login runs only inside the token listener, so the request goes out only after a
            // token is delivered.
            GenerateFCMToken fcmToken = new GenerateFCMToken();
            fcmToken.generateFCMToken(activity);
            fcmToken.setListener(token -> {
                map.put("device_token", token);
                login();
            });
        }
    }

    private void login() {
        map.put("phone", Objects.requireNonNull(activity.getRootView().phoneNumber.getText()).toString().trim());
        map.put("password", Objects.requireNonNull(activity.getRootView().password.getText()).toString().trim());
        // remember_me is sent as the string "true" because the map holds only strings.
        map.put("remember_me","true");

        activity.getProgressDialog().show();
        new APIUtil<ApiResult<Account>>(getContext()).getData(getApi().login(map), new RequestListener<ApiResult<Account>>() {
            @Override
            public void onSuccess(ApiResult<Account> accountApiResult, String msg) {
                Log.d("mylog 0", accountApiResult+"::");
                // Resets the static HomePresenter.home on every successful response, before any
                // routing and even for frozen accounts.
                HomePresenter.home =null;
                activity.getProgressDialog().dismiss();
                // Frozen accounts are checked before setAccount, so they are never saved; the
                // dialog button restarts LoginActivity.
                if (accountApiResult.getData().getUser().isFrozen()){
                    SuccessDialog dialog = SuccessDialog.getInstance(LoginPresenter.this.activity);
                    dialog.setImage(R.drawable.ic_red_aleart);
                    dialog.setTitle(getContext().getString(R.string.oops), R.color.red);
                    dialog.setMessage(getContext().getString(R.string.contact_support), R.color.black);
                    dialog.setButton(getContext().getString(R.string.login), R.color.red, R.drawable.bg_dangerous_button);
                    dialog.setListener(()->{
                        new NavigateUtil().activityIntent(activity,LoginActivity.class,false);
                    });
                    dialog.show();
                    return;
                }
                getSharedPreferences().setAccount(accountApiResult.getData());
                // isActive is compared with the string "1". Any other value sends the user to the
                // OTP screen, and that screen's result later drives updateActive.
                if (accountApiResult.getData().getUser().getIsActive().equals("1")) {
                    // A user whose type is the string PROVIDER and who is not subscribed opens
                    // MainActivity with page value 206 instead of the plain route.
                    if (accountApiResult.getData().getUser().getUserType().equals("PROVIDER") && !accountApiResult.getData().getUser().isSubscribed()){
                        new NavigateUtil().activityIntentWithPage(getContext(), MainActivity.class, false,206);
                    }else navigate(MainActivity.page);
                } else {
                    navigate(OTPActivity.page);
                }
            }

            @Override
            public void onError(String msg) {
                activity.getProgressDialog().dismiss();
                Log.d("mylog 1", msg);
                Log.e(getClass().getSimpleName() + "exption", "onerror");
                // The error message carries a status string. "202" offers an account restore
                // through a dialog, "203" only shows the restore-sent toast, and any other message
                // just closes the progress dialog.
                if (msg.equals("202")){
                    RestoreAccountDialog dialog = new RestoreAccountDialog(activity);
                    dialog.setListener(()->{
                        restoreData(dialog);
                    });
                    dialog.show();
                }else if (msg.equals("203")){
                    ToolUtil.showLongToast(getContext().getString(R.string.restore_send_successfully),activity);
                }
            }

            @Override
            public void onFail(String msg) {
                Log.e(getClass().getSimpleName() + "exption", "onfail");
                activity.getProgressDialog().dismiss();
            }
        });
    }

    private void restoreData(RestoreAccountDialog dialog) {
        activity.getProgressDialog().show();
        // Uses the phone stored by the failed login, so this can only follow login().
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().restoreAccount(map.get("phone")), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
            @Override
            public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
                activity.getProgressDialog().dismiss();
                // Only success closes the restore dialog; on error or failure it stays open, so
                // the user can try again.
                dialog.dismiss();
                ToolUtil.showLongToast(getContext().getString(R.string.restore_send_successfully),getContext());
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

    @Override
    public void navigate(int page) {
        switch (page) {
            case MainActivity.page:
                new NavigateUtil().activityIntent(getContext(), MainActivity.class, false);
                break;
            case OTPActivity.page:
                activity.launcher.launch(new NavigateUtil().toOTPCodeIntent(activity, map.get("phone")));
                break;
            case RegisterActivity.page:
                // Sign-up opens a user-type picker dialog instead of starting RegisterActivity
                // directly.
                new SelectUserTypeDialog().show(activity.getSupportFragmentManager(),"");
                break;
            case ForgetPasswordActivity.page:
                getContext().startActivity(new Intent(getContext(), ForgetPasswordActivity.class));
                break;
        }
    }

    public void onLauncherResult(ActivityResult result) {
        // Only an OK result with data whose complete extra is true activates the account; any
        // other result leaves the user on the login screen.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (result.getData().getExtras().getBoolean("complete")) {
                new RegisterApi(activity, this).updateActive();
            }
        }
    }
}
