/*
 * Binds the client fragment layout, whose root is a LinearLayoutCompat, to typed fields: a list of
 * applications, a back-to-home text, a bottom settings row, an inner linear row and three buttons.
 * inflate turns R.layout.fragment_client into a view tree and passes its root to bind. bind
 * resolves each child by ID in a fixed order and returns an immutable holder, or throws naming the
 * first ID it could not find. Callers reach the views through the public final fields and the root
 * through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView applications;

  @NonNull
  public final AppCompatTextView backToHome;

  @NonNull
  public final LinearLayoutCompat bottomSettings;

  @NonNull
  public final AppCompatButton chat;

  @NonNull
  public final AppCompatButton finish;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final AppCompatButton track;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * returned binding is null.
   */
  private FragmentClientBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView applications, @NonNull AppCompatTextView backToHome,
      @NonNull LinearLayoutCompat bottomSettings, @NonNull AppCompatButton chat,
      @NonNull AppCompatButton finish, @NonNull LinearLayoutCompat linear,
      @NonNull AppCompatButton track) {
    this.rootView = rootView;
    this.applications = applications;
    this.backToHome = backToHome;
    this.bottomSettings = bottomSettings;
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
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the root take layout
    // params from parent; the view is added by hand only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in the order written and stop at the first null. For example, if chat and track
    // are both absent, the loop breaks at chat with id set to R.id.chat, track is never looked up,
    // and the message reports chat.
    missingId: {
      id = R.id.applications;
      RecyclerView applications = ViewBindings.findChildViewById(rootView, id);
      if (applications == null) {
        break missingId;
      }

      id = R.id.back_to_home;
      AppCompatTextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.bottom_settings;
      LinearLayoutCompat bottomSettings = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettings == null) {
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

      // The cast assumes the layout's top view is a LinearLayoutCompat; any other type fails here
      // with ClassCastException, after all lookups have passed.
      return new FragmentClientBinding((LinearLayoutCompat) rootView, applications, backToHome,
          bottomSettings, chat, finish, linear, track);
    }
    // Reached only through a break, when id still holds the ID that failed; getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
