/*
 * Shows and edits the signed-in user's profile, read from the account in shared preferences: name,
 * phone, email, birth date, address, gender and photo. onCreate creates the presenter, sets the
 * photo state and fills the gender spinner. getData copies the stored values into the fields and
 * also serves as the pull-to-refresh action, and clicks wires the buttons to the presenter. Image
 * picking runs through SelectImageDialog and the shared launcher, whose results come back to
 * onLauncherResult along with the result of the phone-code screen.
 */
package com.bellanix.medi2home.feature.settings.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityAccountBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.dialog.reason.DeleteReasonsDialog;
import com.bellanix.medi2home.feature.change.ChangePasswordActivity;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;

public class AccountActivity extends BaseActivity<ActivityAccountBinding> {

    public static final int page = 800;
    private AccountPresenter presenter;
    /**
     * Read by AccountPresenter.validate, which refuses to save a provider account while this is
     * false.
     */
    public boolean imageSelected;
    private SelectImageDialog selectImageDialog;
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityAccountBinding.inflate(getLayoutInflater()));
        setImage();
        // These ids are the values sent as gender on save: 1 for male, 0 for female.
        ArrayList<Select> list = new ArrayList<>();
        list.add(new Select(1, getString(R.string.male)));
        list.add(new Select(0, getString(R.string.female)));
        SpinnerAdapter adp = new SpinnerAdapter(this, list);
        getRootView().gender.setAdapter(adp);
    }

    private void setImage() {
        // The presenter is created here, so getData and the click handlers depend on onCreate
        // having run first.
        presenter = new AccountPresenter(this);
        User user = presenter.getSharedPreferences().getAccount().getUser();
        // An existing photo counts as selected, so a save needs no new one.
        imageSelected = user.getProfileImg() != null && !user.getProfileImg().isEmpty();
        APIImageUtil.loadImage(this, user.getProfileImg(), getRootView().photo, null);
    }

    @Override
    protected void getData() {
        // Also the refresh callback, so it stops the refresh indicator and rewrites every field
        // from the stored account, discarding unsaved edits.
        getRootView().refresh.setRefreshing(false);
        User user = presenter.getSharedPreferences().getAccount().getUser();
        getRootView().fullName.setText(user.getName());
        getRootView().phoneNumber.setText(user.getPhone());
        getRootView().email.setText(user.getEmail());
        getRootView().birth.setText(user.getBirth());
        getRootView().location.setText(user.getAddress());
        // Expects the stored birth as year-month-day; for example "1990-05-17" gives year 1990,
        // month 5 and day 17.
        String[] date = user.getBirth().split("-");
        year = Integer.parseInt(date[0]);
        month = Integer.parseInt(date[1]);
        day = Integer.parseInt(date[2]);

        // Spinner order: male at index 0, female at index 1
        if (user.getGender() != null && !user.getGender().isEmpty()) {
            // Any value other than "MALE" selects female; a null or empty gender leaves the
            // spinner where it is.
            getRootView().gender.setSelection(user.getGender().equals("MALE") ? 0 : 1);
        }

    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());
        getRootView().confirm.setOnClickListener(view -> presenter.validate());
        getRootView().changePassword.setOnClickListener(view -> presenter.navigate(ChangePasswordActivity.page));
        getRootView().photo.setOnClickListener(view -> selectImage());
        // With a stored birth of "1990-05-17" the picker opens at month index 4. Picking that day
        // writes "1990-5-17" without zero padding, which no longer equals the stored text, so
        // validate sends birth as changed.
        getRootView().birth.setOnClickListener(view -> {
            // The picker uses zero-based months
            DatePickerDialog dialog = DatePickerDialog.newInstance((view1, year1, month1, dayOfMonth) ->
                    getRootView().birth.setText(year1 + "-" + (month1 + 1) + "-" + dayOfMonth), year, month - 1, day);
            dialog.setVersion(DatePickerDialog.Version.VERSION_1);

            dialog.show(getSupportFragmentManager(), "DatePicker");
        });
        getRootView().deleteAccount.setOnClickListener(view -> {
            DeleteReasonsDialog dialog = new DeleteReasonsDialog(this, false);
            dialog.show(getSupportFragmentManager(), "");
        });

        getRootView().refresh.setOnRefreshListener(this::getData);
    }

    protected void selectImage() {
        // Kept in a field so onLauncherResult can pass picker results back to this dialog.
        selectImageDialog = new SelectImageDialog(this, launcher);
        selectImageDialog.show(getSupportFragmentManager(), "");
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void OnImageLoad(Bitmap bitmap) {
                presenter.uploadImage(bitmap);
                // Set as soon as the upload starts; the server's answer does not change it.
                imageSelected = true;
                selectImageDialog.dismiss();
            }

            @Override
            public void onRemoveImage() {
                presenter.removeImage();
                // After a removal, a provider must pick a new photo before validate will save.
                imageSelected = false;
                selectImageDialog.dismiss();
            }
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        // Picker results go to the open dialog first. Until a dialog has been created the field is
        // null, so the call throws and is caught, and handling falls through to the phone-code
        // check below.
        try {
            if (selectImageDialog.isSelect()) {
                selectImageDialog.setOnActivityResult(result);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                // A true "complete" extra from the launched code screen triggers the final phone
                // update.
                if (result.getData().getExtras().getBoolean("complete")) {
                    presenter.updatePhone();
                }
            }
        }
    }
}
