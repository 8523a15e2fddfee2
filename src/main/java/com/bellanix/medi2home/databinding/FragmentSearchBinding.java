/*
 * Binds the fragment_search layout, which has a LinearLayoutCompat root, to typed fields for its
 * search input, buttons, list, scroll container and included pagination block. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by id in a fixed
 * sequence and builds the object only if all six are found. The pagination child is wrapped in its
 * own PaginationBinding, so its inner views are reached through that nested object.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final PaginationBinding pagination;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final AppCompatEditText searchInput;

  private FragmentSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView close, @NonNull NestedScrollView nested,
      @NonNull PaginationBinding pagination, @NonNull RecyclerView recycleView,
      @NonNull AppCompatImageView searchButton, @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.close = close;
    this.nested = nested;
    this.pagination = pagination;
    this.recycleView = recycleView;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself, so the root returned here is always the
    // layout's own root and can be passed straight to bind.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // This runs only on request, and parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out leaves the id of the failed view for the error
    // below.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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
      // This is built before the lookups that follow, so a missing recycle_view is found only
      // after the pagination binding has already been made.
      PaginationBinding binding_pagination = PaginationBinding.bind(pagination);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_button;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentSearchBinding((LinearLayoutCompat) rootView, close, nested,
          binding_pagination, recycleView, searchButton, searchInput);
    }
    // getResourceName gives the full name of the missing id, for example package:id/search_input,
    // which goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
