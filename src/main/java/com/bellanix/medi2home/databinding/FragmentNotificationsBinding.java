/*
 * Binds the notifications fragment layout, rooted at a SwipeRefreshLayout, to typed fields.
 * inflate builds the tree from R.layout.fragment_notifications and passes the root to bind. bind
 * looks up the nested scroll container, then the notifications sub-view, which it wraps in a
 * PaginationBinding, and reuses the root as the refresh field. A returned binding always has every
 * field set; otherwise bind throws naming the first missing ID.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final PaginationBinding notifications;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nested, @NonNull PaginationBinding notifications,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.nested = nested;
    this.notifications = notifications;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the root; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // nested is looked up first, so if both nested and notifications are missing, the error
      // names nested.
      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      // The notifications field holds this PaginationBinding built from the found view, not the
      // raw View.
      PaginationBinding binding_notifications = PaginationBinding.bind(notifications);

      // refresh is the root itself, so no lookup is done; the cast throws ClassCastException if
      // the root is another type.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      return new FragmentNotificationsBinding((SwipeRefreshLayout) rootView, nested,
          binding_notifications, refresh);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
