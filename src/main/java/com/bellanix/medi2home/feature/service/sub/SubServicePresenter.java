/*
 * Drives the order form for a chosen sub-service. It seeds a request map from the launching
 * intent, loads the conditions list for the form, checks the typed address, and hands the map to
 * LocationActivity so coordinates can be added. The same map collects the value returned for an
 * uploaded photo under imageName, and makeOrder posts whatever map it is given, replacing the held
 * one. Progress dialogs are shown before the upload and order calls and dismissed in their
 * callbacks. Confirm's listener is cleared once the checks pass, and clicks() is called again when
 * the order call fails.
 */
package com.bellanix.medi2home.feature.service.sub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomePresenter;
import com.bellanix.medi2home.feature.service.sub.location.LocationActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Conditions;
import com.bellanix.medi2home.models.ObjectItemsToFinish;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.HashMap;

public class SubServicePresenter extends BasePresenter {

    private SubServiceActivity activity;
    private SubService subService;
    /**
     * Request parameters shared by the constructor, validate, uploadImage and removeImage. They
     * travel to LocationActivity as an intent extra, and makeOrder swaps this map for the one it
     * receives.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Map key under which uploadImage stores the uploaded photo and removeImage deletes it. It is
     * read when the upload response arrives, not when the upload starts.
     */
    protected String imageName = "image1";


    public SubServicePresenter(SubServiceActivity activity) {
        super(activity);
        this.activity = activity;
        // Both extras are read through getExtras(), which must not be null. subService must be
        // present too, since its ID is used in either branch below.
        subService = (SubService) activity.getIntent().getExtras().getSerializable("sub_service");
        Service service = (Service) activity.getIntent().getExtras().getSerializable("service");

        activity.getRootView().service.setText(service != null ? service.getName() : "");

        // With a service, say ID 4 and sub-service ID 9, the map gets category_id "4" and
        // service_id "9". Without one, the sub-service's ID 9 goes under category_id and no
        // service_id is set.
        if (service != null) {
            map.put("category_id", String.valueOf(service.getID()));
            map.put("service_id", String.valueOf(subService.getID()));
        } else {
            map.put("category_id", String.valueOf(subService.getID()));
        }
        getConditions();
    }

    private void getConditions() {
        new APIUtil<ApiResult<Conditions>>(getContext())
                .getData(getApi().getConditions(),
                        new RequestListener<ApiResult<Conditions>>() {
                            @Override
                            public void onSuccess(ApiResult<Conditions> itemApiResult, String msg) {
                                activity.setData(itemApiResult.getData().getConditions());
                            }

                            // An error or failure here is ignored: nothing is shown and the form
                            // keeps no conditions.
                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onFail(String msg) {
                            }
                        });
    }

    public SubService getSubService() {
        return subService;
    }

    @Override
    public void navigate(int page) {

    }

