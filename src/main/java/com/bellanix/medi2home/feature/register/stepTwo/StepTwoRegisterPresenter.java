/*
 * Drives registration step two around one HashMap of signup fields, read from the intent extras
 * under "map". The constructor shows the profile image from that map and fetches the dropdown
 * lists. A certificate upload stores the returned path in the map. On a valid submit, the spinner
 * ids and job number are added and the whole map goes to RegisterApi. Every request shows the
 * activity's progress dialog first, and each of its three callbacks dismisses it.
 */
package com.bellanix.medi2home.feature.register.stepTwo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityStepTwoRegisterBinding;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.register.RegisterApi;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.SignupData;
import com.bellanix.medi2home.services.api.ApiClient;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class StepTwoRegisterPresenter extends BasePresenter {
    private final StepTwoRegisterActivity activity;
    private RegisterApi registerApi;
    /**
     * The same instance collects the step-one fields, then "certificate_img" after an upload, then
     * the selection ids, and is passed whole to signUp.
     */
    private final HashMap<String, String> map;

    public StepTwoRegisterPresenter(StepTwoRegisterActivity activity) {
        super(activity);
        this.activity = activity;

        // Needs the starting intent to carry the "map" extra. With no extras at all, getExtras
        // returns null and this line throws.
        map = (HashMap<String, String>) activity.getIntent().getExtras().getSerializable("map");

        Log.e(getClass().getName() + ":map", ApiClient.url + map.get("profile_img"));

        APIImageUtil.loadImage(activity, map.get("profile_img"),
                activity.getRootView().photo, null);

        // Runs inside the constructor, so the lists start loading as soon as the activity creates
        // the presenter.
        getData();
    }

    /**
     * On success the SignupData is handed to activity.setData to fill the spinners. An error or
     * failure only shows the message as a toast, leaving the spinners empty, and validate later
     * catches that case.
     */
    private void getData() {
        activity.getProgressDialog().show();

        new APIUtil<>(getContext()).getData(getApi().signUpData(),
                new RequestListener<ApiResult<SignupData>>() {
                    @Override
                    public void onSuccess(ApiResult<SignupData> result, String msg) {
                        activity.setData(result.getData());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToolUtil.showLongToast(msg, activity);
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToolUtil.showLongToast(msg, activity);
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    @Override
    public void navigate(int page) {
        switch (page) {
            case LoginActivity.page:
                new NavigateUtil().activityIntent(activity, LoginActivity.class, false);
                break;

            case MainActivity.page:
                SuccessDialog successDialog = SuccessDialog.getInstance(getContext());
                successDialog.setMessage(getContext().getString(R.string.finish_register), R.color.green);
                successDialog.setListener
                        (() -> getContext().startActivity(new Intent(getContext(), MainActivity.class)));

                successDialog.show();
                break;
        }
    }

    /**
     * Shows the picked bitmap in the certificate view, resized to the _80dp dimension on both
     * sides, before the upload starts. The bitmap is sent as a multipart part named
     * "certificate_img".
     */
    public void uploadCertificate(Bitmap bitmap) {
        ViewGroup.LayoutParams params = activity.getRootView().certificate.getLayoutParams();

        params.height = (int) getContext().getResources().getDimension(R.dimen._80dp);
        params.width = (int) getContext().getResources().getDimension(R.dimen._80dp);

        activity.getRootView().certificate.setLayoutParams(params);
        activity.getRootView().certificate.setImageBitmap(bitmap);

        activity.getProgressDialog().show();

        new APIUtil<>(getContext()).getData(getApi()
                        .uploadImage("updoad_certificate_img",
                                APIImageUtil.bitmapToMultipartBodyPart(activity, bitmap, "certificate_img", 50)),
                new RequestListener<ApiResult<Photo>>() {
                    @Override
                    public void onSuccess(ApiResult<Photo> result, String msg) {
                        // Keeps the server's returned path, which register later submits with the
                        // rest of the map.
                        map.put("certificate_img", result.getData().getPhoto());
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        // Falls back to whether an earlier upload succeeded. For example, if a
                        // first upload stored a path and a second one fails, the flag stays true
                        // and the older path is still sent.
                        activity.imageSelected = map.containsKey("certificate_img");
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.imageSelected = map.containsKey("certificate_img");
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Checks in order: certificate, then all three spinners, then register. The first failing
     * check stops the rest.
     */
    public void validate() {
        if (!activity.imageSelected) {
            ToolUtil.showLongToast(getContext().getString(R.string.image_required), getContext());
            // Reopens the picker right away, so the user can fix the missing certificate.
            activity.selectImage();
        } else if (activity.getRootView().specialization.getSelectedItem() == null
                || activity.getRootView().academic.getSelectedItem() == null
                || activity.getRootView().university.getSelectedItem() == null) {
            // The lists did not load, so there is nothing to send for them.
            ToolUtil.showLongToast(getContext().getString(R.string.error), getContext());
        } else {
            register();
        }
    }

    /**
     * Casts each selected item to Select, so the spinner adapters must hold Select items.
     */
    private void register(){
        map.put("specialization_id", String.valueOf
                (((Select)activity.getRootView().specialization.getSelectedItem()).getId()));

        map.put("academy_id", String.valueOf
                (((Select)activity.getRootView().academic.getSelectedItem()).getId()));

        map.put("university_id", String.valueOf
                (((Select)activity.getRootView().university.getSelectedItem()).getId()));

        // Sends the trimmed text. Empty input is not checked and goes out as an empty string.
        map.put("job\u0640affiliation\u0640number", activity.getRootView().jobAffiliationNumber.getText().toString().trim());

        // Clearing the listener blocks a second signUp call while one is pending. clicks is given
        // to RegisterApi so the listener can be attached again.
        activity.getRootView().signUp.setOnClickListener(null);

        registerApi = new RegisterApi(activity, this);
        registerApi.setListener(activity::clicks);
        registerApi.signUp(map);
    }

}
