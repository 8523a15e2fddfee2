/*
 * Bottom sheet that asks whether the user is a client or a service provider. Tapping either option
 * highlights it, gives the Account kept in AppController's shared preferences a new User carrying
 * that type, and shows the confirm button. Confirm then opens CheckPhoneActivity and closes the
 * sheet.
 */
package com.bellanix.medi2home.dialog.users;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogSelectUserTypeBinding;
import com.bellanix.medi2home.feature.register.stepZero.CheckPhoneActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class SelectUserTypeDialog extends BottomSheetDialogFragment {
  private DialogSelectUserTypeBinding binding;

  public interface Listener {
    void onUserSelected(int type);
  }

  private Listener mListener;

  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

    // The binding is kept in a field so the click handlers and isClientSelect can reach the views
    // after inflation.
    binding = DialogSelectUserTypeBinding.inflate(inflater, container, false);
    click();
    return binding.getRoot();
  }

  private void click() {
    binding.serviceProvider.setOnClickListener(view -> {
      isClientSelect(false);
      // Confirm becomes visible once an option is picked, and by then isClientSelect has already
      // written the user type.
      binding.confirm.setVisibility(View.VISIBLE);
    });
    binding.client.setOnClickListener(view -> {
      isClientSelect(true);
      binding.confirm.setVisibility(View.VISIBLE);
    });
    binding.confirm.setOnClickListener(view -> {
      new NavigateUtil().activityIntent(requireActivity(), CheckPhoneActivity.class, true);
      dismiss();
    });
  }

  private void isClientSelect(final boolean isClient) {
    // Reads the stored Account, gives it a new User with the chosen type and writes it back, so
    // any earlier user fields on that account are dropped; picking again just replaces the type.
    final Account account = AppController.getInstance().getSharedPreferences().getAccount();
    if (isClient) {
      binding.client.setBackgroundResource(R.drawable.bg_user_selected);
      binding.serviceProvider.setBackgroundResource(R.drawable.bg_user_not_selected);
      account.setUser(new User()).setUser_type("CLIENT");
    } else {
      binding.client.setBackgroundResource(R.drawable.bg_user_not_selected);
      binding.serviceProvider.setBackgroundResource(R.drawable.bg_user_selected);
      account.setUser(new User()).setUser_type("PROVIDER");
    }
    AppController.getInstance().getSharedPreferences().setAccount(account);
  }

  @Override
  public void onResume() {
    // Runs in onResume, by which point the dialog and its window exist, so getDialog() is non-null
    // here.
    final WindowManager.LayoutParams params = Objects.requireNonNull(getDialog()).getWindow().getAttributes();
    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    getDialog().getWindow().setAttributes(params);
    super.onResume();
    // The back key dismisses the sheet and reports the key as handled.
    getDialog().setOnKeyListener((dialog, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        this.dismiss();
        return true;
      }
      return false;
    });
  }

  public void setListener(final Listener listener) {
    mListener = listener;
  }
}