    public void validate() {
        String details = activity.getRootView().details.getText().toString().trim();
        String street = activity.getRootView().street.getText().toString().trim();
        String build = activity.getRootView().buildingName.getText().toString().trim();
        String floor = activity.getRootView().floorNumber.getText().toString().trim();
        String owner = activity.getRootView().apartmentOwnerName.getText().toString().trim();
        // Both spinners are read before any check. They are filled together once the conditions
        // have loaded (setData); until then there is nothing to read and confirm does nothing.
        if (activity.getRootView().spinner.getSelectedItem() == null)
            return;
        int condition_id = ((Select) activity.getRootView().spinner.getSelectedItem()).getId();
        int gender = ((Select) activity.getRootView().gender.getSelectedItem()).getId();


        // Checks run in order and stop at the first short field, so only one error shows at a
        // time. For example, details "ab" (length 2) marks details and leaves street unchecked.
        // Floor needs one character after trimming; the other fields need three.
        if (details.length() < 3) {
            activity.getRootView().details
                    .setError(activity.getString(R.string.field_required));
            return;
        }

        if (street.length() < 3) {
            activity.getRootView().street
                    .setError(activity.getString(R.string.field_required));
            return;
        }

        if (build.length() < 3) {
            activity.getRootView().buildingName
                    .setError(activity.getString(R.string.field_required));
            return;
        }

        if (floor.length() < 1) {
            activity.getRootView().floorNumber
                    .setError(activity.getString(R.string.field_required));
            return;
        }

        if (owner.length() < 3) {
            activity.getRootView().apartmentOwnerName
                    .setError(activity.getString(R.string.field_required));
            return;
        }

        map.put("details", details);
        map.put("building_name", build);
        map.put("floor_number", floor);
        map.put("apartment_owner_name", owner);
        map.put("street", street);
        map.put("gender", String.valueOf(gender));
        // The address joins the two fields, so street "Main St" and building "Tower A" give "Main
        // St - Tower A".
        map.put("address", street + " - " + build);
        map.put("condition_id", String.valueOf(condition_id));

        // With the listener cleared, a second tap cannot launch LocationActivity again while this
        // request is under way.
        activity.getRootView().confirm.setOnClickListener(null);
        requestOrder();
    }

    private void requestOrder() {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("map", map);
        // The map goes as the "map" extra. LocationActivity adds lat and lng to it and returns it
        // under the same key.
        activity.launcher.launch(intent);
    }

    public void uploadImage(SelectImageDialog selectImageDialog, Bitmap bitmap) {
        activity.getProgressDialog().show();
        // The bitmap is sent as a multipart part named "image" to the "upload_order_images"
        // upload. The image dialog closes only on success, so after an error it stays open for
        // another try.
        new APIUtil<ApiResult<Photo>>(activity)
                .getData(getApi().uploadImage("upload_order_images", APIImageUtil.bitmapToMultipartBodyPart(activity, bitmap, "image", 30)),
                        new RequestListener<ApiResult<Photo>>() {
                            @Override
                            public void onSuccess(ApiResult<Photo> photoApiResult, String msg) {
                                map.put(imageName, photoApiResult.getData().getPhoto());
                                Log.e(this.getClass().getName() + "mapin", map.toString());
                                activity.getProgressDialog().dismiss();
                                selectImageDialog.dismiss();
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

    public void makeOrder(HashMap<String, String> map) {
        // The passed map replaces the held one, so a later removeImage or uploadImage acts on it.
        this.map = map;
        activity.getProgressDialog().show();
        new APIUtil<ApiResult<ObjectItemsToFinish<Order>>>(getContext())
                .getData(getApi().makeOrder(map),
                        new RequestListener<ApiResult<ObjectItemsToFinish<Order>>>() {
                            @Override
                            public void onSuccess(ApiResult<ObjectItemsToFinish<Order>> orderApiResult, String msg) {
                                HomePresenter.home = null;

                                activity.getProgressDialog().dismiss();
                                activity.showAdIsAvailable();

                                SuccessDialog successDialog = SuccessDialog.getInstance(activity);
                                // The dialog cannot be cancelled, so the user leaves it only
                                // through its listener, which opens MainActivity.
                                successDialog.setCancelableFalse();
                                successDialog.setMessage(activity.getString(R.string.make_order_success), R.color.green);
                                successDialog.setListener(() ->
                                        new NavigateUtil().activityIntent(activity, MainActivity.class, false));
                                successDialog.show();
                            }

                            @Override
                            public void onError(String msg) {
                                activity.getProgressDialog().dismiss();
                                // validate cleared confirm's listener before the order went out.
                                // On an error or failure, clicks() is called again once the
                                // progress dialog is closed.
                                activity.clicks();
                            }

                            @Override
                            public void onFail(String msg) {
                                activity.getProgressDialog().dismiss();
                                activity.clicks();
                            }
                        });
    }

    public void removeImage() {
        // Removing an absent key leaves the map unchanged.
        map.remove(imageName);
        Log.e(this.getClass().getName() + "mapin", map.toString());
    }
}
