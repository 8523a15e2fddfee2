/*
 * Binds the settings layout, whose root is a NestedScrollView, to typed fields so callers reach
 * each view without their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind. Both paths end in bind, which looks
 * up every ID in a fixed order and calls the private constructor only after all of them are found.
 * A built binding therefore never holds a null field, because bind throws before an instance
 * exists if any one view is absent. All fields are final and set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out through getRoot; bind gets it by casting the view it
   * was given, not by a lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container found under R.id.about. Each container (about, account, data, education,
   * healthStatus, invite, language, logout, policy, rate, status, suggestion, terms) comes with an
   * image view and a text view whose IDs add _image and _text to its own.
   */
  @NonNull
  public final ConstraintLayout about;

  @NonNull
  public final AppCompatImageView aboutImage;

  @NonNull
  public final AppCompatTextView aboutText;

  @NonNull
  public final ConstraintLayout account;

  @NonNull
  public final AppCompatImageView accountImage;

  @NonNull
  public final AppCompatTextView accountText;

  /**
   * The only SwitchCompat in the binding. bind assigns the lookup result to this type, so a
   * different widget class under R.id.available fails there with ClassCastException.
   */
  @NonNull
  public final SwitchCompat available;

  @NonNull
  public final ConstraintLayout data;

  @NonNull
  public final AppCompatImageView dataImage;

  @NonNull
  public final AppCompatTextView dataText;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; educationView
   * and statusView are held the same way.
   */
  @NonNull
  public final View dataView;

  @NonNull
  public final ConstraintLayout education;

  @NonNull
  public final AppCompatImageView educationImage;

  @NonNull
  public final AppCompatTextView educationText;

  @NonNull
  public final View educationView;

  @NonNull
  public final ConstraintLayout healthStatus;

  @NonNull
  public final AppCompatImageView healthStatusImage;

  @NonNull
  public final AppCompatTextView healthStatusText;

  /**
   * Circular image view from the imported circleimageview library, bound from R.id.image; it is
   * not part of any container triple.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ConstraintLayout invite;

  @NonNull
  public final AppCompatImageView inviteImage;

  @NonNull
  public final AppCompatTextView inviteText;

  @NonNull
  public final ConstraintLayout language;

  @NonNull
  public final AppCompatImageView languageImage;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final ConstraintLayout logout;

  @NonNull
  public final AppCompatImageView logoutImage;

  @NonNull
  public final AppCompatTextView logoutText;

  /**
   * name and phoneNumber are standalone text views with no container or image view of their own.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView phoneNumber;

  @NonNull
  public final ConstraintLayout policy;

  @NonNull
  public final AppCompatImageView policyImage;

  @NonNull
  public final AppCompatTextView policyText;

  @NonNull
  public final ConstraintLayout rate;

  @NonNull
  public final AppCompatImageView rateImage;

  @NonNull
  public final AppCompatTextView rateText;

  /**
   * status is one of the three containers that also has a plain companion View, statusView; data
   * and education are the other two.
   */
  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout suggestion;

  @NonNull
  public final AppCompatImageView suggestionImage;

  @NonNull
  public final AppCompatTextView suggestionText;

  @NonNull
  public final ConstraintLayout terms;

  @NonNull
  public final AppCompatImageView termsImage;

  @NonNull
  public final AppCompatTextView termsText;

  /**
   * Private, so only bind can create a binding, and it passes views it has already null-checked;
   * no checks are repeated here. The argument order must match the call in bind exactly. Many
   * parameters share a type, such as the thirteen ConstraintLayouts, so a swapped pair would still
   * compile and silently bind the wrong views.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout about, @NonNull AppCompatImageView aboutImage,
      @NonNull AppCompatTextView aboutText, @NonNull ConstraintLayout account,
      @NonNull AppCompatImageView accountImage, @NonNull AppCompatTextView accountText,
      @NonNull SwitchCompat available, @NonNull ConstraintLayout data,
      @NonNull AppCompatImageView dataImage, @NonNull AppCompatTextView dataText,
      @NonNull View dataView, @NonNull ConstraintLayout education,
      @NonNull AppCompatImageView educationImage, @NonNull AppCompatTextView educationText,
      @NonNull View educationView, @NonNull ConstraintLayout healthStatus,
      @NonNull AppCompatImageView healthStatusImage, @NonNull AppCompatTextView healthStatusText,
      @NonNull CircleImageView image, @NonNull ConstraintLayout invite,
      @NonNull AppCompatImageView inviteImage, @NonNull AppCompatTextView inviteText,
      @NonNull ConstraintLayout language, @NonNull AppCompatImageView languageImage,
      @NonNull AppCompatTextView languageText, @NonNull ConstraintLayout logout,
      @NonNull AppCompatImageView logoutImage, @NonNull AppCompatTextView logoutText,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView phoneNumber,
      @NonNull ConstraintLayout policy, @NonNull AppCompatImageView policyImage,
      @NonNull AppCompatTextView policyText, @NonNull ConstraintLayout rate,
      @NonNull AppCompatImageView rateImage, @NonNull AppCompatTextView rateText,
      @NonNull ConstraintLayout status, @NonNull AppCompatImageView statusImage,
      @NonNull AppCompatTextView statusText, @NonNull View statusView,
      @NonNull ConstraintLayout suggestion, @NonNull AppCompatImageView suggestionImage,
      @NonNull AppCompatTextView suggestionText, @NonNull ConstraintLayout terms,
      @NonNull AppCompatImageView termsImage, @NonNull AppCompatTextView termsText) {
    // Stored as passed; getRoot returns this same instance, not a copy or a new inflation.
    this.rootView = rootView;
    this.about = about;
    this.aboutImage = aboutImage;
    this.aboutText = aboutText;
    this.account = account;
    this.accountImage = accountImage;
    this.accountText = accountText;
    this.available = available;
    this.data = data;
    this.dataImage = dataImage;
    this.dataText = dataText;
    this.dataView = dataView;
    this.education = education;
    this.educationImage = educationImage;
    this.educationText = educationText;
    this.educationView = educationView;
    this.healthStatus = healthStatus;
    this.healthStatusImage = healthStatusImage;
    this.healthStatusText = healthStatusText;
    this.image = image;
    this.invite = invite;
    this.inviteImage = inviteImage;
    this.inviteText = inviteText;
    this.language = language;
    this.languageImage = languageImage;
    this.languageText = languageText;
    this.logout = logout;
    this.logoutImage = logoutImage;
    this.logoutText = logoutText;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.policy = policy;
    this.policyImage = policyImage;
    this.policyText = policyText;
    this.rate = rate;
    this.rateImage = rateImage;
    this.rateText = rateText;
    this.status = status;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.statusView = statusView;
    this.suggestion = suggestion;
    this.suggestionImage = suggestionImage;
    this.suggestionText = suggestionText;
    this.terms = terms;
    this.termsImage = termsImage;
    this.termsText = termsText;
  }

  /**
   * Returns the root stored at construction, so repeated calls give the same view object.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes are then not resolved against any
   * container, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater so the root's layout_ attributes produce layout parameters
   * that suit that parent, whether or not it is attached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would search from the wrong view and try to cast the parent to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done here with addView, so the value handed to bind is always the layout's own
    // root; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails and bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is a NestedScrollView containing every ID
   * below. Each lookup goes through ViewBindings.findChildViewById, which searches the root's
   * descendants and returns null when none matches.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to report it.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // after it, with id still holding the ID that failed. The only normal exit from the block is
    // that return.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first missing view is
      // reported. For example, if both about and terms were absent, the message names about, and
      // terms is never looked up.
      id = R.id.about;
      ConstraintLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_image;
      AppCompatImageView aboutImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutImage == null) {
        break missingId;
      }

      id = R.id.about_text;
      AppCompatTextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.account;
      ConstraintLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_image;
      AppCompatImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_text;
      AppCompatTextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.available;
      // The generic lookup is cast to the declared variable type, so a view of another class under
      // this ID throws ClassCastException here instead of reaching the null check.
      SwitchCompat available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.data;
      ConstraintLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.data_image;
      AppCompatImageView dataImage = ViewBindings.findChildViewById(rootView, id);
      if (dataImage == null) {
        break missingId;
      }

      id = R.id.data_text;
      AppCompatTextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.data_view;
      View dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.education;
      ConstraintLayout education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.education_image;
      AppCompatImageView educationImage = ViewBindings.findChildViewById(rootView, id);
      if (educationImage == null) {
        break missingId;
      }

      id = R.id.education_text;
      AppCompatTextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.education_view;
      View educationView = ViewBindings.findChildViewById(rootView, id);
      if (educationView == null) {
        break missingId;
      }

      id = R.id.health_status;
      ConstraintLayout healthStatus = ViewBindings.findChildViewById(rootView, id);
      if (healthStatus == null) {
        break missingId;
      }

      id = R.id.health_status_image;
      AppCompatImageView healthStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (healthStatusImage == null) {
        break missingId;
      }

      id = R.id.health_status_text;
      AppCompatTextView healthStatusText = ViewBindings.findChildViewById(rootView, id);
      if (healthStatusText == null) {
        break missingId;
      }

      id = R.id.image;
      // Declared as CircleImageView, so a plain ImageView under R.id.image would fail this
      // assignment even though the ID exists.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.invite;
      ConstraintLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_image;
      AppCompatImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.invite_text;
      AppCompatTextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.language;
      ConstraintLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_image;
      AppCompatImageView languageImage = ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.language_text;
      AppCompatTextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.logout;
      ConstraintLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_image;
      AppCompatImageView logoutImage = ViewBindings.findChildViewById(rootView, id);
      if (logoutImage == null) {
        break missingId;
      }

      id = R.id.logout_text;
      AppCompatTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.name;
      // name and phoneNumber are checked like every other view; a missing one aborts the bind just
      // as a missing container would.
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.policy;
      ConstraintLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.policy_image;
      AppCompatImageView policyImage = ViewBindings.findChildViewById(rootView, id);
      if (policyImage == null) {
        break missingId;
      }

      id = R.id.policy_text;
      AppCompatTextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.rate;
      ConstraintLayout rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_image;
      AppCompatImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.rate_text;
      AppCompatTextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_view;
      // A missing statusView fails the whole bind, even though it is typed only as a plain View.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.suggestion;
      ConstraintLayout suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.suggestion_image;
      AppCompatImageView suggestionImage = ViewBindings.findChildViewById(rootView, id);
      if (suggestionImage == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      AppCompatTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.terms;
      ConstraintLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_image;
      AppCompatImageView termsImage = ViewBindings.findChildViewById(rootView, id);
      if (termsImage == null) {
        break missingId;
      }

      id = R.id.terms_text;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if
      // rootView is not a NestedScrollView, which is how bind enforces the root type.
      return new FragmentSettingsBinding((NestedScrollView) rootView, about, aboutImage, aboutText,
          account, accountImage, accountText, available, data, dataImage, dataText, dataView,
          education, educationImage, educationText, educationView, healthStatus, healthStatusImage,
          healthStatusText, image, invite, inviteImage, inviteText, language, languageImage,
          languageText, logout, logoutImage, logoutText, name, phoneNumber, policy, policyImage,
          policyText, rate, rateImage, rateText, status, statusImage, statusText, statusView,
          suggestion, suggestionImage, suggestionText, terms, termsImage, termsText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, for example one ending in id/about_image when that lookup failed.
    // It throws Resources.NotFoundException if the root's resources do not know the ID. The local
    // variable may share the label's name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable ID name; nothing here catches the exception, so it reaches
    // whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
