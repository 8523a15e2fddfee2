/*
 * Screen where the user enters the SMS code that confirms a phone number. Creating the presenter
 * starts the verification at once. A 60-second countdown then runs, and RECEIVE_SMS is requested
 * if it is missing. Verify passes the trimmed field text to the presenter. Resend reruns the
 * presenter's getData, and back returns a not-complete result through navigate(0).
 */
package com.bellanix.medi2home.feature.otp;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityOtpBinding;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.formatter.DecimalFormatterManager;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.PermissionUtil;

import java.util.Map;

public class OTPActivity extends BaseActivity<ActivityOtpBinding> {

    public static final int page = 300;
    private OTPPresenter presenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityOtpBinding.inflate(getLayoutInflater()));
        AppController.getInstance().getAdManager().setSplash(false);
        presenter = new OTPPresenter(this);
        // Counts down 60 seconds, matching the 60-second verification timeout in OTPPresenter. The
        // resend layout appears only when it ends. It is cancelled when the screen is destroyed.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 is integer division, so the rounding changes nothing:
                // 45300 ms shows as 45.
                long second = Math.round(millisUntilFinished / 1000);
                getRootView().timer.setText("00" + DecimalFormatterManager.getFormatterTime().format(second));
            }

            @Override
            public void onFinish() {
                getRootView().resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
        // The answer is not acted on, since onPermissionsResult is empty.
        if (!PermissionUtil.isPermissionGranted(Manifest.permission.RECEIVE_SMS, this))
            permission.launch(new String[]{Manifest.permission.RECEIVE_SMS});
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick or finish callback touches views of a
        // destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clicks() {
        getRootView().verify.setOnClickListener(view -> presenter.verify(getRootView().squareField.getText().toString().trim()));
        // Resend sends a new verification request; the countdown and the resend layout are left as
        // they are.
        getRootView().resend.setOnClickListener(view -> presenter.getData());
        getRootView().back.setOnClickListener(view -> presenter.navigate(0));
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    protected void onPermissionsResult(Map<String, Boolean> result) {

    }
}
