/*
 * Wraps the views of the activity_account layout in one object so callers get typed fields instead
 * of repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which hand the new tree to bind, or call bind directly on a tree that already exists.
 * bind finds each required child by id, and only when all are present does it pass them to the
 * private constructor. The root is a SwipeRefreshLayout, and the refresh field points at that same
 * root object. Instances hold only final references and add no behaviour beyond getRoot.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the same object that refresh
   * exposes.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatTextView birth;

  @NonNull
  public final AppCompatButton changePassword;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatButton deleteAccount;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatEditText fullName;

  @NonNull
  public final AppCompatTextView fullNameText;

  @NonNull
  public final AppCompatSpinner gender;

  @NonNull
  public final AppCompatEditText location;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final CircleImageView photo;

  /**
   * Not looked up by id: bind casts the root itself into this field, so refresh and getRoot() are
   * the same object for every instance.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that bind is the only way to build an instance, and bind checks every argument for
   * null before calling it.
   */
  private ActivityAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView ageText, @NonNull AppCompatImageButton back,
      @NonNull AppCompatTextView birth, @NonNull AppCompatButton changePassword,
      @NonNull AppCompatButton confirm, @NonNull AppCompatButton deleteAccount,
      @NonNull AppCompatImageView edit, @NonNull AppCompatEditText email,
      @NonNull AppCompatTextView emailText, @NonNull AppCompatEditText fullName,
      @NonNull AppCompatTextView fullNameText, @NonNull AppCompatSpinner gender,
      @NonNull AppCompatEditText location, @NonNull AppCompatTextView locationText,
      @NonNull NestedScrollView nested, @NonNull AppCompatEditText phoneNumber,
      @NonNull AppCompatTextView phoneNumberText, @NonNull CircleImageView photo,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.back = back;
    this.birth = birth;
    this.changePassword = changePassword;
    this.confirm = confirm;
    this.deleteAccount = deleteAccount;
    this.edit = edit;
    this.email = email;
    this.emailText = emailText;
    this.fullName = fullName;
    this.fullNameText = fullNameText;
    this.gender = gender;
    this.location = location;
    this.locationText = locationText;
    this.nested = nested;
    this.phoneNumber = phoneNumber;
    this.phoneNumberText = phoneNumberText;
    this.photo = photo;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the call returns the
    // layout's own root rather than the parent; a given parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that one id is
    // reported even if several are missing. For example, if the layout lacked both photo and
    // title, the block would exit after the photo check with id still set to R.id.photo, and title
    // would never be searched.
    missingId: {
      id = R.id.age_text;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birth;
      AppCompatTextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.change_password;
      AppCompatButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.delete_account;
      AppCompatButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_text;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.full_name;
      AppCompatEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.full_name_text;
      AppCompatTextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatSpinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_text;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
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

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // This cast runs between the photo and title lookups, so if the view passed in is not a
      // SwipeRefreshLayout, bind fails here with ClassCastException instead of the missing-view
      // message, and title is never checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets all of the
      // constructor's parameters be @NonNull.
      return new ActivityAccountBinding((SwipeRefreshLayout) rootView, ageText, back, birth,
          changePassword, confirm, deleteAccount, edit, email, emailText, fullName, fullNameText,
          gender, location, locationText, nested, phoneNumber, phoneNumberText, photo, refresh,
          title);
    }
    // id still holds the last value assigned before the break, which is the one whose lookup
    // failed; getResourceName turns it into a readable name of the form package:id/photo for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
