/*
 * Binds the login screen's layout to typed view references. inflate loads R.layout.activity_login
 * and passes the new root to bind. bind looks up each required child by id and hands them to the
 * private constructor. A binding exists only once every lookup succeeds; otherwise bind throws,
 * naming the first absent id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; scrollView below refers to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView forgetPassword;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatTextView passwordText;

  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  /**
   * Set by casting the root in bind rather than by an id lookup, so it is always identical to
   * rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView signUp;

  /**
   * Private so instances come only from bind, which has already rejected every null view.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView forgetPassword, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatButton login, @NonNull TextView loginTitle,
      @NonNull AppCompatEditText password, @NonNull AppCompatTextView passwordText,
      @NonNull AppCompatEditText phoneNumber, @NonNull AppCompatTextView phoneNumberText,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView signUp) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.frameLayout = frameLayout;
    this.login = login;
    this.loginTitle = loginTitle;
    this.password = password;
    this.passwordText = passwordText;
    this.phoneNumber = phoneNumber;
    this.phoneNumberText = phoneNumberText;
    this.scrollView = scrollView;
    this.signUp = signUp;
  }

  /**
   * Narrows the return type to NestedScrollView, a covariant override of ViewBinding.getRoot, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which bind needs to cast to NestedScrollView; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the casts below throw ClassCastException once the
   * earlier lookups have passed.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in a fixed order and id keeps the one just tried, so only the first absent view
    // is reported: if password is missing, four lookups succeed, id is R.id.password at the break,
    // and that name appears in the message.
    missingId: {
      id = R.id.forget_password;
      AppCompatTextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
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

      id = R.id.phone_number;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot break out of the block.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.sign_up;
      AppCompatTextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      return new ActivityLoginBinding((NestedScrollView) rootView, forgetPassword, frameLayout,
          login, loginTitle, password, passwordText, phoneNumber, phoneNumberText, scrollView,
          signUp);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
