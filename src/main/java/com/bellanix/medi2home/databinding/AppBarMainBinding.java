/*
 * Binds the app_bar_main layout: an AdView, a toolbar with a title and search icon, a top
 * FrameLayout, a bottom navigation bar, and an included content section. The included section is
 * exposed as its own ContentMainBinding rather than as a plain View. inflate produces the tree and
 * bind gathers the children in a fixed order, throwing with the resource name of the first id it
 * cannot find. The root ConstraintLayout appears twice, as the private root and as the public
 * container field.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Refers to the same object as rootView, because bind fills it with the root itself rather than
   * with a searched child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A nested binding, so callers reach the included layout's views through this object's own
   * fields instead of through a View.
   */
  @NonNull
  public final ContentMainBinding included;

  @NonNull
  public final AppCompatTextView mainTitle;

  @NonNull
  public final BottomNavigationView navBottomView;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flTop,
      @NonNull ContentMainBinding included, @NonNull AppCompatTextView mainTitle,
      @NonNull BottomNavigationView navBottomView, @NonNull AppCompatImageView search,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
    this.flTop = flTop;
    this.included = included;
    this.mainTitle = mainTitle;
    this.navBottomView = navBottomView;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching, when asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because the child lookup only
      // looks below rootView. No null check is needed since rootView is @NonNull.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.included;
      // Found as a plain View because only its id is checked here. Its typed views are resolved by
      // the nested bind below.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included subtree is handed to ContentMainBinding.bind. The typed result, not the raw
      // View, is what the included field stores.
      ContentMainBinding binding_included = ContentMainBinding.bind(included);

      id = R.id.main_title;
      AppCompatTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nav_bottom_view;
      BottomNavigationView navBottomView = ViewBindings.findChildViewById(rootView, id);
      if (navBottomView == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields point at
      // the same ConstraintLayout.
      return new AppBarMainBinding((ConstraintLayout) rootView, adView, container, flTop,
          binding_included, mainTitle, navBottomView, search, toolbar);
    }
    // id holds the lookup that broke the block, and getResourceName turns it into the name shown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
