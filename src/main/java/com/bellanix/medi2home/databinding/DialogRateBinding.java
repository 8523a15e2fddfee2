/*
 * Holds typed references to the views of the dialog_rate layout: a ConstraintLayout root exposed
 * as background, a description text field, an image, a RatingBar named rate, a rateNow button and
 * a title. Both inflate overloads end in bind, which also accepts a root inflated elsewhere. bind
 * checks five child ids in turn. It returns a fully populated binding, or throws a
 * NullPointerException naming the first id absent from the layout.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatEditText description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RatingBar rate;

  @NonNull
  public final AppCompatButton rateNow;

  @NonNull
  public final AppCompatTextView title;

  private DialogRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatEditText description,
      @NonNull AppCompatImageView image, @NonNull RatingBar rate, @NonNull AppCompatButton rateNow,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.image = image;
    this.rate = rate;
    this.rateNow = rateNow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
    // against and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done below with addView.
    // Calling with attachToParent true and a null parent therefore fails at that addView.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. Lookups run
    // description, image, rate, rate_now, title: a layout with description and image but no rate
    // reports rate.
    missingId: {
      // background is the root itself, cast before any lookup, so a non-ConstraintLayout root
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.description;
      AppCompatEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rate;
      RatingBar rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_now;
      AppCompatButton rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRateBinding((ConstraintLayout) rootView, background, description, image,
          rate, rateNow, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
