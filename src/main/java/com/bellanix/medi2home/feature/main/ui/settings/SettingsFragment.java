/*
 * Builds the settings screen from the account stored in shared preferences and links each row to
 * its page, dialog or link. Users of type CLIENT do not see the status, financial-data and
 * education rows; for other users the availability switch follows the stored flag. Availability
 * changes and logout go to SettingsPresenter, which calls back into getData and updateTracking. A
 * Firebase message listener turns the switch on when an offer_accepted notification arrives. The
 * static urls field has to be set before clicks runs, because clicks logs it and several rows read
 * from it.
 */
package com.bellanix.medi2home.feature.main.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentSettingsBinding;
import com.bellanix.medi2home.dialog.language.LanguageDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.settings.SettingsActivity;
import com.bellanix.medi2home.feature.settings.ui.account.AccountActivity;
import com.bellanix.medi2home.feature.settings.ui.eduication.EducationActivity;
import com.bellanix.medi2home.feature.settings.ui.financial.FinancialFragment;
import com.bellanix.medi2home.feature.settings.ui.health.HealthStatusFragment;
import com.bellanix.medi2home.feature.settings.ui.suggestion.SuggestionFragment;
import com.bellanix.medi2home.feature.settings.ui.terms.TermsFragment;
import com.bellanix.medi2home.models.Urls;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.services.firebase.FirebaseMessagingPresenter;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.Objects;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> {

    /**
     * A new presenter is created each time getData runs.
     */
    private SettingsPresenter presenter;
    public static Urls urls;
    /**
     * The listener can fire while the fragment has no activity, so it checks for one before
     * touching any views.
     */
    private final FirebaseMessagingPresenter.Listener listener = data -> {
        if (Objects.equals(data.get("notification_type"), "offer_accepted")) {
            if (getActivity() == null)
                return;
            // Only the switch is changed here; the stored account and GPS tracking stay as they
            // were.
            getRootView().available.setChecked(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRootView(FragmentSettingsBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // Registered on every resume and removed in onStop; removing first keeps it registered once.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
        FirebaseMessagingPresenter.getInstance().setListeners(listener);
        presenter = new SettingsPresenter(this);
        User user = presenter.getSharedPreferences().getAccount().getUser();
        Log.e(getClass().getName() + "userdata", user.toString());
        APIImageUtil.loadImage(requireContext(), user.getProfileImg(), getRootView().image, null);
        getRootView().name.setText(user.getName());
        getRootView().phoneNumber.setText(user.getPhone());
        // Each hidden row is hidden together with its companion view.
        if (user.getUserType().equals("CLIENT")) {
            getRootView().status.setVisibility(View.GONE);
            getRootView().statusView.setVisibility(View.GONE);
            getRootView().data.setVisibility(View.GONE);
            getRootView().dataView.setVisibility(View.GONE);
            getRootView().education.setVisibility(View.GONE);
            getRootView().educationView.setVisibility(View.GONE);
        } else {
            // The switch is on only when the stored isAvailable value is exactly "1".
            getRootView().available.setChecked(presenter.getSharedPreferences().getAccount().getUser().getIsAvailable().equals("1"));
        }


    }

    @Override
    protected void clicks() {
        getRootView().language.setOnClickListener(view -> {
            LanguageDialog dialog = new LanguageDialog(requireContext());
            dialog.setListener(() -> {
                // Restarting the host activity with its own intent rebuilds the screen after a
                // language is chosen.
                requireActivity().startActivity(requireActivity().getIntent());
                requireActivity().finish();
            });
            dialog.show();
        });

        getRootView().account.setOnClickListener(view -> new NavigateUtil().activityIntent(requireActivity(), AccountActivity.class, true));

        getRootView().healthStatus.setOnClickListener(view -> gotToSettings(HealthStatusFragment.page));
        getRootView().data.setOnClickListener(view -> gotToSettings(FinancialFragment.page));
        getRootView().suggestion.setOnClickListener(view -> gotToSettings(SuggestionFragment.page));
        // The policy and terms pages take their URL from the static TermsFragment.url, which is
        // set just before the page opens.
        getRootView().policy.setOnClickListener(view -> {
            TermsFragment.url = urls.getPolicyUrl();
            gotToSettings(TermsFragment.policy_page);
        });
        getRootView().terms.setOnClickListener(view -> {
            TermsFragment.url = urls.getTermsUrl();
            gotToSettings(TermsFragment.page);
        });
        getRootView().education.setOnClickListener(view -> new NavigateUtil().activityIntent(requireActivity(), EducationActivity.class, true));

        getRootView().logout.setOnClickListener(view -> presenter.logout());
        // changeAvailable reads the stored flag, not the switch state, to pick the new value.
        getRootView().available.setOnClickListener(view -> presenter.changeAvailable());

        Log.e(getClass().getName() + "urlsinhere", urls.toString());
        // The shared text is the user's name, the invite string and the Google Play URL, separated
        // by spaces.
        getRootView().invite.setOnClickListener(view -> new NavigateUtil().share(requireContext(), AppController.getInstance().getSharedPreferences().getAccount().getUser().getName() + " " + getString(R.string.invite_friend) + " " + urls.getGooglePlayUrl()));
        getRootView().about.setOnClickListener(view -> {
            SuccessDialog dialog = SuccessDialog.getInstance(requireContext());
            dialog.setImage(R.drawable.ic_logo);
            dialog.setMessage(getString(R.string.about_us), R.color.green);
            dialog.setButton(getString(R.string.more), R.color.white, R.drawable.bg_button);
            // The dialog's button opens the about-us URL.
            dialog.setListener(() -> new NavigateUtil().openLink(requireContext(), urls.getAboutUsUrl()));
            dialog.show();
        });
        getRootView().rate.setOnClickListener(view -> new NavigateUtil().openLink(requireContext(), urls.getGooglePlayUrl()));


    }

    /**
     * Starts GPS tracking when the switch is on and removes location updates when it is off, using
     * the inherited permission field.
     */
    protected void updateTracking() {
        if (getRootView().available.isChecked())
            GPSTracking.getInstance(requireContext(), permission).startGpsTracking();
        else
            GPSTracking.getInstance(requireContext(), permission).removeMyUpdates();
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    /**
     * The page constant goes into the "page" extra for SettingsActivity.
     */
    private void gotToSettings(int page) {
        Intent intent = new Intent(requireActivity(), SettingsActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the listener from firing while the fragment is stopped.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
    }

}
