/*
 * Holds the three views of the phone-check screen, a login text, a next button and a phone_number
 * field, as typed fields over one LinearLayoutCompat root. inflate builds the activity_check_phone
 * layout and passes it to bind. bind looks the three views up in order and constructs the binding
 * only once all are found.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class ActivityCheckPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final AppCompatEditText phoneNumber;

  private ActivityCheckPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView login, @NonNull AppCompatButton next,
      @NonNull AppCompatEditText phoneNumber) {
    this.rootView = rootView;
    this.login = login;
    this.next = next;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run login, next, phone_number; if several are missing, the exception names the
      // first in this order, such as login when all three are absent.
      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.phone_number;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after the lookups, so a wrong root type
      // surfaces as ClassCastException once every child was found.
      return new ActivityCheckPhoneBinding((LinearLayoutCompat) rootView, login, next, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
