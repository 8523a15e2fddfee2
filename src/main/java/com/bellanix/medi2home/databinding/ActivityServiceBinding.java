/*
 * Binds the views of the activity_service layout: a tab layout with a pager, a shimmer
 * placeholder, labels and an included pagination section, all under a swipe-to-refresh root.
 * inflate builds the tree and passes the root to bind. bind resolves each child by id, binds the
 * included layout as a PaginationBinding, reuses the root as the refresh field, and constructs the
 * immutable holder.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bellanix.medi2home.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final ViewPager myPager;

  @NonNull
  public final TabLayout myTabLayout;

  /**
   * Found as a child by id here, unlike the profile layout, where nested is the root itself.
   */
  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final AppCompatTextView nurseText;

  @NonNull
  public final PaginationBinding pagination;

  /**
   * Refers to the same object that getRoot returns, so refresh and the root are one view.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView service;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ActivityServiceBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatImageButton back, @NonNull ViewPager myPager,
      @NonNull TabLayout myTabLayout, @NonNull NestedScrollView nested,
      @NonNull AppCompatTextView nurseText, @NonNull PaginationBinding pagination,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatTextView service,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.back = back;
    this.myPager = myPager;
    this.myTabLayout = myTabLayout;
    this.nested = nested;
    this.nurseText = nurseText;
    this.pagination = pagination;
    this.refresh = refresh;
    this.service = service;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the result is always the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    // The id is recorded before each search so that a break reports the view that failed; the
    // checks run in the order shown.
    missingId: {
      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.my_pager;
      ViewPager myPager = ViewBindings.findChildViewById(rootView, id);
      if (myPager == null) {
        break missingId;
      }

      id = R.id.my_tab_layout;
      TabLayout myTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTabLayout == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.nurse_text;
      AppCompatTextView nurseText = ViewBindings.findChildViewById(rootView, id);
      if (nurseText == null) {
        break missingId;
      }

      id = R.id.pagination;
      View pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }
      // The included layout's children are resolved by PaginationBinding.bind, so this binding
      // only confirms that the include itself is present.
      PaginationBinding binding_pagination = PaginationBinding.bind(pagination);

      // The cast takes the place of a lookup and throws ClassCastException if the root is not a
      // SwipeRefreshLayout; it runs before service and shimmer are checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.service;
      AppCompatTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ActivityServiceBinding((SwipeRefreshLayout) rootView, back, myPager, myTabLayout,
          nested, nurseText, binding_pagination, refresh, service, shimmer);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
