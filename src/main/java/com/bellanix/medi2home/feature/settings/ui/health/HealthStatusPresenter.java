/*
 * Loads and saves the health record behind HealthStatusFragment. Constructing it shows the
 * progress dialog and fetches the record, which goes to fragment.setData on success. validate
 * reads the fragment's fields, checks that the required ones are filled, and posts them as a
 * string map through updateHealthStatus, which leaves the screen on success. Every callback
 * dismisses the dialog, and errors and failures do nothing more.
 */
package com.bellanix.medi2home.feature.settings.ui.health;

import android.text.TextUtils;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentHealthStatusBinding;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.HealthStatus;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

import java.util.HashMap;

public class HealthStatusPresenter extends BasePresenter {


    private HealthStatusFragment fragment;

    public HealthStatusPresenter(HealthStatusFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        // Loading starts as soon as the presenter is built, so the fragment must already be
        // attached and have its progress dialog available.
        getData();
    }


    private void getData(){
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<HealthStatus>>(getContext()).getData(getApi().getHealthStatus(), new RequestListener<ApiResult<HealthStatus>>() {
            @Override
            public void onSuccess(ApiResult<HealthStatus> healthStatusApiResult, String msg) {
                fragment.getProgressDialog().dismiss();
                fragment.setData(healthStatusApiResult.getData());
            }

            @Override
            public void onError(String msg) {
                fragment.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                fragment.getProgressDialog().dismiss();
            }
        });
    }


    @Override
    public void navigate(int page) {

    }

    protected void validate(){
        FragmentHealthStatusBinding binding = fragment.getRootView();
        String height = binding.tallness.getText().toString().trim();
        String weight = binding.weight.getText().toString().trim();
        String operations = binding.operations.getText().toString().trim();
        // These casts rely on both spinners being backed by the Select lists the fragment builds.
        Select blood = (Select) binding.bloodGroup.getSelectedItem();
        Select health = (Select) binding.healthStatus.getSelectedItem();
        String problem = binding.healthProblem.getText().toString().trim();
        // Height is checked before weight; only the first empty field gets an error, and nothing
        // is sent.
        if (TextUtils.isEmpty(height)){
            binding.tallness.setError(getContext().getString(R.string.field_required));
            return;
        }
        if (TextUtils.isEmpty(weight)){
            binding.weight.setError(getContext().getString(R.string.field_required));
            return;
        }
        // Id 1 means healthy, so any problem text left in the field is dropped rather than sent.
        if (health.getId() == 1){
            problem = "";
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("height",height);
        map.put("weight",weight);
        map.put("blood_type",blood.getName());
        map.put("operations",operations);
        // The status goes out as "1" or "0", matching the "1" test in the fragment's setData.
        map.put("health_status",String.valueOf(health.getId()));
        map.put("health_problame",problem);
        updateHealthStatus(map);
    }

    private void updateHealthStatus(HashMap<String,String> map){
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<HealthStatus>>(getContext()).getData(getApi().updateHealthStatus(map), new RequestListener<ApiResult<HealthStatus>>() {
            @Override
            public void onSuccess(ApiResult<HealthStatus> healthStatusApiResult, String msg) {
                fragment.getProgressDialog().dismiss();
                // On success the screen is closed with a back press, and the saved values are not
                // shown again.
                fragment.requireActivity().onBackPressed();
            }

            @Override
            public void onError(String msg) {
                fragment.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                fragment.getProgressDialog().dismiss();
            }
        });
    }

}
