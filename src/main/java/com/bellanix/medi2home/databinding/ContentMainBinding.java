package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellanix.medi2home.R;

/**
 * Binds R.layout.content_main, the FrameLayout that holds the NavHostFragment
 * nav_host_fragment_activity_main. View binding does not bind fragments, so only the root is kept.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContentMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the root is the only view that can be missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentMainBinding((FrameLayout) rootView);
  }
}
