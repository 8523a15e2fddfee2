/*
 * Binds the financial fragment layout, whose root is a NestedScrollView, to typed fields. inflate
 * builds the tree from R.layout.fragment_financial and passes the root to bind. Only one lookup is
 * needed, the pagination sub-view, which is handed to PaginationBinding.bind so callers get a
 * nested binding rather than a bare View. The nested field is the root itself.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentFinancialBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final PaginationBinding pagination;

  private FragmentFinancialBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nested, @NonNull PaginationBinding pagination) {
    this.rootView = rootView;
    this.nested = nested;
    this.pagination = pagination;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached below, and only then does
    // parent need to be non-null.
    View root = inflater.inflate(R.layout.fragment_financial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinancialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException instead of the missing-view error.
      NestedScrollView nested = (NestedScrollView) rootView;

      id = R.id.pagination;
      View pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }
      // The pagination field keeps this nested binding, not the found view itself.
      PaginationBinding binding_pagination = PaginationBinding.bind(pagination);

      return new FragmentFinancialBinding((NestedScrollView) rootView, nested,
          binding_pagination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
