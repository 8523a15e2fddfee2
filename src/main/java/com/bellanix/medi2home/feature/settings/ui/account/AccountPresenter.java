/*
 * Validates the profile form and sends only the changed fields to the server. It also handles
 * photo upload and the extra code step that a phone change needs. The map field is the shared
 * request body: validate and the photo methods fill it, saveAccountData posts it, and
 * checkPhoneForUpdate and updatePhone later read the phone and code stored in it. A phone change
 * runs validate, saveAccountData, checkPhoneForUpdate, then navigate to the code screen through
 * the activity's launcher, and finally updatePhone once AccountActivity sees a completed result.
 */
package com.bellanix.medi2home.feature.settings.ui.account;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityAccountBinding;
import com.bellanix.medi2home.feature.change.ChangePasswordActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.ForgetPassword;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class AccountPresenter extends BasePresenter {

    private AccountActivity activity;
    /**
     * Lives as long as the presenter, so its keys survive between save attempts. Each text field
     * is put when changed and removed when it equals the stored value, while profile_img and code
     * stay until they are overwritten or removed.
     */
    private HashMap<String, String> map = new HashMap<>();

    public AccountPresenter(AccountActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void navigate(int page) {
        switch (page) {

            // Sends the phone from the last validate to the code screen; its result comes back
            // through AccountActivity.onLauncherResult.
            case OTPActivity.page:
                activity.launcher.launch(new NavigateUtil().
                        toOTPCodeIntent(activity, map.get("phone")));
                break;

            case ChangePasswordActivity.page:
                new NavigateUtil().activityIntent(activity, ChangePasswordActivity.class, true);
                break;
        }
    }

    public void uploadImage(Bitmap bitmap) {
        // The preview is shown before the upload finishes and is not reverted on error.
        activity.getRootView().photo.setImageBitmap(bitmap);
        activity.getProgressDialog().show();
        // Uploads under the form field profile_img. What goes into the save request later is the
        // photo value the server returns, not the bitmap.
        new APIUtil<ApiResult<Photo>>(getContext()).getData(getApi()
                        .uploadImage("updoad_profile_img", APIImageUtil
                                .bitmapToMultipartBodyPart(activity, bitmap, "profile_img", 30)),
                new RequestListener<ApiResult<Photo>>() {
                    @Override
                    public void onSuccess(ApiResult<Photo> photoApiResult, String msg) {
                        map.put("profile_img", photoApiResult.getData().getPhoto());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    public void removeImage() {
        activity.getRootView().photo.setImageResource(R.drawable.ic_user);
        // With the key gone, the next save sends no profile_img entry.
        map.remove("profile_img");
    }

    public void validate() {
        // Only provider accounts must have a photo. This check runs before any field is read, and
        // it opens the picker instead of saving.
        if (getSharedPreferences().getAccount().getUser().getUserType().equals("PROVIDER"))
            if (!activity.imageSelected) {
                ToolUtil.showLongToast(getContext().getString(R.string.image_required), getContext());
                activity.selectImage();
                return;
            }

        User user = getSharedPreferences().getAccount().getUser();

        String name = activity.getRootView().fullName.getText().toString().trim();
        // Checks stop at the first invalid field, so later fields keep their previous map entries
        // until a full pass succeeds.
        if (name.length() < 3) {
            activity.getRootView().fullName.setError(getContext().getString(R.string.field_length, "3"));
            return;
        }
        // For example, a stored name "abc" and a field holding " abc " trim to equal values, so
        // name is removed and not sent.
        if (!user.getName().equals(name))
            map.put("name", name);
        else map.remove("name");

        String phone = activity.getRootView().phoneNumber.getText().toString().trim();
        // Only the length is checked: any 9 or more characters pass.
        if (phone.length() < 9) {
            activity.getRootView().phoneNumber.setError(getContext().getString(R.string.field_length, "9"));
            return;
        }
        if (!user.getPhone().equals(phone))
            map.put("phone", phone);
        else map.remove("phone");

        String email = activity.getRootView().email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            activity.getRootView().email.setError(getContext().getString(R.string.field_required));
            return;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.getRootView().email.setError(getContext().getString(R.string.un_match_pattern));
            return;
        }
        if (!user.getEmail().equals(email))
            map.put("email", email);
        else map.remove("email");

        String birth = activity.getRootView().birth.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            activity.getRootView().birth.setError(getContext().getString(R.string.field_required));
            return;
        }
        if (!user.getBirth().equals(birth))
            map.put("birth", birth);
        else map.remove("birth");

        String address = activity.getRootView().location.getText().toString().trim();
        if (address.length() < 3) {
            activity.getRootView().location.setError(getContext().getString(R.string.field_length, "3"));
            return;
        }
        if (!user.getAddress().equals(address)) {
            map.put("address", address);
        } else map.remove("address");

        // Gender is sent on every save, changed or not, as the Select id: "1" for male, "0" for
        // female.
        Select gender = (Select) activity.getRootView().gender.getSelectedItem();
        map.put("gender", "" + gender.getId());
        saveAccountData();
    }

    /**
     * Posts the whole map. On success the returned user replaces the one in the stored account, so
     * the next getData shows the server's values.
     */
    private void saveAccountData() {
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<Account>>(getContext()).getData(getApi().updateUserData(map),
                new RequestListener<ApiResult<Account>>() {
                    @Override
                    public void onSuccess(ApiResult<Account> accountApiResult, String msg) {
                        Log.d("mylog", "1: ");
                        activity.getProgressDialog().dismiss();
                        Account account = getSharedPreferences().getAccount();
                        account.setUser(accountApiResult.getData().getUser());
                        getSharedPreferences().setAccount(account);
                        // A new phone is confirmed by code on this screen first, which closes
                        // it once updated; Main would clear this screen and the code step with it.
                        if (map.containsKey("phone")) {
                            checkPhoneForUpdate();
                        } else
                            new NavigateUtil().activityIntent(activity, MainActivity.class, false);
                    }

                    @Override
                    public void onError(String msg) {

                        Log.d("mylog", msg);
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.getProgressDialog().dismiss();
                        Log.d("mylog", "3: ");

                    }
                });

    }

    /**
     * Asks the server to start verification of the new phone; the code in its answer is kept in
     * the map for updatePhone.
     */
    private void checkPhoneForUpdate() {
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<ForgetPassword>>(activity).getData(getApi()
                        .checkPhoneForUpdate(map.get("phone")),
                new RequestListener<ApiResult<ForgetPassword>>() {
                    @Override
                    public void onSuccess(ApiResult<ForgetPassword> forgetPasswordApiResult, String msg) {
                        activity.getProgressDialog().dismiss();
                        map.put("code", forgetPasswordApiResult.getData().getCode());
                        navigate(OTPActivity.page);
                    }

                    @Override
                    public void onError(String msg) {
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Called from AccountActivity after the code screen reports completion. It sends the code
     * stored by checkPhoneForUpdate and, on success, closes this screen with a back press.
     */
    public void updatePhone() {
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<ApiResult.AnyThing>>(activity).getData(getApi()
                        .updatePhone(map.get("code")),
                new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                    @Override
                    public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
                        activity.getProgressDialog().dismiss();
                        activity.onBackPressed();
                    }

                    @Override
                    public void onError(String msg) {
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.getProgressDialog().dismiss();
                    }
                });
    }
}
