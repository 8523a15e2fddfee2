/*
 * Holds typed references to the views of the dialog_delete_reasons layout: a LinearLayoutCompat
 * root, a confirm button, a reason text field and a reasons RecyclerView. Both inflate overloads
 * end in bind, and bind can also be called directly on a root that is already inflated. bind looks
 * up each required child by id. It returns a binding with every reference set, or throws, naming
 * the first id it could not find.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogDeleteReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatEditText reason;

  @NonNull
  public final RecyclerView reasons;

  private DialogDeleteReasonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat background, @NonNull AppCompatButton confirm,
      @NonNull AppCompatEditText reason, @NonNull RecyclerView reasons) {
    this.rootView = rootView;
    this.background = background;
    this.confirm = confirm;
    this.reason = reason;
    this.reasons = reasons;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, because no parent
    // layout parameters can be generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters.
    // Attachment, when requested, is done explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteReasonsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id looked up, so breaking out leaves it naming the first
    // missing view. Checks run confirm, reason, reasons: if confirm is found but reason is absent,
    // the message names reason.
    missingId: {
      // The root doubles as background, so a root that is not a LinearLayoutCompat fails here with
      // a ClassCastException before any id check.
      LinearLayoutCompat background = (LinearLayoutCompat) rootView;

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatEditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reasons;
      RecyclerView reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      return new DialogDeleteReasonsBinding((LinearLayoutCompat) rootView, background, confirm,
          reason, reasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
