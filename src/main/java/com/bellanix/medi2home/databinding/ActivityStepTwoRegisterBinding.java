/*
 * Turns the inflated activity_step_two_register layout into one object whose final fields point at
 * its widgets, so callers do not have to look each one up by id. Either inflate overload builds
 * the view tree and passes it to bind. bind can also be called directly on a tree that was
 * inflated elsewhere. bind finds each required child by id in a fixed order and only then calls
 * the private constructor, so every field of a returned binding is non-null. The fields are set
 * once, and the root is reachable only through getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityStepTwoRegisterBinding implements ViewBinding {
  /**
   * The top of the tree. It is typed NestedScrollView because bind casts the view it receives to
   * that type, and it is returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatSpinner academic;

  @NonNull
  public final AppCompatTextView academicText;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView attachDegreeText;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatImageView certificate;

  @NonNull
  public final AppCompatEditText jobAffiliationNumber;

  @NonNull
  public final AppCompatTextView jobAffiliationNumberText;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final AppCompatTextView policy;

  @NonNull
  public final AppCompatButton signUp;

  @NonNull
  public final AppCompatSpinner specialization;

  @NonNull
  public final AppCompatTextView specializationText;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatImageView topBar;

  @NonNull
  public final AppCompatSpinner university;

  @NonNull
  public final AppCompatTextView universityText;

  private ActivityStepTwoRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatSpinner academic, @NonNull AppCompatTextView academicText,
      @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView attachDegreeText,
      @NonNull AppCompatImageButton back, @NonNull AppCompatImageView certificate,
      @NonNull AppCompatEditText jobAffiliationNumber,
      @NonNull AppCompatTextView jobAffiliationNumberText,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatTextView login,
      @NonNull CircleImageView photo, @NonNull AppCompatTextView policy,
      @NonNull AppCompatButton signUp, @NonNull AppCompatSpinner specialization,
      @NonNull AppCompatTextView specializationText, @NonNull AppCompatTextView terms,
      @NonNull AppCompatImageView topBar, @NonNull AppCompatSpinner university,
      @NonNull AppCompatTextView universityText) {
    this.rootView = rootView;
    this.academic = academic;
    this.academicText = academicText;
    this.appCompatTextView3 = appCompatTextView3;
    this.attachDegreeText = attachDegreeText;
    this.back = back;
    this.certificate = certificate;
    this.jobAffiliationNumber = jobAffiliationNumber;
    this.jobAffiliationNumberText = jobAffiliationNumberText;
    this.linearLayoutCompat = linearLayoutCompat;
    this.login = login;
    this.photo = photo;
    this.policy = policy;
    this.signUp = signUp;
    this.specialization = specialization;
    this.specializationText = specializationText;
    this.terms = terms;
    this.topBar = topBar;
    this.university = university;
    this.universityText = universityText;
  }

  /**
   * Returns the same View object that bind received, already cast to NestedScrollView when the
   * binding was built.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityStepTwoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepTwoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below. The parent
    // therefore only supplies layout params, and inflate returns the layout's own root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_step_two_register, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup as any other tree, so a layout
    // without one of the required ids makes this call throw.
    return bind(root);
  }

  /**
   * Returns a binding only when all nineteen child views are found under rootView. The root itself
   * must be a NestedScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityStepTwoRegisterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message below.
    int id;
    // The labeled block is left either by the return at its end or by a break. id is reassigned
    // before every lookup, so after a break it names the view that failed. For example, if
    // academic is found but academic_text is not, id still holds R.id.academic_text when control
    // reaches the throw.
    missingId: {
      id = R.id.academic;
      // findChildViewById searches the children of rootView rather than rootView itself, so an id
      // carried only by the root would not be matched.
      AppCompatSpinner academic = ViewBindings.findChildViewById(rootView, id);
      if (academic == null) {
        break missingId;
      }

      id = R.id.academic_text;
      AppCompatTextView academicText = ViewBindings.findChildViewById(rootView, id);
      if (academicText == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.attach_degree_text;
      AppCompatTextView attachDegreeText = ViewBindings.findChildViewById(rootView, id);
      if (attachDegreeText == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.certificate;
      AppCompatImageView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.job_affiliation_number;
      AppCompatEditText jobAffiliationNumber = ViewBindings.findChildViewById(rootView, id);
      if (jobAffiliationNumber == null) {
        break missingId;
      }

      id = R.id.job_affiliation_number_text;
      AppCompatTextView jobAffiliationNumberText = ViewBindings.findChildViewById(rootView, id);
      if (jobAffiliationNumberText == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.photo;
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

      id = R.id.specialization;
      AppCompatSpinner specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      id = R.id.specialization_text;
      AppCompatTextView specializationText = ViewBindings.findChildViewById(rootView, id);
      if (specializationText == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppCompatImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.university;
      AppCompatSpinner university = ViewBindings.findChildViewById(rootView, id);
      if (university == null) {
        break missingId;
      }

      id = R.id.university_text;
      AppCompatTextView universityText = ViewBindings.findChildViewById(rootView, id);
      if (universityText == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter list, since several have the
      // same type, such as the three spinners and the many text views.
      return new ActivityStepTwoRegisterBinding((NestedScrollView) rootView, academic, academicText,
          appCompatTextView3, attachDegreeText, back, certificate, jobAffiliationNumber,
          jobAffiliationNumberText, linearLayoutCompat, login, photo, policy, signUp, specialization,
          specializationText, terms, topBar, university, universityText);
    }
    // The String and the block label share the name missingId but live in separate Java
    // namespaces. getResourceName turns the numeric id into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a binding with a null field, surfaces a layout that no
    // longer matches these fields on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
