package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

/**
 * Binds R.layout.pagination: a paged list (recycleView) with the next-page loader (wait) under a
 * LinearLayout root. Included by several screens under the ids pagination, work and notifications.
 */
public final class PaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ProgressBar wait;

  private PaginationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycleView,
      @NonNull ProgressBar wait) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.wait = wait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view, and ClassCastException if the root
   * is not a LinearLayout.
   */
  @NonNull
  public static PaginationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID to report it.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.wait;
      ProgressBar wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      return new PaginationBinding((LinearLayout) rootView, recycleView, wait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
