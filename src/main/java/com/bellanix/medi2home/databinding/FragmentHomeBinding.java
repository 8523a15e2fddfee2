/*
 * Binds the home fragment layout, rooted at a SwipeRefreshLayout, to typed fields: a ViewPager
 * with its TabLayout, a scroll container, the new orders list and its title, a reservation title,
 * a shimmer placeholder and an included pagination block. inflate builds the tree from
 * R.layout.fragment_home and passes the root to bind. bind resolves eight children by ID in a
 * fixed order, wraps the pagination sub-view in its own PaginationBinding, and reuses the root as
 * the refresh field, so refresh and getRoot() return the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.bellanix.medi2home.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewPager myPager;

  @NonNull
  public final TabLayout myTabLayout;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView newOrders;

  @NonNull
  public final AppCompatTextView newOrdersTitle;

  @NonNull
  public final PaginationBinding pagination;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView reservationTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields of a returned binding
   * are non-null.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ViewPager myPager,
      @NonNull TabLayout myTabLayout, @NonNull NestedScrollView nested,
      @NonNull RecyclerView newOrders, @NonNull AppCompatTextView newOrdersTitle,
      @NonNull PaginationBinding pagination, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatTextView reservationTitle, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.myPager = myPager;
    this.myTabLayout = myTabLayout;
    this.nested = nested;
    this.newOrders = newOrders;
    this.newOrdersTitle = newOrdersTitle;
    this.pagination = pagination;
    this.refresh = refresh;
    this.reservationTitle = reservationTitle;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in the written order and stop at the first null. For example, if both nested
    // and shimmer are missing, the block breaks at nested, so the error names nested and shimmer
    // is never looked up.
    missingId: {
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

      id = R.id.new_orders;
      RecyclerView newOrders = ViewBindings.findChildViewById(rootView, id);
      if (newOrders == null) {
        break missingId;
      }

      id = R.id.new_orders_title;
      AppCompatTextView newOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOrdersTitle == null) {
        break missingId;
      }

      id = R.id.pagination;
      View pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }
      // This nested binding is built before the later lookups; if reservation_title or shimmer is
      // then missing, it is dropped along with the other found views and the method throws.
      PaginationBinding binding_pagination = PaginationBinding.bind(pagination);

      // refresh needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.reservation_title;
      AppCompatTextView reservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (reservationTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, myPager, myTabLayout, nested,
          newOrders, newOrdersTitle, binding_pagination, refresh, reservationTitle, shimmer);
    }
    // Reached only through a break, with id holding the ID that failed; getResourceName turns it
    // into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
