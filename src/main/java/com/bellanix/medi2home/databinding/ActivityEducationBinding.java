/*
 * Exposes sixteen child views of the education screen through typed fields over a NestedScrollView
 * root: spinners for academic, specialization and university, several text views, a certificate
 * image and its card, a delete image, a job affiliation number field, a back button and a save
 * button. inflate produces the activity_education layout and bind wires it. All sixteen lookups in
 * bind must succeed before the private constructor runs. The first failure ends in an exception
 * naming that view's resource.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class ActivityEducationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatSpinner academic;

  @NonNull
  public final AppCompatTextView academicText;

  @NonNull
  public final AppCompatTextView attachDegreeText;

  /**
   * An image button here, unlike the chat screen's back, which is an image view; code using it
   * sees the ImageButton type.
   */
  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatImageView certificate;

  @NonNull
  public final CardView certificateCard;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatEditText jobAffiliationNumber;

  @NonNull
  public final AppCompatTextView jobAffiliationNumberText;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final AppCompatSpinner specialization;

  @NonNull
  public final AppCompatTextView specializationText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A FrameLayout here, while the chat screen's top_bar is a ConstraintLayout; both use the same
   * id name, but each binding resolves it only under its own root.
   */
  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final AppCompatSpinner university;

  @NonNull
  public final AppCompatTextView universityText;

  /**
   * bind reaches this only with sixteen non-null views, so every public field is set and none is
   * null afterwards.
   */
  private ActivityEducationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatSpinner academic, @NonNull AppCompatTextView academicText,
      @NonNull AppCompatTextView attachDegreeText, @NonNull AppCompatImageButton back,
      @NonNull AppCompatImageView certificate, @NonNull CardView certificateCard,
      @NonNull AppCompatImageView deleteImage, @NonNull AppCompatEditText jobAffiliationNumber,
      @NonNull AppCompatTextView jobAffiliationNumberText, @NonNull AppCompatButton save,
      @NonNull AppCompatSpinner specialization, @NonNull AppCompatTextView specializationText,
      @NonNull AppCompatTextView title, @NonNull FrameLayout topBar,
      @NonNull AppCompatSpinner university, @NonNull AppCompatTextView universityText) {
    this.rootView = rootView;
    this.academic = academic;
    this.academicText = academicText;
    this.attachDegreeText = attachDegreeText;
    this.back = back;
    this.certificate = certificate;
    this.certificateCard = certificateCard;
    this.deleteImage = deleteImage;
    this.jobAffiliationNumber = jobAffiliationNumber;
    this.jobAffiliationNumberText = jobAffiliationNumberText;
    this.save = save;
    this.specialization = specialization;
    this.specializationText = specializationText;
    this.title = title;
    this.topBar = topBar;
    this.university = university;
    this.universityText = universityText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root and never the parent; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_education, parent, false);
    if (attachToParent) {
      // A null parent together with a true flag fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, academic first and university_text last, and id is updated
      // before each one; for example, with certificate and save both absent, the break after
      // certificate fires first and the exception names certificate.
      id = R.id.academic;
      AppCompatSpinner academic = ViewBindings.findChildViewById(rootView, id);
      if (academic == null) {
        break missingId;
      }

      id = R.id.academic_text;
      AppCompatTextView academicText = ViewBindings.findChildViewById(rootView, id);
      if (academicText == null) {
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

      id = R.id.certificate_card;
      CardView certificateCard = ViewBindings.findChildViewById(rootView, id);
      if (certificateCard == null) {
        break missingId;
      }

      id = R.id.delete_image;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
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

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.university;
      AppCompatSpinner university = ViewBindings.findChildViewById(rootView, id);
      if (university == null) {
        break missingId;
      }

      // Last lookup; passing it means all sixteen views exist and the block ends in the return
      // below.
      id = R.id.university_text;
      AppCompatTextView universityText = ViewBindings.findChildViewById(rootView, id);
      if (universityText == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; the argument order must match the constructor's
      // parameter order, because neighbours share types, such as the three spinners, and a swap
      // would still compile.
      return new ActivityEducationBinding((NestedScrollView) rootView, academic, academicText,
          attachDegreeText, back, certificate, certificateCard, deleteImage, jobAffiliationNumber,
          jobAffiliationNumberText, save, specialization, specializationText, title, topBar,
          university, universityText);
    }
    // Resolves the failing id to its package:id/name resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
