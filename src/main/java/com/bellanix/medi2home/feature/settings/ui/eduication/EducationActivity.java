/*
 * Lets the user edit their education details: three spinners filled from server lists, a
 * certificate image and a job affiliation number. The presenter built in onCreate starts loading
 * the lists at once and calls back setData, which fills the spinners and preselects the stored
 * user's values. Taps go to the presenter: save runs its validation, and the certificate view
 * either previews the image or opens a picker whose result is uploaded or removed. The presenter's
 * imageSelected flag is the shared state that decides what a certificate tap does.
 */
package com.bellanix.medi2home.feature.settings.ui.eduication;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.databinding.ActivityEducationBinding;
import com.bellanix.medi2home.dialog.image.ImageFragment;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.SignupData;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.APIImageUtil;

public class EducationActivity extends BaseActivity<ActivityEducationBinding> {
    private EducationPresenter presenter;
    public final static int page = 690;
    private SelectImageDialog selectImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityEducationBinding.inflate(getLayoutInflater()));
        // Must come after setRootView: the presenter's constructor shows the progress dialog right
        // away, and its callbacks write into the bound views.
        presenter = new EducationPresenter(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
        getRootView().save.setOnClickListener(view -> presenter.validate());
        getRootView().certificate.setOnClickListener(view -> {
            // True once an upload succeeded or the stored user already had a certificate. In that
            // case the tap shows the current bitmap, read back from the view, instead of opening
            // the picker.
            if (presenter.imageSelected) {
                ImageFragment.newInstance(APIImageUtil.getBitmapFromImageView(getRootView().certificate))
                        .show(getSupportFragmentManager(), "");
            } else {
                selectImage();
            }
        });
        getRootView().deleteImage.setOnClickListener(view -> presenter.removeImage());
    }

    protected void selectImage() {
        // Kept in a field so onLauncherResult can pass the launcher's result on to the dialog that
        // started the pick.
        selectImageDialog = new SelectImageDialog(this, launcher);
        selectImageDialog.show(getSupportFragmentManager(), "");
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void OnImageLoad(Bitmap bitmap) {
                // Dismissing does not wait for the upload; the presenter sets imageSelected only
                // when the server accepts the image.
                presenter.uploadCertificate(bitmap);
                selectImageDialog.dismiss();
            }

            @Override
            public void onRemoveImage() {
                presenter.removeImage();
                selectImageDialog.dismiss();
            }
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        selectImageDialog.setOnActivityResult(result);
    }

    public void setData(SignupData data) {
        getRootView().specialization.setAdapter(new SpinnerAdapter(this, data.getSpecialization()));
        getRootView().academic.setAdapter(new SpinnerAdapter(this, data.getAcademy()));
        getRootView().university.setAdapter(new SpinnerAdapter(this, data.getUniversities()));
        // Preselection and the certificate come from the locally saved account, not from the
        // freshly loaded lists.
        User user = presenter.getSharedPreferences().getAccount().getUser();
        // A user who already has a certificate URL passes the image check in validate without
        // uploading again.
        if (user.getCertificateImg() != null && !user.getCertificateImg().isEmpty())
            presenter.imageSelected = true;
        APIImageUtil.loadImage(this, user.getCertificateImg(), getRootView().certificate, null);
        // Picks the index whose id matches the user's; if several match, the last one wins. If
        // none match, the spinner keeps its default selection.
        for (int x = 0; x < data.getSpecialization().size(); x++) {
            if (data.getSpecialization().get(x).getId() == user.getSpecializations().getId()) {
                getRootView().specialization.setSelection(x);
            }
        }
        for (int x = 0; x < data.getAcademy().size(); x++) {
            if (data.getAcademy().get(x).getId() == user.getAcademies().getId()) {
                getRootView().academic.setSelection(x);
            }
        }
        for (int x = 0; x < data.getUniversities().size(); x++) {
            if (data.getUniversities().get(x).getId() == user.getUniversities().getId()) {
                getRootView().university.setSelection(x);
            }
        }
        // With no stored number, the field keeps whatever the layout set.
        if (user.getJob_affiliation_number() != null)
            getRootView().jobAffiliationNumber.setText(user.getJob_affiliation_number());
    }
}
