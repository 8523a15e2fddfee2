/*
 * Shows a provider's profile header and a list of their reviews that grows as the user scrolls.
 * Once getData has run, the presenter fetches the first page and hands the User to setData.
 * setData fills the header and appends the reviews to WorksAdapter. Reaching the bottom of the
 * nested scroll view asks the presenter for the next page, and each reply goes through setData
 * again.
 */
package com.bellanix.medi2home.feature.profile;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.ActivityProfileBinding;
import com.bellanix.medi2home.feature.profile.adapter.WorksAdapter;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity<ActivityProfileBinding> {

    private WorksAdapter worksAdapter;
    private ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityProfileBinding.inflate(getLayoutInflater()));
    }

    @Override
    protected void getData() {
        // Building the presenter already starts the first request, so worksAdapter has to be in
        // place before its reply reaches setData.
        presenter = new ProfilePresenter(this);
        worksAdapter = new WorksAdapter(this, new ArrayList<>());
        getRootView().work.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().work.recycleView.setAdapter(worksAdapter);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
    }

    @Override
    protected void clicks() {
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(1) is false only at the bottom. The listener fires on every
            // scroll change there, and the presenter's loading flag drops the repeat calls.
            if (!v.canScrollVertically(1)) {
                presenter.getData();
            }
        });
    }

    /**
     * Runs once per loaded page: the header is rewritten from the same provider each time, while
     * the reviews accumulate. specializations, academies, universities and reviews must be
     * non-null, or this throws.
     */
    protected void setData(User user) {
        getRootView().shimmer.hideShimmer();

        APIImageUtil.loadImage(this, user.getProfileImg(), getRootView().photo, null);
        getRootView().name.setText(user.getName());
        getRootView().specializationTitle.setText(user.getSpecializations().getName());
        getRootView().rate.setText(user.getRate_average());
        getRootView().specialization.setText(user.getSpecializations().getName());
        getRootView().academic.setText(user.getAcademies().getName());
        getRootView().university.setText(user.getUniversities().getName());
        // A null or empty number hides jobTitle and leaves jobAffiliationNumber unset.
        if (user.getJob_affiliation_number() == null || user.getJob_affiliation_number().equals("")) {
            getRootView().jobTitle.setVisibility(View.GONE);
        } else {
            getRootView().jobAffiliationNumber.setText(user.getJob_affiliation_number());
        }
        worksAdapter.addAll(user.getReviews().getData());
    }

}
