/*
 * Binds the chats fragment layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_chats and hands its root to bind, which looks up the one required child, the
 * chats RecyclerView, and returns an immutable holder. The root is itself a SwipeRefreshLayout, so
 * getRoot() and the refresh field return the same object.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView chats;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentChatsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView chats,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.chats = chats;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.chats;
      RecyclerView chats = ViewBindings.findChildViewById(rootView, id);
      if (chats == null) {
        break missingId;
      }

      // No lookup is needed here because refresh is the root itself; the cast throws
      // ClassCastException if bind is given a root of another type.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      return new FragmentChatsBinding((SwipeRefreshLayout) rootView, chats, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
