/*
 * A detail and order screen for one sub-service. onCreate creates the presenter first; getData
 * then fills the name, description, icon and cover from it, and setData fills the condition and
 * gender spinners. Two photo slots share one image dialog: the id field records which slot opened
 * it, and the presenter receives each bitmap to upload as image1 or image2. An interstitial ad is
 * loaded at start and is shown later only if it loaded. Launcher results go first to an image
 * dialog that is selecting; otherwise a returned map is passed to the presenter to place an order.
 */
package com.bellanix.medi2home.feature.service.sub;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivitySubServiceBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.Condition;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SubServiceActivity extends BaseActivity<ActivitySubServiceBinding> {

    private static final String TAG                  = "SubServiceActivity:ads";
    public static        int    page                 = 501;
    private              int    id;
    private              SelectImageDialog selectImageDialog;
    /**
     * True while the second photo slot holds an image. It decides whether removing the first photo
     * moves the second one up.
     */
    private boolean               isFillSecond      = false;
    private SubServicePresenter   presenter;
    /**
     * Null until loading succeeds, and set back to null if loading fails.
     */
    private InterstitialAd        mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivitySubServiceBinding.inflate(getLayoutInflater()));
        presenter = new SubServicePresenter(this);
        setAds();
    }

    private void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Does nothing when no ad has loaded, so callers need not check first.
     */
    protected void showAdIsAvailable() {
        if (mInterstitialAd == null) {
            return;
        }
        mInterstitialAd.show(this);
    }

    @Override
    protected void getData() {
        getRootView().name.setText(presenter.getSubService().getName());
        getRootView().description.setText(presenter.getSubService().getDescription());
        APIImageUtil.loadImage(this, "/" + presenter.getSubService().getIcon(), getRootView().serviceImage, null);
        APIImageUtil.loadImage(this, "/" + presenter.getSubService().getCover(), getRootView().cover, null);
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(v -> onBackPressed());
        getRootView().confirm.setOnClickListener(v -> presenter.validate());
        getRootView().takePhoto.setOnClickListener(v -> {
            // Remembered so that the dialog's single listener knows which slot to update.
            // presenter.imageName is the image name the presenter uses for this slot.
            id = getRootView().takePhoto.getId();
            presenter.imageName = "image1";
            selectImage();
        });
        getRootView().takePhotoSecond.setOnClickListener(v -> {
            id = getRootView().takePhotoSecond.getId();
            presenter.imageName = "image2";
            selectImage();
        });
        getRootView().floorNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Keeps the floor at -1 or above: typing "-3" becomes "-1". That setText fires
                    // this watcher again with "-1", which passes the check. Text that is not a
                    // number, such as "" or "-", throws and is ignored.
                    if (Double.parseDouble(s.toString()) < -1){
                        getRootView().floorNumber.setText("-1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void selectImage() {
        selectImageDialog = new SelectImageDialog(this, launcher);
        selectImageDialog.show(getSupportFragmentManager(), "");
        selectImageDialog.setListener(new SelectImageDialog.Listener() {
            @Override
            public void OnImageLoad(Bitmap bitmap) {
                if (id == getRootView().takePhoto.getId()) {
                    getRootView().takePhoto.setImageBitmap(bitmap);
                    // The second slot is offered only after the first slot has a photo.
                    getRootView().takePhotoSecond.setVisibility(View.VISIBLE);
                } else {
                    getRootView().takePhotoSecond.setImageBitmap(bitmap);
                    isFillSecond = true;
                }
                presenter.uploadImage(selectImageDialog, bitmap);
            }

            @Override
            public void onRemoveImage() {
                if (id == getRootView().takePhoto.getId()) {
                    // Removing the first photo while the second slot is filled moves the second
                    // bitmap into the first slot and resets the second to the placeholder, so
                    // photos always fill the first slot before the second.
                    if (isFillSecond) {
                        getRootView().takePhoto.setImageBitmap(APIImageUtil.getBitmapFromImageView(getRootView().takePhotoSecond));
                        getRootView().takePhotoSecond.setImageResource(R.drawable.ic_take_photo);
                        isFillSecond = false;
                    } else {
                        getRootView().takePhoto.setImageResource(R.drawable.ic_take_photo);
                        // With only the first photo present, removing it hides the second slot
                        // again.
                        getRootView().takePhotoSecond.setVisibility(View.GONE);
                    }
                } else {
                    getRootView().takePhotoSecond.setImageResource(R.drawable.ic_take_photo);
                    isFillSecond = false;
                }
                presenter.removeImage();
                selectImageDialog.dismiss();
            }
        });
    }

    protected void setData(ArrayList<Condition> conditions) {
        // The conditions are copied into a new list before the adapter receives them.
        SpinnerAdapter adapter = new SpinnerAdapter(this, new ArrayList<>(conditions));
        adapter.setCondition(true);
        getRootView().spinner.setAdapter(adapter);
        ArrayList<Select> list = new ArrayList<>();
        // Gender options carry the value 1 for male and 0 for female.
        list.add(new Select(1, getString(R.string.male)));
        list.add(new Select(0, getString(R.string.female)));
        SpinnerAdapter adp = new SpinnerAdapter(this, list);
        getRootView().gender.setAdapter(adp);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        try {
            // selectImageDialog stays null until a photo button is first tapped. The exception
            // that causes is caught, and the result is then handled as an order result.
            if (selectImageDialog.isSelect()) {
                selectImageDialog.setOnActivityResult(result);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result.getData() != null && result.getData().getExtras() != null) {
            // An unchecked cast: the "map" extra is expected to hold a String-to-String HashMap,
            // and no order is placed when it is absent.
            HashMap<String, String> map = (HashMap<String, String>) result.getData().getExtras().getSerializable("map");
            if (map != null) {
                presenter.makeOrder(map);
            }
        }
    }
}
