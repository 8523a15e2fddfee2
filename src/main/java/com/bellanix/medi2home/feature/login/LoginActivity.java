/*
 * Login screen that collects phone and password and passes login, sign-up and launcher results to
 * LoginPresenter. The phone field starts with the country dial code. The forgot-password button
 * opens no screen here; it opens a WhatsApp chat with a preset message, sent to the support number
 * held in SettingsFragment.urls.
 */
package com.bellanix.medi2home.feature.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityLoginBinding;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.register.stepOne.RegisterActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.listeners.DialogView;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.Objects;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements DialogView<Account> {

    public static final int page = 100;
    private LoginPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityLoginBinding.inflate(getLayoutInflater()));

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clearing first means the field holds exactly the dial code, rather than the code added
        // to whatever text was already there.
        getRootView().phoneNumber.setText("");
        getRootView().phoneNumber.append(ToolUtil.getCountryDialCode(this));

        // Built here rather than in getData; its constructor reads this activity's intent extras
        // to decide whether to show a dialog.
        presenter = new LoginPresenter(this);
    }


    @Override
    protected void getData() {

    }

    @Override
    protected void clicks() {
        getRootView().login.setOnClickListener(view -> presenter.validate());
        getRootView().signUp.setOnClickListener(view -> presenter.navigate(RegisterActivity.page));
        getRootView().forgetPassword.setOnClickListener(view -> openWhatsApp());
        // keep the cursor at the end of the number, after the dial code
        getRootView().phoneNumber.setOnTouchListener((view, motionEvent) -> {
            // Forwarding the event keeps the field's normal touch handling; returning true stops
            // the view from handling it a second time after the selection is moved.
            getRootView().phoneNumber.onTouchEvent(motionEvent);
            getRootView().phoneNumber.setSelection(Objects.requireNonNull(getRootView().phoneNumber.getText()).length());
            return true;
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        Log.e(getClass().getName() + "launcher", result.toString());
        presenter.onLauncherResult(result);
    }

    @Override
    public void setData(Account model) {

    }


    public void openWhatsApp() {
        try {
            String phone =SettingsFragment.urls.getWhats_up();
            // The support number goes into the link path, and the message is URL-encoded so that
            // its spaces and dots survive as a query parameter.
            String url = "https://wa.me/" + phone + "?text=" + Uri.encode("Needs to change my password ...");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
