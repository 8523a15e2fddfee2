/*
 * Turns a page id into a screen title and a fragment inside SettingsActivity's layout. navigate
 * matches the id against the page constants of the fragment classes, writes the matching string
 * resource into the title view and hands a new fragment instance to NavigateUtil.replaceFragment
 * for the binding's fragment container. It works only through the activity passed in, so that
 * activity must have set its root view before navigate is called.
 */
package com.bellanix.medi2home.feature.settings;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivitySettingsBinding;
import com.bellanix.medi2home.feature.settings.ui.financial.FinancialFragment;
import com.bellanix.medi2home.feature.settings.ui.health.HealthStatusFragment;
import com.bellanix.medi2home.feature.settings.ui.point.PointFragment;
import com.bellanix.medi2home.feature.settings.ui.search.SearchFragment;
import com.bellanix.medi2home.feature.settings.ui.services.MyServicesFragment;
import com.bellanix.medi2home.feature.settings.ui.suggestion.SuggestionFragment;
import com.bellanix.medi2home.feature.settings.ui.terms.TermsFragment;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.util.NavigateUtil;

public class SettingsPresenter extends BasePresenter {

    /**
     * Typed as SettingsActivity rather than the base type so the presenter can reach its binding
     * and fragment manager.
     */
    private SettingsActivity activity;

    public SettingsPresenter(SettingsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Ids that match no case do nothing: the title keeps its layout text and the container is left
     * as it was. Case labels must be compile-time constants, so each fragment's page field is a
     * static final int.
     */
    @Override
    public void navigate(int page) {
        switch (page) {

            case MyServicesFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.my_service));
                // A fresh fragment is created on every call, and the container's view id is read
                // from the binding.
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new MyServicesFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case SuggestionFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.suggestion));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new SuggestionFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case TermsFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.term_and_conditions));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new TermsFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            // The usage-policy id gets its own title but is shown with TermsFragment, the same
            // class as the terms case.
            case TermsFragment.policy_page:
                activity.getRootView().title.setText(getContext().getString(R.string.usage_policy));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new TermsFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case FinancialFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.financial_data));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new FinancialFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case SearchFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.search));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new SearchFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case PointFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.my_point));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new PointFragment(), activity.getRootView().fragmentContainer.getId());
                break;
            case HealthStatusFragment.page:
                activity.getRootView().title.setText(getContext().getString(R.string.health_status));
                new NavigateUtil().replaceFragment(activity.getSupportFragmentManager(),
                        new HealthStatusFragment(), activity.getRootView().fragmentContainer.getId());
                break;
        }
    }
}
