/*
 * Drives the first registration screen: it fills the phone field from the stored account and locks
 * it, and for CLIENT users it hides part of the layout and relabels the button. Taps on the form
 * go to a RegisterPresenter, which fills the spinners, validates the form on sign-up and uploads
 * the chosen photo. The date picker and the image dialog report back through callbacks that update
 * the form, the stored date and the imageSelected flag, which the presenter reads during
 * validation.
 */
package com.bellanix.medi2home.feature.register.stepOne;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityRegisterBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Objects;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    /**
     * Screen id passed to a presenter's navigate; the presenter passes page + 1, which is 401, for
     * its next step.
     */
    public static final int page = 400;
    private RegisterPresenter presenter;
    /**
     * Seed values for the date picker; month stays zero-based as Calendar returns it, so January
     * is 0.
     */
    private int year;
    private int month;
    private int day;
    protected boolean imageSelected;
    private SelectImageDialog selectImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityRegisterBinding.inflate(getLayoutInflater()));
        // Order matters: the presenter's constructor fills the spinners through getRootView(), so
        // the binding must already be set.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void getData() {
        getRootView().phoneNumber.setText(AppController.getInstance().getSharedPreferences().getAccount().getUser().getPhone());
        getRootView().phoneNumber.setEnabled(false);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // CLIENT users get the reduced form; the presenter also signs them up directly instead of
        // opening a second step.
        if (presenter.getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            getRootView().linearLayout.setVisibility(View.GONE);
            getRootView().signUp.setText(R.string.sign_up);
        }
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> presenter.navigate(LoginActivity.page));
        getRootView().signUp.setOnClickListener(view -> presenter.validate());
        getRootView().login.setOnClickListener(view -> presenter.navigate(LoginActivity.page));
        getRootView().photo.setOnClickListener(view -> selectImage());
        getRootView().birth.setOnClickListener(view -> {
            DatePickerDialog datePicker = DatePickerDialog.newInstance(
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        // The label adds one to the zero-based month and has no zero padding, so 5
                        // March 2000 shows as 2000-3-5, while the fields keep 2 so the picker
                        // reopens on the last chosen date.
                        getRootView().birth.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        this.year = year;
                        this.month = monthOfYear;
                        this.day = dayOfMonth;

                    },
                    year, month, day
            );
            datePicker.setVersion(DatePickerDialog.Version.VERSION_1);
            datePicker.show(getSupportFragmentManager(), "DatePicker");
        });
        getRootView().healthStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int visibilty = View.GONE;
                // Position 1 is the unhealthy entry in the presenter's list, so the health problem
                // field appears only for it.
                if (i == 1) {
                    visibilty = View.VISIBLE;
                }
                getRootView().healthProblem.setVisibility(visibilty);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Forwards the touch to the field, then moves the cursor to the end of the text; returning
        // true ends handling of the event.
        getRootView().phoneNumber.setOnTouchListener((view, motionEvent) -> {
            getRootView().phoneNumber.onTouchEvent(motionEvent);
            getRootView().phoneNumber.setSelection(Objects.requireNonNull(getRootView().phoneNumber.getText()).length());
            return true;
        });
        getRootView().terms.setOnClickListener(view -> new NavigateUtil().openLink(this, SettingsFragment.urls.getTermsUrl()));
        getRootView().policy.setOnClickListener(view -> new NavigateUtil().openLink(this, SettingsFragment.urls.getPolicyUrl()));
    }

    protected void selectImage() {
        // A new dialog is created on each tap and kept in the field so onLauncherResult can hand
        // it the launcher's result.
        selectImageDialog = new SelectImageDialog(this, launcher);
        selectImageDialog.show(getSupportFragmentManager(), "");
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void OnImageLoad(Bitmap bitmap) {
                // Set only after a bitmap arrives, and cleared when the photo is removed or its
                // upload fails. The presenter checks it before a PROVIDER may continue.
                imageSelected = true;
                presenter.uploadImage(bitmap);
                selectImageDialog.dismiss();
            }

            @Override
            public void onRemoveImage() {
                presenter.removeImage();
                imageSelected = false;
                selectImageDialog.dismiss();
            }
        });

    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        try {
            // Only a dialog that reports a selection in progress gets the result. If no dialog has
            // been opened yet, the field is null, and the exception is caught and printed, so the
            // result is dropped.
            if (selectImageDialog.isSelect()) {
                selectImageDialog.setOnActivityResult(result);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
