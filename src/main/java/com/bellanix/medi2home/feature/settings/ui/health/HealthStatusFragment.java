/*
 * Screen for viewing and editing the user's health record. getData fills the health and blood
 * spinners from fixed lists and creates the presenter, whose constructor starts loading the saved
 * record and later calls setData with it. clicks shows or hides the problem field as the health
 * choice changes, and sends confirm to presenter.validate, which reads its inputs straight from
 * this fragment's binding.
 */
package com.bellanix.medi2home.feature.settings.ui.health;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentHealthStatusBinding;
import com.bellanix.medi2home.feature.service.sub.adapter.SpinnerAdapter;
import com.bellanix.medi2home.models.HealthStatus;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HealthStatusFragment extends BaseFragment<FragmentHealthStatusBinding> {

    public static final int page = 680;

    private HealthStatusPresenter presenter;
    private ArrayList<Select> blood;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentHealthStatusBinding.inflate(inflater,container,false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The presenter starts its request here, and setData searches the blood list built below,
        // so that list must exist by the time the response is delivered.
        presenter = new HealthStatusPresenter(this);
        ArrayList<Select> health = new ArrayList<>();
        // Position 0 is healthy with id 1 and position 1 is unhealthy with id 0. The listener in
        // clicks and setData go by position, while the presenter sends the id.
        health.add(new Select(1,"healthy"));
        health.add(new Select(0,"unhealthy"));
        getRootView().healthStatus.setAdapter(new SpinnerAdapter(requireContext(),health));

        blood = new ArrayList<>();
        // Each id equals its position. The names come from string resources, and setData matches
        // the stored blood_type against these names, which is also the value the presenter sends.
        blood.add(new Select(0,getString(R.string.o_plus)));
        blood.add(new Select(1,getString(R.string.a_plus)));
        blood.add(new Select(2,getString(R.string.b_plus)));
        blood.add(new Select(3,getString(R.string.ab_plus)));
        blood.add(new Select(4,getString(R.string.o_minus)));
        blood.add(new Select(5,getString(R.string.a_minus)));
        blood.add(new Select(6,getString(R.string.b_minus)));
        blood.add(new Select(7,getString(R.string.ab_minus)));
        getRootView().bloodGroup.setAdapter(new SpinnerAdapter(requireContext(),blood));
    }

    @Override
    protected void clicks() {
        getRootView().healthStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only position 1, unhealthy, shows the problem input.
                getRootView().healthProblem.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        getRootView().confirm.setOnClickListener(view -> presenter.validate());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    public void setData(HealthStatus data){
        Log.e(getClass().getName() + "health",data.toString());
        getRootView().tallness.setText(data.getHeight());
        getRootView().weight.setText(data.getWeight());
        getRootView().operations.setText(data.getOperations());
        // A status of "1" selects healthy at position 0; any other value selects unhealthy and
        // fills in the problem text.
        if (data.getHealth_status().equals("1")){
            getRootView().healthStatus.setSelection(0);
        }else {
            getRootView().healthStatus.setSelection(1);
            getRootView().healthProblem.setText(data.getHealth_problame());
        }
        if (data.getBlood_type() != null && !data.getBlood_type().isEmpty()){
            // Takes the first entry whose name equals the stored blood type; with no match the
            // spinner keeps its current selection.
            List<Select> matches = blood.stream().filter(select -> select.getName().equals(data.getBlood_type())).collect(Collectors.toList());
            if (!matches.isEmpty()){
                getRootView().bloodGroup.setSelection(blood.indexOf(matches.get(0)));
            }
        }
    }

}
