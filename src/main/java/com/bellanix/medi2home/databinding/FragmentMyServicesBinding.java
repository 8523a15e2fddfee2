/*
 * Binds the my services fragment layout, rooted at a ConstraintLayout, to two typed fields: a
 * confirm button and a service list. inflate builds the tree from R.layout.fragment_my_services
 * and passes the root to bind, which looks up both children by ID in order and returns an
 * immutable holder, or throws naming the first missing ID.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentMyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RecyclerView service;

  private FragmentMyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull RecyclerView service) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.service = service;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyServicesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // confirm is looked up before service; if both are absent, id stays R.id.confirm and the error
    // names confirm.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.service;
      RecyclerView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new FragmentMyServicesBinding((ConstraintLayout) rootView, confirm, service);
    }
    // Only reached through a break; getResourceName turns the failed id into its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
