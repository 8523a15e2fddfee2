/*
 * Binds the location screen's layout: a ConstraintLayout root holding a MapView, a back button, a
 * confirm button, a my_location card and an image view named appCompatImageView2. inflate builds
 * activity_location and passes it to bind. bind checks those five ids in order and only then
 * builds the binding; a missing one ends in an exception naming it.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.google.android.gms.maps.MapView;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Only a reference to the map view is kept; nothing here forwards activity lifecycle calls to
   * it, so that stays with the caller.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView myLocation;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageButton back,
      @NonNull AppCompatButton confirm, @NonNull MapView map, @NonNull CardView myLocation) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.back = back;
    this.confirm = confirm;
    this.map = map;
    this.myLocation = myLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first check; if this view is missing, the exception names appCompatImageView2 even
      // when later ids are missing too.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.map;
      // Typed as MapView, so a view with id map of another class fails with a ClassCastException
      // at this assignment and never reaches the null check.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.my_location;
      CardView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      return new ActivityLocationBinding((ConstraintLayout) rootView, appCompatImageView2, back,
          confirm, map, myLocation);
    }
    // Builds the message from the resource name of the missing id, for instance one ending in
    // id/my_location when only the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
