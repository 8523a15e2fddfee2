/*
 * Sends the logout and availability requests for SettingsFragment through APIUtil. Each request
 * shows the fragment's progress dialog, and every callback dismisses it. A successful logout stops
 * location updates, replaces the stored account with an empty Account and opens LoginActivity. An
 * availability change stores the server's value and refreshes the fragment; on error or failure it
 * flips the switch back and updates tracking.
 */
package com.bellanix.medi2home.feature.main.ui.settings;

import androidx.annotation.NonNull;

import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

public class SettingsPresenter extends BasePresenter {

    private SettingsFragment fragment;

    public SettingsPresenter(@NonNull SettingsFragment fragment) {
        // The fragment must be attached here, because requireContext throws otherwise.
        super(fragment.requireContext());
        this.fragment = fragment;
    }

    @Override
    public void navigate(int page) {

    }

    public void logout() {
        fragment.getProgressDialog().show();
        new APIUtil<>(getContext()).getData(getApi().logout(), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
            @Override
            public void onSuccess(ApiResult<ApiResult.AnyThing> stringApiResult, String data) {
                fragment.getProgressDialog().dismiss();
                GPSTracking.getInstance(getContext(), fragment.permission).removeMyUpdates();
                // An empty Account takes the place of the stored one, so no user data remains
                // after logout.
                getSharedPreferences().setAccount(new Account());
                new NavigateUtil().activityIntent(getContext(), LoginActivity.class, false);
            }

            @Override
            public void onError(String error) {
                fragment.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String error) {
                fragment.getProgressDialog().dismiss();
            }
        });
    }

    public void changeAvailable() {
        // Sends the opposite of the stored flag: "0" sends "1", and any other value sends "0"; for
        // example, a stored "1" sends "0".
        String available = "0";
        if (getSharedPreferences().getAccount().getUser().getIsAvailable().equals("0"))
            available = "1";
        fragment.getProgressDialog().show();
        new APIUtil<>(getContext()).getData(getApi().availability(available), new RequestListener<ApiResult<Account>>() {
            @Override
            public void onSuccess(ApiResult<Account> account, String data) {
                fragment.getProgressDialog().dismiss();
                Account mAccount = getSharedPreferences().getAccount();
                // Only isAvailable is copied from the response; the rest of the stored account is
                // kept.
                mAccount.getUser().setIsAvailable(account.getData().getUser().getIsAvailable());
                getSharedPreferences().setAccount(mAccount);
                // getData sets the switch from the newly stored flag before updateTracking reads
                // it.
                fragment.getData();
                fragment.updateTracking();
            }

            @Override
            public void onError(String error) {
                fragment.getProgressDialog().dismiss();
                // Revert the switch, the change was not applied
                fragment.getRootView().available.setChecked(!fragment.getRootView().available.isChecked());
                fragment.updateTracking();
            }

            @Override
            public void onFail(String error) {
                fragment.getProgressDialog().dismiss();
                // Clicking the switch has already toggled it, so toggling again restores the state
                // it had before the request.
                fragment.getRootView().available.setChecked(!fragment.getRootView().available.isChecked());
                fragment.updateTracking();
            }
        });
    }
}
