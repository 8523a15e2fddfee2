/*
 * Binds the suggestion layout, whose root is a ConstraintLayout, to six typed views: a background
 * image, a confirm button, two editable text fields and two text views. Both inflate overloads end
 * in bind, which looks up each ID in field order and throws on the first one absent, so a built
 * binding never holds a null view.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgSuggestion;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * order and suggestion are AppCompatEditText, while orderText and suggestionText are
   * AppCompatTextView. If the layout swapped these IDs between the two kinds, the assignments in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText order;

  @NonNull
  public final AppCompatTextView orderText;

  @NonNull
  public final AppCompatEditText suggestion;

  @NonNull
  public final AppCompatTextView suggestionText;

  /**
   * Private, so only bind builds it. order and suggestion share a type, as do orderText and
   * suggestionText, so swapping either pair in the call from bind would still compile.
   */
  private FragmentSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgSuggestion, @NonNull AppCompatButton confirm,
      @NonNull AppCompatEditText order, @NonNull AppCompatTextView orderText,
      @NonNull AppCompatEditText suggestion, @NonNull AppCompatTextView suggestionText) {
    this.rootView = rootView;
    this.bgSuggestion = bgSuggestion;
    this.confirm = confirm;
    this.order = order;
    this.orderText = orderText;
    this.suggestion = suggestion;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's own root rather than the parent; attaching is
    // done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to report it.
    int id;
    // The first failed lookup breaks out with id naming it. For example, a layout lacking both
    // confirm and order is reported as missing confirm, because confirm is checked first.
    missingId: {
      id = R.id.bg_suggestion;
      AppCompatImageView bgSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (bgSuggestion == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.order;
      AppCompatEditText order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_text;
      AppCompatTextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.suggestion;
      AppCompatEditText suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      AppCompatTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentSuggestionBinding((ConstraintLayout) rootView, bgSuggestion, confirm,
          order, orderText, suggestion, suggestionText);
    }
    // Converts the failed numeric ID into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
