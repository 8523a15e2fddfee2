/*
 * Holds typed references to the views of the dialog_restore_account layout: a ConstraintLayout
 * root exposed as background, login and restore buttons, and a title. Both inflate overloads end
 * in bind, which looks up the three children by id. bind returns a binding when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogRestoreAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatButton restore;

  @NonNull
  public final AppCompatTextView title;

  private DialogRestoreAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatButton login,
      @NonNull AppCompatButton restore, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.login = login;
    this.restore = restore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only lends layout parameters, and
    // the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_restore_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being looked up, so after a break it identifies the missing view. The order
    // is login, restore, title: if login and restore exist but title does not, the message names
    // title.
    missingId: {
      // The root is reused as background and cast before any lookup, so a wrong root type throws
      // ClassCastException first.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.restore;
      AppCompatButton restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRestoreAccountBinding((ConstraintLayout) rootView, background, login,
          restore, title);
    }
    // getResourceName renders the failing id as its package:type/entry name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
