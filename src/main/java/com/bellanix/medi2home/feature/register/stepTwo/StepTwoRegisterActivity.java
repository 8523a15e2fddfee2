/*
 * Runs the second registration step: it shows the form, sends each button tap to the presenter and
 * opens an image dialog for picking a certificate. The presenter is built in onCreate once the
 * root view exists. Building it loads the profile photo and requests the dropdown lists, and those
 * lists come back through setData to fill the three spinners. The public imageSelected flag is
 * shared with the presenter, which reads it in validate and resets it when an upload fails. clicks
 * can be run again to reattach every listener, and the presenter passes it to RegisterApi for that
 * purpose.
 */
package com.bellanix.medi2home.feature.register.stepTwo;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityStepTwoRegisterBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.SignupData;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.listeners.DialogView;
import com.bellanix.medi2home.utils.util.NavigateUtil;

public class StepTwoRegisterActivity extends BaseActivity<ActivityStepTwoRegisterBinding> implements DialogView <SignupData> {
    private StepTwoRegisterPresenter presenter;
    private SelectImageDialog selectImageDialog;
    /**
     * Set to true as soon as a bitmap is picked, before the upload result is known. The presenter
     * later overwrites it on upload error or failure.
     */
    public boolean imageSelected;
    public static final int page =401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRootView(ActivityStepTwoRegisterBinding.inflate(getLayoutInflater()));

        // Must come after setRootView, because the presenter constructor reads the intent's map
        // and writes into the binding's photo view.
        presenter = new StepTwoRegisterPresenter(this);
    }


    @Override
    protected void getData() {
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
        getRootView().signUp.setOnClickListener(view -> presenter.validate());
        getRootView().login.setOnClickListener(view -> presenter.navigate(LoginActivity.page));
        getRootView().certificate.setOnClickListener(view -> selectImage());

        getRootView().terms.setOnClickListener(view ->
                new NavigateUtil().openLink(this, SettingsFragment.urls.getTermsUrl()));

        getRootView().policy.setOnClickListener(view ->
                new NavigateUtil().openLink(this, SettingsFragment.urls.getPolicyUrl()));
    }


    /**
     * Builds a new dialog on each call and gives it the activity's launcher, so any result from an
     * activity the dialog starts comes back through onLauncherResult to this dialog instance.
     */
    protected void selectImage() {
        selectImageDialog = new SelectImageDialog(this, launcher);
        selectImageDialog.show(getSupportFragmentManager(), "");

        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void OnImageLoad(Bitmap bitmap) {
                // Raise the flag first, then upload. On success the presenter stores the returned
                // path.
                imageSelected = true;
                presenter.uploadCertificate(bitmap);
                selectImageDialog.dismiss();
            }

            @Override
            public void onRemoveImage() {
            }
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        // If no dialog has been opened yet, selectImageDialog is null and the call throws. The
        // catch logs that instead of crashing.
        try {
            if (selectImageDialog.isSelect()) {
                selectImageDialog.setOnActivityResult(result);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called by the presenter when the signup lists load. Each spinner gets its own adapter built
     * from the matching list.
     */
    @Override
    public void setData(SignupData data) {
        getRootView().specialization.setAdapter(new SpinnerAdapter(this, data.getSpecialization()));

        getRootView().academic.setAdapter(new SpinnerAdapter(this, data.getAcademy()));

        getRootView().university.setAdapter(new SpinnerAdapter(this, data.getUniversities()));
    }
}
