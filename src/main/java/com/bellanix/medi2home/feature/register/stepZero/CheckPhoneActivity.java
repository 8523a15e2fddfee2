/*
 * Collects the phone number that starts registration, with the device's country dial code
 * prefilled. The presenter is created in getData, and taps on next and login go to it. When the
 * OTP screen, started through the launcher, returns OK with complete set to true, the presenter
 * moves on to the registration form.
 */
package com.bellanix.medi2home.feature.register.stepZero;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityCheckPhoneBinding;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.ToolUtil;

public class CheckPhoneActivity extends BaseActivity<ActivityCheckPhoneBinding> {
    private CheckPhonePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRootView(ActivityCheckPhoneBinding.inflate(getLayoutInflater()));

        getRootView().phoneNumber.setText("");
        getRootView().phoneNumber.append(ToolUtil.getCountryDialCode(this));
    }

    @Override
    protected void getData() {
        // The click lambdas read presenter only at tap time, so it just has to exist before the
        // first tap.
        presenter = new CheckPhonePresenter(this);
    }

    @Override
    protected void clicks() {
        getRootView().login.setOnClickListener(view -> presenter.navigate(LoginActivity.page));
        getRootView().next.setOnClickListener(view -> presenter.checkPhoneNumber());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        // Only an OK result whose data carries complete=true moves on. A cancelled or incomplete
        // result leaves the user on this screen.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                && result.getData().getExtras().getBoolean("complete")) {
            presenter.completeRegister();
        }
    }
}
