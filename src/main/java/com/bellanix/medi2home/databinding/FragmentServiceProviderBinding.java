/*
 * Maps the fragment_service_provider layout onto typed fields: a text view, four buttons and an
 * inner LinearLayoutCompat, all under a LinearLayoutCompat root. The inflate overloads create the
 * tree without attaching it, attach it only on request, and then call bind. bind looks up each of
 * the six children by id in declaration order. It constructs the binding only when none of them is
 * missing, and otherwise reports the first missing id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentServiceProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView backToHome;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton chat;

  @NonNull
  public final AppCompatButton finish;

  /**
   * This view is found by a child lookup, so it is a view below the root and never the root
   * itself, even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final AppCompatButton track;

  private FragmentServiceProviderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView backToHome, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton chat, @NonNull AppCompatButton finish,
      @NonNull LinearLayoutCompat linear, @NonNull AppCompatButton track) {
    this.rootView = rootView;
    this.backToHome = backToHome;
    this.cancel = cancel;
    this.chat = chat;
    this.finish = finish;
    this.linear = linear;
    this.track = track;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree, so bind gets the layout's root,
    // and parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_service_provider, parent, false);
    if (attachToParent) {
      // This fails if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceProviderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block. Because id is updated before every
    // search, it always holds the view that was not found.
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

      id = R.id.chat;
      AppCompatButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.finish;
      AppCompatButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.track;
      AppCompatButton track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      // The cast ties the binding to a layout whose root is a LinearLayoutCompat, and a different
      // root type throws ClassCastException.
      return new FragmentServiceProviderBinding((LinearLayoutCompat) rootView, backToHome, cancel,
          chat, finish, linear, track);
    }
    // This converts the id to its resource name, so the message reads like "Missing required view
    // with ID: package:id/track".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
