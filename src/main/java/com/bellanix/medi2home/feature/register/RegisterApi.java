/*
 * Sends the sign-up and account-activation requests for a register screen and routes the user on
 * from their replies. signUp shows the progress dialog and posts the form map. On success it
 * either warns a frozen user and offers LoginActivity, or stores the account and goes to OTP
 * verification or MainActivity depending on isActive. updateActive marks the account active on the
 * server and in stored preferences, then navigates to the main page. openWhatsApp opens a chat
 * with the support number, and every request callback dismisses the progress dialog.
 */
package com.bellanix.medi2home.feature.register;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.HashMap;

public class RegisterApi {

    private final BaseActivity activity;
    private final BasePresenter presenter;
    private Button signUp;
    private Listener listener;


    /**
     * Must be called before signUp gets an error or failure, since those call listener.onProblem
     * without a null check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        signUp = activity.getRootView().getRoot().findViewById(R.id.sign_up);
    }

    public RegisterApi(BaseActivity activity, BasePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void signUp(HashMap<String, String> map) {
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<Account>>(activity).getData(presenter.getApi().signUp(map), new RequestListener<ApiResult<Account>>() {
            @Override
            public void onSuccess(ApiResult<Account> account, String msg) {
                activity.getProgressDialog().dismiss();
                // Frozen accounts are checked before saving, so this path stores nothing and only
                // offers a way back to login.
                if (account.getData().getUser().isFrozen()) {
                    SuccessDialog dialog = SuccessDialog.getInstance(activity);
                    dialog.setImage(R.drawable.ic_red_aleart);
                    dialog.setTitle(activity.getString(R.string.oops), R.color.red);
                    dialog.setMessage(activity.getString(R.string.contact_support), R.color.black);
                    dialog.setButton(activity.getString(R.string.login), R.color.red, R.drawable.bg_dangerous_button);
                    dialog.setListener(() -> new NavigateUtil().activityIntent(activity, LoginActivity.class, false));
                    dialog.show();
                    return;
                }
                presenter.getSharedPreferences().setAccount(account.getData());
                // isActive is compared as text: "0" means the phone still needs verifying, and any
                // other value, such as "1", goes straight to MainActivity.
                if (account.getData().getUser().getIsActive().equals("0")) {
                    // Navigation to the OTP page happens only when the alert's button is pressed.
                    activity.showAlertDialog(activity.getString(R.string.send_code_to_verify_phone), (dialogInterface, i) -> presenter.navigate(OTPActivity.page));
                } else {
                    new NavigateUtil().activityIntent(activity, MainActivity.class, false);
                }
            }

            @Override
            public void onError(String msg) {
                activity.getProgressDialog().dismiss();
                // Error and failure are handled alike: the caller learns only that sign-up did not
                // succeed.
                listener.onProblem();
            }

            @Override
            public void onFail(String msg) {
                activity.getProgressDialog().dismiss();
                listener.onProblem();
            }
        });
    }

    public void openWhatsApp() {
        try {
            // Any exception inside the try, including a null SettingsFragment.urls or no app
            // handling the intent, ends in the same toast.
            String number = SettingsFragment.urls.getWhats_up();
            String message = "Needs to change my password ...";
            // Uri.encode escapes the message for the query, e.g. each space becomes %20.
            String url = "https://wa.me/" + number + "?text=" + Uri.encode(message);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Limiting the intent to the com.whatsapp package makes startActivity throw when that
            // app is absent instead of opening another handler.
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void updateActive() {
        HashMap<String, String> map = new HashMap<>();
        map.put("isActive", "1");
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<Account>>(activity).getData(presenter.getApi().updateUserData(map), new RequestListener<ApiResult<Account>>() {
            @Override
            public void onSuccess(ApiResult<Account> account, String msg) {
                // Only the stored copy's flag is updated; the response body is not saved. A stored
                // account must exist, or this throws before navigate(MainActivity.page) runs.
                Account storedAccount = presenter.getSharedPreferences().getAccount();
                storedAccount.getUser().setIsActive("1");
                presenter.getSharedPreferences().setAccount(storedAccount);
                presenter.navigate(MainActivity.page);
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onError(String msg) {
                // On error or failure the stored flag is left unchanged and no navigation happens.
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                activity.getProgressDialog().dismiss();
            }
        });
    }

    /**
     * Told when signUp gets an error or failure reply.
     */
    public interface Listener {
        void onProblem();
    }
}
