/*
 * Binds a layout whose root is a FrameLayout holding a single ProgressBar under R.id.avi. Both
 * inflate overloads end in bind, which throws if that bar is absent, so avi is never null in a
 * built binding.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar avi;

  private FragmentWaitBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar avi) {
    this.rootView = rootView;
    this.avi = avi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the FrameLayout itself rather than the parent; addView
    // attaches it afterward when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID to report it.
    int id;
    missingId: {
      id = R.id.avi;
      ProgressBar avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is any other layout type.
      return new FragmentWaitBinding((FrameLayout) rootView, avi);
    }
    // Reached only through the break, so id is R.id.avi, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
