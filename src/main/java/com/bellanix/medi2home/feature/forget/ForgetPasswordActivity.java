/*
 * Screen where the user enters a phone number to start password recovery. The field gets the dial
 * code from ToolUtil.getCountryDialCode, and ForgetPasswordPresenter does all the work. The
 * confirm button triggers validation, and launcher results from the OTP step go back to the
 * presenter, which picks the next screen.
 */
package com.bellanix.medi2home.feature.forget;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityForgetPasswordBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.ToolUtil;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> {

    public static final int page = 700;
    private ForgetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityForgetPasswordBinding.inflate(getLayoutInflater()));
        getRootView().phoneNumber.append(ToolUtil.getCountryDialCode(this));
    }

    @Override
    protected void getData() {
        presenter = new ForgetPasswordPresenter( this);
    }

    @Override
    protected void clicks() {
        getRootView().confirm.setOnClickListener(view -> presenter.validate());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        presenter.completeForget(result);
    }

}
