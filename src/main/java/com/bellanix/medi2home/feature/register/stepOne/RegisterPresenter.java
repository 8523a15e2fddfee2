/*
 * Runs the logic behind the first registration screen: it fills the health and gender spinners,
 * validates the form in a fixed order and collects the entered values into one string map. The
 * same map also keeps the profile_img value returned by the image upload, so the photo and the
 * form data travel together. CLIENT users are signed up at once through RegisterApi, while other
 * users are sent on with the map attached to the intent. The activity's imageSelected flag is
 * shared state: the activity sets it when a bitmap arrives or is removed, and this class resets it
 * after an upload error or failure.
 */
package com.bellanix.medi2home.feature.register.stepOne;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityRegisterBinding;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.register.RegisterApi;
import com.bellanix.medi2home.feature.register.stepTwo.StepTwoRegisterActivity;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class RegisterPresenter extends BasePresenter {
    private final RegisterActivity activity;
    /**
     * Request body built up over several calls: uploadImage adds profile_img, removeImage deletes
     * it, register adds the form fields, and navigate passes the whole map to the next screen.
     */
    private final HashMap<String, String> map;
    private RegisterApi registerApi;

    public RegisterPresenter(RegisterActivity activity) {
        super(activity);
        this.activity = activity;
        map = new HashMap<>();
        // Runs in the constructor, so the spinners have adapters before validation or register
        // read their selected items.
        getData();
        AppController.getInstance().getAdManager().setSplash(false);
    }

    private void getData() {
        ArrayList<Select> list = new ArrayList<>();
        // Each entry pairs the id sent to the server with its label: healthy at position 0 sends
        // 1, and unhealthy at position 1 sends 0.
        list.add(new Select(1, "healthy"));
        list.add(new Select(0, "unhealthy"));
        activity.getRootView().healthStatus.setAdapter(new SpinnerAdapter(activity, list));

        ArrayList<Select> gender = new ArrayList<>();
        gender.add(new Select(1, activity.getString(R.string.male)));
        gender.add(new Select(0, activity.getString(R.string.female)));
        activity.getRootView().gender.setAdapter(new SpinnerAdapter(activity, gender));

    }

    public void validate() {
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one error. A PROVIDER without a photo is sent back to the image dialog before any field
        // is checked.
        if (getSharedPreferences().getAccount().getUser().getUserType().equals("PROVIDER") && !activity.imageSelected) {
            ToolUtil.showLongToast(getContext().getString(R.string.image_required), getContext());
            activity.selectImage();
        } else if (activity.getRootView().fullName.getText().toString().trim().length() < 3) {
            activity.getRootView().fullName.setError(getContext().getString(R.string.field_length, "3"));
        } else if (activity.getRootView().phoneNumber.getText().toString().trim().length() < 9) {
            activity.getRootView().phoneNumber.setError(getContext().getString(R.string.field_length, "9"));
        } else if (TextUtils.isEmpty(activity.getRootView().email.getText().toString().trim())) {
            activity.getRootView().email.setError(getContext().getString(R.string.field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.getRootView().email.getText().toString().trim()).matches()) {
            activity.getRootView().email.setError(activity.getString(R.string.un_match_pattern));
        } else if (TextUtils.isEmpty(activity.getRootView().birth.getText())) {
            activity.getRootView().birth.setError(getContext().getString(R.string.field_required));
        } else if (activity.getRootView().password.getText().toString().trim().length() < 8) {
            activity.getRootView().password.setError(getContext().getString(R.string.field_length, "8"));
        } else if (activity.getRootView().confirmPassword.getText().toString().trim().length() < 8) {
            activity.getRootView().confirmPassword.setError(getContext().getString(R.string.field_length, "8"));
        } else if (!Objects.equals(activity.getRootView().password.getText().toString().trim(), activity.getRootView().confirmPassword.getText().toString().trim())) {
            activity.getRootView().confirmPassword.setError(getContext().getString(R.string.password_confirm));
        } else if (activity.getRootView().location.getText().toString().trim().length() < 3) {
            activity.getRootView().location.setError(getContext().getString(R.string.field_length, "3"));
        } else if (activity.getRootView().healthProblem.isShown() && activity.getRootView().healthProblem.getText().toString().trim().length() < 8) {
            activity.getRootView().healthProblem.setError(getContext().getString(R.string.field_length, "8"));
        } else
            register();
    }

    /**
     * Reached only after validate passes, so every field read here has already been checked.
     */
    private void register() {
        String pass = Objects.requireNonNull(activity.getRootView().password.getText()).toString().trim();
        map.put("name", Objects.requireNonNull(activity.getRootView().fullName.getText()).toString().trim());
        map.put("email", Objects.requireNonNull(activity.getRootView().email.getText()).toString().trim());
        map.put("phone", Objects.requireNonNull(activity.getRootView().phoneNumber.getText()).toString().trim());
        map.put("birth", Objects.requireNonNull(activity.getRootView().birth.getText()).toString().trim());
        map.put("password", pass);
        map.put("isActive", "1");
        // Both password entries come from the trimmed password field, since validation already
        // required the two fields to match.
        map.put("password_confirmation", pass);
        map.put("user_type", getSharedPreferences().getAccount().getUser().getUserType());
        map.put("address", Objects.requireNonNull(activity.getRootView().location.getText()).toString().trim());
        // Spinner ids are sent as strings, so choosing female sends gender "0".
        map.put("health_status", "" + ((Select) activity.getRootView().healthStatus.getSelectedItem()).getId());
        map.put("gender", "" + ((Select) activity.getRootView().gender.getSelectedItem()).getId());
        if (getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            // The sign-up button is detached while the request runs; RegisterApi's listener calls
            // clicks(), which reattaches every click listener, this one included.
            activity.getRootView().signUp.setOnClickListener(null);
            registerApi = new RegisterApi(activity, this);
            registerApi.setListener(() -> activity.clicks());
            registerApi.signUp(map);
        } else {
            // Other user types go on to the next step with the map, which carries the form fields
            // and any profile_img already stored.
            navigate(RegisterActivity.page + 1);
        }
    }

    @Override
    public void navigate(int type) {
        // A page value that matches none of the cases does nothing.
        switch (type) {
            case LoginActivity.page:
                new NavigateUtil().activityIntent(activity, LoginActivity.class, false);
                break;
            case MainActivity.page:
                new NavigateUtil().activityIntent(activity, MainActivity.class, false);
                break;
            case StepTwoRegisterActivity.page:
                Intent intent = new Intent(getContext(), StepTwoRegisterActivity.class);
                // HashMap is Serializable, so the whole map travels in the intent as one extra.
                intent.putExtra("map", map);
                getContext().startActivity(intent);
                break;
        }

    }

    public void uploadImage(Bitmap bitmap) {
        // The bitmap is shown at once, before the upload finishes; the progress dialog stays up
        // until one of the three callbacks dismisses it.
        activity.getRootView().photo.setImageBitmap(bitmap);
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<Photo>>((getContext())).getData(getApi().uploadImage("updoad_profile_img", APIImageUtil.bitmapToMultipartBodyPart(activity, bitmap, "profile_img", 30)), new RequestListener<ApiResult<Photo>>() {
            @Override
            public void onSuccess(ApiResult<Photo> result, String msg) {
                // Only a successful upload writes profile_img. On error or failure, the map keeps
                // its earlier entry, or has none, and the image counts as selected only with one.
                map.put("profile_img", result.getData().getPhoto());
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onError(String errors) {
                // After an error, the photo stays selected only if an earlier successful upload
                // already stored profile_img.
                activity.imageSelected = map.containsKey("profile_img");
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String error) {
                activity.imageSelected = map.containsKey("profile_img");
                activity.getProgressDialog().dismiss();
            }
        });
    }

    public void removeImage() {
        activity.getRootView().photo.setImageResource(R.color.white);
        // With the key gone, a later failed upload sets imageSelected back to false.
        map.remove("profile_img");
        Log.e(this.getClass().getName()+":map",map.keySet().toString());

    }
}
