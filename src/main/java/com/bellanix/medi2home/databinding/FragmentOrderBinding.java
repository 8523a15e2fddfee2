/*
 * Gives typed access to the views of the fragment_order layout, so callers do not have to look
 * each one up by hand. Both inflate methods build the view tree and pass it to bind, and bind can
 * also take a tree that is already inflated. bind finds each required child by id and wraps the
 * included pagination layout in its own PaginationBinding. It builds the object only when every
 * view is present; otherwise it throws, naming the first id it could not find.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView historyTitle;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final PaginationBinding pagination;

  /**
   * This is the same object as rootView, because bind takes it from the root by cast rather than
   * by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView task;

  @NonNull
  public final AppCompatTextView taskTitle;

  private FragmentOrderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView historyTitle, @NonNull NestedScrollView nested,
      @NonNull PaginationBinding pagination, @NonNull SwipeRefreshLayout refresh,
      @NonNull ShimmerFrameLayout shimmer, @NonNull RecyclerView task,
      @NonNull AppCompatTextView taskTitle) {
    this.rootView = rootView;
    this.historyTitle = historyTitle;
    this.nested = nested;
    this.pagination = pagination;
    this.refresh = refresh;
    this.shimmer = shimmer;
    this.task = task;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params, and attaching happens
    // below only when asked for. If attachToParent is true, parent must not be null, or the call
    // to addView fails.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id holds the first view that was
    // missing. Because the lookups run in this fixed order, the first gap in this order is the one
    // reported.
    missingId: {
      id = R.id.history_title;
      AppCompatTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.pagination;
      View pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }
      // The pagination child is an included layout, so its own inner views are found by
      // PaginationBinding.bind.
      PaginationBinding binding_pagination = PaginationBinding.bind(pagination);

      // findChildViewById searches only below the root, so the refresh layout, which is the root,
      // is cast instead. A root of any other type throws ClassCastException here.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.task;
      RecyclerView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      id = R.id.task_title;
      AppCompatTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new FragmentOrderBinding((SwipeRefreshLayout) rootView, historyTitle, nested,
          binding_pagination, refresh, shimmer, task, taskTitle);
    }
    // This turns the numeric id into its full resource name, in the form package:id/shimmer, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
