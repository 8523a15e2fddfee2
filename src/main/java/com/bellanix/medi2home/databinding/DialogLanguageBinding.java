/*
 * Holds typed references to the views of the dialog_language layout: three radio buttons, arabic,
 * english and france, plus a confirm button, under a LinearLayoutCompat root. Both inflate
 * overloads end in bind, which looks up each child by id. bind returns a binding only when all
 * four are found; otherwise it throws, naming the first missing id. Unlike the bindings that
 * expose their root as background, this one keeps the root only privately, through getRoot.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton arabic;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatRadioButton english;

  @NonNull
  public final AppCompatRadioButton france;

  private DialogLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton arabic, @NonNull AppCompatButton confirm,
      @NonNull AppCompatRadioButton english, @NonNull AppCompatRadioButton france) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.confirm = confirm;
    this.english = english;
    this.france = france;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent provide layout parameters without adding the view.
    // The explicit addView that follows needs a non-null parent when attachment is requested.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. The
    // order is arabic, confirm, english, france, so a layout lacking both english and france
    // reports english.
    missingId: {
      id = R.id.arabic;
      AppCompatRadioButton arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.english;
      AppCompatRadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.france;
      AppCompatRadioButton france = ViewBindings.findChildViewById(rootView, id);
      if (france == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type fails
      // only once all ids are present.
      return new DialogLanguageBinding((LinearLayoutCompat) rootView, arabic, confirm, english,
          france);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
