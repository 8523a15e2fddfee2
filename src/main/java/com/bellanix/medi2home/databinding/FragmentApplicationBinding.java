/*
 * Holds typed references to the views of the fragment_application layout under a
 * LinearLayoutCompat root: a backToHome text, cancel, location and send buttons, details and price
 * text fields, and a Spinner. Both inflate overloads end in bind, which also wraps a root inflated
 * elsewhere. bind looks up seven children by id and constructs the binding only after all are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The root has no
 * public field and is reached through getRoot.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView backToHome;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatEditText details;

  @NonNull
  public final AppCompatButton location;

  @NonNull
  public final AppCompatEditText price;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final Spinner spinner;

  private FragmentApplicationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView backToHome, @NonNull AppCompatButton cancel,
      @NonNull AppCompatEditText details, @NonNull AppCompatButton location,
      @NonNull AppCompatEditText price, @NonNull AppCompatButton send, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.backToHome = backToHome;
    this.cancel = cancel;
    this.details = details;
    this.location = location;
    this.price = price;
    this.send = send;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only contributes layout parameters.
    // The addView below is how attachment happens, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was absent. The order
    // is back_to_home, cancel, details, location, price, send, spinner. With the first four
    // present and price missing, the message names price even if send or spinner are also gone.
    missingId: {
      id = R.id.back_to_home;
      AppCompatTextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatEditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayoutCompat fails here with a ClassCastException.
      return new FragmentApplicationBinding((LinearLayoutCompat) rootView, backToHome, cancel,
          details, location, price, send, spinner);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
