/*
 * Holds typed references to the views of the dialog_select_user_type layout under a
 * ConstraintLayout root: client and serviceProvider containers, a selectLayout container, a
 * confirm button and a title. Both inflate overloads end in bind, which can also wrap an already
 * inflated root. bind looks up five children by id and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id. The root is not
 * exposed as a separate field and is reachable only through getRoot.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogSelectUserTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat client;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final LinearLayoutCompat selectLayout;

  @NonNull
  public final LinearLayoutCompat serviceProvider;

  @NonNull
  public final AppCompatTextView title;

  private DialogSelectUserTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat client, @NonNull AppCompatButton confirm,
      @NonNull LinearLayoutCompat selectLayout, @NonNull LinearLayoutCompat serviceProvider,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.client = client;
    this.confirm = confirm;
    this.selectLayout = selectLayout;
    this.serviceProvider = serviceProvider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved and ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent generate layout parameters without adding the view.
    // Attachment happens below through addView, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_select_user_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserTypeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so after a break it names the missing view. Order is
    // client, confirm, select_layout, service_provider, title: if client and confirm exist but
    // select_layout is absent, select_layout is reported even if later ids are also missing.
    missingId: {
      id = R.id.client;
      LinearLayoutCompat client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayoutCompat selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.service_provider;
      LinearLayoutCompat serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a wrong root
      // type surfaces here rather than earlier.
      return new DialogSelectUserTypeBinding((ConstraintLayout) rootView, client, confirm,
          selectLayout, serviceProvider, title);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
