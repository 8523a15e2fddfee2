/*
 * Binds the views of the activity_profile layout to typed final fields, so callers reach them
 * without doing their own id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id, wraps the included pagination layout in a
 * nested PaginationBinding, and creates the instance through the private constructor. The object
 * holds only these references, each set once. getRoot hands back the NestedScrollView that callers
 * display.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView academic;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView certificate;

  @NonNull
  public final AppCompatTextView jobAffiliationNumber;

  @NonNull
  public final AppCompatTextView jobTitle;

  @NonNull
  public final AppCompatTextView name;

  /**
   * This is the root view itself, not a separate child: bind fills it by casting rootView, not by
   * looking it up, so it can never be reported as missing.
   */
  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final AppCompatTextView rate;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView specialization;

  @NonNull
  public final AppCompatTextView specializationTitle;

  @NonNull
  public final AppCompatTextView university;

  /**
   * Holds the included layout's own bindings, so its children are reached as work.<field>, not as
   * fields of this class.
   */
  @NonNull
  public final PaginationBinding work;

  /**
   * Private, so every instance comes from bind, which has already proved that each argument was
   * found; the constructor itself checks nothing.
   */
  private ActivityProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView academic, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView certificate,
      @NonNull AppCompatTextView jobAffiliationNumber, @NonNull AppCompatTextView jobTitle,
      @NonNull AppCompatTextView name, @NonNull NestedScrollView nested,
      @NonNull CircleImageView photo, @NonNull AppCompatTextView rate,
      @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView specialization,
      @NonNull AppCompatTextView specializationTitle, @NonNull AppCompatTextView university,
      @NonNull PaginationBinding work) {
    this.rootView = rootView;
    this.academic = academic;
    this.appCompatImageView = appCompatImageView;
    this.back = back;
    this.certificate = certificate;
    this.jobAffiliationNumber = jobAffiliationNumber;
    this.jobTitle = jobTitle;
    this.name = name;
    this.nested = nested;
    this.photo = photo;
    this.rate = rate;
    this.shimmer = shimmer;
    this.specialization = specialization;
    this.specializationTitle = specializationTitle;
    this.university = university;
    this.work = work;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is
   * attached somewhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root it returns is the layout's own root, which
    // bind expects; parent, when given, still supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    // Each step stores its id before searching, so a break on the first null leaves id naming
    // exactly that view. Views are checked in this fixed order, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.academic;
      AppCompatTextView academic = ViewBindings.findChildViewById(rootView, id);
      if (academic == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.certificate;
      AppCompatImageView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.job_affiliation_number;
      AppCompatTextView jobAffiliationNumber = ViewBindings.findChildViewById(rootView, id);
      if (jobAffiliationNumber == null) {
        break missingId;
      }

      id = R.id.job_title;
      AppCompatTextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView; this
      // happens before photo is checked.
      NestedScrollView nested = (NestedScrollView) rootView;

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.rate;
      AppCompatTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.specialization;
      AppCompatTextView specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      id = R.id.specialization_title;
      AppCompatTextView specializationTitle = ViewBindings.findChildViewById(rootView, id);
      if (specializationTitle == null) {
        break missingId;
      }

      id = R.id.university;
      AppCompatTextView university = ViewBindings.findChildViewById(rootView, id);
      if (university == null) {
        break missingId;
      }

      id = R.id.work;
      View work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }
      // The included layout comes back as a plain View; passing it to PaginationBinding.bind
      // resolves that layout's own children.
      PaginationBinding binding_work = PaginationBinding.bind(work);

      return new ActivityProfileBinding((NestedScrollView) rootView, academic, appCompatImageView,
          back, certificate, jobAffiliationNumber, jobTitle, name, nested, photo, rate, shimmer,
          specialization, specializationTitle, university, binding_work);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a layout without rate fails with that entry's name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
