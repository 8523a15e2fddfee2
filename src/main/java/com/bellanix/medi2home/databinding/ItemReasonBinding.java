package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.bellanix.medi2home.R;

/**
 * Binds R.layout.item_reason, whose root is the AppCompatRadioButton select itself: the reason's
 * text and its checked state.
 */
public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton select;

  private ItemReasonBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton select) {
    this.rootView = rootView;
    this.select = select;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // The layout is a single radio button, so there is nothing below the root to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // select and rootView are the same object. A root that is not an AppCompatRadioButton fails
    // with ClassCastException.
    AppCompatRadioButton select = (AppCompatRadioButton) rootView;

    return new ItemReasonBinding((AppCompatRadioButton) rootView, select);
  }
}
