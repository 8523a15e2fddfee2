/*
 * Binds the views of the activity_register layout to typed final fields: text inputs, spinners,
 * labels, a photo view and a sign-up button. inflate creates the tree from the layout and hands
 * its root to bind. bind looks up each of the 26 required views by id in a fixed order, stops at
 * the first one that is absent, and otherwise passes them all to the private constructor. The
 * resulting object holds only references, each set once. getRoot exposes the NestedScrollView root
 * for display.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView. Unlike the profile binding, no public field refers to the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView ageText;

  /**
   * Typed as AppCompatImageButton here, while the profile layout's back is an AppCompatImageView.
   * The shared R.id.back is typed separately in each layout's binding, so code that handles back
   * must use the type of this binding.
   */
  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatTextView birth;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatTextView confirmPasswordText;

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
  public final AppCompatEditText healthProblem;

  @NonNull
  public final AppCompatSpinner healthStatus;

  @NonNull
  public final AppCompatTextView healthStatusText;

  @NonNull
  public final AppCompatImageView linearLayout;

  @NonNull
  public final AppCompatEditText location;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatTextView passwordText;

  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final AppCompatTextView policy;

  @NonNull
  public final AppCompatButton signUp;

  @NonNull
  public final AppCompatTextView terms;

  /**
   * Takes the root plus 26 views, in the same order bind resolves them. Adding a view means
   * changing the field list, this signature, the lookup in bind and the final constructor call
   * together; a mismatch in argument order compiles whenever the swapped types agree.
   */
  private ActivityRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView ageText, @NonNull AppCompatImageButton back,
      @NonNull AppCompatTextView birth, @NonNull FrameLayout cardView,
      @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatTextView confirmPasswordText, @NonNull AppCompatEditText email,
      @NonNull AppCompatTextView emailText, @NonNull AppCompatEditText fullName,
      @NonNull AppCompatTextView fullNameText, @NonNull AppCompatSpinner gender,
      @NonNull AppCompatEditText healthProblem, @NonNull AppCompatSpinner healthStatus,
      @NonNull AppCompatTextView healthStatusText, @NonNull AppCompatImageView linearLayout,
      @NonNull AppCompatEditText location, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView login, @NonNull AppCompatEditText password,
      @NonNull AppCompatTextView passwordText, @NonNull AppCompatEditText phoneNumber,
      @NonNull AppCompatTextView phoneNumberText, @NonNull CircleImageView photo,
      @NonNull AppCompatTextView policy, @NonNull AppCompatButton signUp,
      @NonNull AppCompatTextView terms) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.back = back;
    this.birth = birth;
    this.cardView = cardView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordText = confirmPasswordText;
    this.email = email;
    this.emailText = emailText;
    this.fullName = fullName;
    this.fullNameText = fullNameText;
    this.gender = gender;
    this.healthProblem = healthProblem;
    this.healthStatus = healthStatus;
    this.healthStatusText = healthStatusText;
    this.linearLayout = linearLayout;
    this.location = location;
    this.locationText = locationText;
    this.login = login;
    this.password = password;
    this.passwordText = passwordText;
    this.phoneNumber = phoneNumber;
    this.phoneNumberText = phoneNumberText;
    this.photo = photo;
    this.policy = policy;
    this.signUp = signUp;
    this.terms = terms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned View is the layout root that bind casts. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    // The block label and the String local further down share the name missingId without conflict,
    // because Java keeps labels in a separate namespace. Setting id before each search means the
    // break leaves id pointing at the view that failed.
    missingId: {
      id = R.id.age_text;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.back;
      // findChildViewById has a generic return type, so if the layout holds some other class under
      // this id, the failure is a ClassCastException at this assignment, not the missing-view
      // error.
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birth;
      AppCompatTextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The same type rule holds: the layout must hold a FrameLayout (or a subclass) under this
      // id, or the assignment fails before the null check.
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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
      // Spinner lookups follow the same pattern; this binding does not set adapters or selections,
      // so the views are returned as the layout defines them.
      AppCompatSpinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.health_problem;
      AppCompatEditText healthProblem = ViewBindings.findChildViewById(rootView, id);
      if (healthProblem == null) {
        break missingId;
      }

      id = R.id.health_status;
      AppCompatSpinner healthStatus = ViewBindings.findChildViewById(rootView, id);
      if (healthStatus == null) {
        break missingId;
      }

      id = R.id.health_status_text;
      AppCompatTextView healthStatusText = ViewBindings.findChildViewById(rootView, id);
      if (healthStatusText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Despite its id, this field is declared as AppCompatImageView; the view under this id must
      // be that class for the assignment to succeed.
      AppCompatImageView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.photo;
      // CircleImageView comes from a separate library, so the layout must declare that class under
      // this id; a plain ImageView would fail the assignment.
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.policy;
      AppCompatTextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.sign_up;
      AppCompatButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast, not looked up, so a layout
      // whose root is not a NestedScrollView throws ClassCastException here, even after all
      // children were found.
      return new ActivityRegisterBinding((NestedScrollView) rootView, ageText, back, birth,
          cardView, confirmPassword, confirmPasswordText, email, emailText, fullName, fullNameText,
          gender, healthProblem, healthStatus, healthStatusText, linearLayout, location,
          locationText, login, password, passwordText, phoneNumber, phoneNumberText, photo, policy,
          signUp, terms);
    }
    // Runs only after a break. The resource name in the message identifies which of the 26 views
    // is absent; because the checks run in order, a layout missing both email and terms reports
    // email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
