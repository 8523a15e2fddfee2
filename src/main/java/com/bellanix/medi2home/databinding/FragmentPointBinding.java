/*
 * Gives typed references to the five required child views of the fragment_point layout, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks each view up by id in a
 * fixed order and builds the binding only if all of them are found. A missing view stops the
 * lookups and raises a NullPointerException that names that view's resource id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatButton exchange;

  @NonNull
  public final AppCompatTextView pointText;

  @NonNull
  public final AppCompatTextView points;

  private FragmentPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balance, @NonNull CardView cardView,
      @NonNull AppCompatButton exchange, @NonNull AppCompatTextView pointText,
      @NonNull AppCompatTextView points) {
    this.rootView = rootView;
    this.balance = balance;
    this.cardView = cardView;
    this.exchange = exchange;
    this.pointText = pointText;
    this.points = points;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root, and parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_point, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips construction, while id keeps the value
    // that failed. For example, if balance and cardView are found but exchange is not, the message
    // names exchange and points is never searched for.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.exchange;
      AppCompatButton exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.point_text;
      AppCompatTextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.points;
      AppCompatTextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, and any other root throws
      // ClassCastException.
      return new FragmentPointBinding((ConstraintLayout) rootView, balance, cardView, exchange,
          pointText, points);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
