/*
 * Maps the forget-password layout's root LinearLayoutCompat and three children, a confirm button,
 * a phone_number field and a phone_number_text view, to typed fields. Callers get an instance from
 * inflate, which inflates activity_forget_password first, or from bind on a view already inflated.
 * Either way, bind verifies that confirm, phone_number and phone_number_text exist before building
 * the binding.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Shares the phone_number id with the phone-check screen; each binding looks it up only under
   * its own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  private ActivityForgetPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton confirm, @NonNull AppCompatEditText phoneNumber,
      @NonNull AppCompatTextView phoneNumberText) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.phoneNumber = phoneNumber;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // Attaching happens only on request and needs a non-null parent then; with attachToParent
    // false the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.phone_number;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // If this last lookup fails, id already holds R.id.phone_number_text, so the message names
      // that entry and not an earlier one.
      id = R.id.phone_number_text;
      AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException if bind was given a root of
      // another type.
      return new ActivityForgetPasswordBinding((LinearLayoutCompat) rootView, confirm, phoneNumber,
          phoneNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
