/*
 * Drives the education screen: it loads the selectable lists when built, uploads certificate
 * images, and validates and sends the education update. Form values build up in one map across
 * calls. The certificate value is added on a successful upload and dropped by removeImage, while
 * the spinner ids and job number are written on each validate. After a successful update, the
 * returned user replaces the one in the saved account and MainActivity opens. Every request shows
 * the progress dialog and dismisses it in each callback.
 */
package com.bellanix.medi2home.feature.settings.ui.eduication;

import android.graphics.Bitmap;
import android.util.Log;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.SignupData;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class EducationPresenter extends BasePresenter {
    private EducationActivity activity;
    /**
     * Lives as long as the presenter, so the certificate entry survives between validate calls;
     * the other keys are overwritten on each save.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Read and set by the activity as well. It is true after a successful upload or when the saved
     * user has a certificate, and false after removeImage.
     */
    protected boolean imageSelected;

    public EducationPresenter(EducationActivity activity) {
        super(activity);
        this.activity = activity;
        // Starts the network load from the constructor, so the activity must already have its root
        // view and progress dialog.
        getData();
    }

    public void uploadCertificate(Bitmap bitmap) {
        // The preview changes before the upload finishes. The map and imageSelected change only in
        // onSuccess, so a failed upload leaves them as they were.
        activity.getRootView().certificate.setImageBitmap(bitmap);
        activity.getProgressDialog().show();
        // The bitmap is sent as a multipart part named "certificate_img".
        new APIUtil<Photo>(getContext())
                .getData(getApi().uploadImage("updoad_certificate_img",
                        APIImageUtil.bitmapToMultipartBodyPart(activity, bitmap, "certificate_img", 50)), new RequestListener<ApiResult<Photo>>() {
                    @Override
                    public void onSuccess(ApiResult<Photo> photoApiResult, String msg) {
                        // The value the server returns is what updateEducation later sends, not
                        // the bitmap itself.
                        map.put("certificate_img", photoApiResult.getData().getPhoto());
                        activity.getProgressDialog().dismiss();
                        imageSelected = true;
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
     * Loads the specialization, academy and university lists; on success the activity fills and
     * preselects the spinners, otherwise the message is shown as a toast.
     */
    private void getData() {
        activity.getProgressDialog().show();
        new APIUtil<SignupData>(getContext())
                .getData(getApi().signUpData(), new RequestListener<ApiResult<SignupData>>() {
                    @Override
                    public void onSuccess(ApiResult<SignupData> signupDataApiResult, String msg) {
                        activity.setData(signupDataApiResult.getData());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToolUtil.showLongToast(msg, getContext());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToolUtil.showLongToast(msg, getContext());
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    public void validate() {
        // The image check runs first, so a missing certificate is reported even when the lists are
        // also empty.
        if (!imageSelected) {
            ToolUtil.showLongToast(getContext().getString(R.string.image_required), getContext());
            return;
        }
        if (activity.getRootView().specialization.getSelectedItem() == null
                || activity.getRootView().academic.getSelectedItem() == null
                || activity.getRootView().university.getSelectedItem() == null) {
            // The lists did not load, so there is nothing to send for them.
            ToolUtil.showLongToast(getContext().getString(R.string.error), getContext());
            return;
        }
        // An empty number is not rejected; it is sent as an empty string.
        String job = activity.getRootView().jobAffiliationNumber.getText().toString().trim();
        // The casts require every spinner item to be a Select; any other item type would throw
        // ClassCastException here.
        map.put("specialization_id", String.valueOf(((Select) activity.getRootView().specialization.
                getSelectedItem()).getId()));
        map.put("academy_id", String.valueOf(((Select) activity.getRootView().academic.
                getSelectedItem()).getId()));
        map.put("university_id", String.valueOf(((Select) activity.getRootView().university.
                getSelectedItem()).getId()));
        map.put("jobـaffiliationـnumber", job);
        updateEducation(map);
    }

    /**
     * On success, only the user inside the saved account is replaced; the rest of the stored
     * account is read back and kept.
     */
    private void updateEducation(HashMap<String, String> map) {
        activity.getProgressDialog().show();
        new APIUtil<Account>(getContext())
                .getData(getApi().updateUserData(map), new RequestListener<ApiResult<Account>>() {
                    @Override
                    public void onSuccess(ApiResult<Account> accountApiResult, String msg) {
                        activity.getProgressDialog().dismiss();
                        Account account = getSharedPreferences().getAccount();
                        account.setUser(accountApiResult.getData().getUser());
                        getSharedPreferences().setAccount(account);
                        // Leaves for MainActivity only after the updated account is saved, so the
                        // next screen reads the new data.
                        new NavigateUtil().activityIntent(activity, MainActivity.class,
                                false);
                    }

                    @Override
                    public void onError(String msg) {
                        ToolUtil.showLongToast(msg, getContext());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToolUtil.showLongToast(msg, getContext());
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    @Override
    public void navigate(int page) {

    }

    /**
     * Dropping the map entry keeps the old certificate value out of the next update. Clearing the
     * flag makes validate reject saving, and makes the next certificate tap open the picker.
     */
    public void removeImage() {
        map.remove("certificate_img");
        activity.getRootView().certificate.setImageResource(R.drawable.bg_attach_degree);
        Log.e(getClass().getName() + "img", map.toString());
        imageSelected = false;
    }
}
