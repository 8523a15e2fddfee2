/*
 * Wraps the views of the activity_change_password layout, whose root is a LinearLayoutCompat, in
 * typed final fields. inflate creates the view tree and passes it to bind. bind looks up the eight
 * required children by id in a fixed order and builds an instance only when all of them are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Not exposed as a public field; getRoot returns it typed as LinearLayoutCompat, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatButton change;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatTextView confirmPasswordText;

  @NonNull
  public final AppCompatEditText oldPassword;

  @NonNull
  public final AppCompatTextView oldPasswordText;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatTextView passwordText;

  /**
   * Private, and bind is its only caller, which passes values it has already checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatButton change,
      @NonNull AppCompatEditText confirmPassword, @NonNull AppCompatTextView confirmPasswordText,
      @NonNull AppCompatEditText oldPassword, @NonNull AppCompatTextView oldPasswordText,
      @NonNull AppCompatEditText password, @NonNull AppCompatTextView passwordText) {
    this.rootView = rootView;
    this.back = back;
    this.change = change;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordText = confirmPasswordText;
    this.oldPassword = oldPassword;
    this.oldPasswordText = oldPasswordText;
    this.password = password;
    this.passwordText = passwordText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout, so the returned View is the layout root and
    // not parent; a given parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Checks run back, change, confirm_password, confirm_password_text, old_password,
    // old_password_text, password, password_text. If old_password were missing, the first four
    // would be found, id would stay R.id.old_password at the break, and the later ones would not
    // be searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change;
      AppCompatButton change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_text;
      AppCompatTextView confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordText == null) {
        break missingId;
      }

      id = R.id.old_password;
      AppCompatEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.old_password_text;
      AppCompatTextView oldPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordText == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_text;
      AppCompatTextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ActivityChangePasswordBinding((LinearLayoutCompat) rootView, back, change,
          confirmPassword, confirmPasswordText, oldPassword, oldPasswordText, password,
          passwordText);
    }
    // id is the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
