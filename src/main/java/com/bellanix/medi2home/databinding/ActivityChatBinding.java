/*
 * Binds the chat screen's layout to typed fields so callers reach each child view without looking
 * it up themselves. An instance comes either from inflate, which inflates activity_chat and hands
 * the result to bind, or from bind called directly on a view that is already inflated. bind finds
 * all twelve named children under the root. Only when every lookup succeeds does it call the
 * private constructor, so a finished binding never holds a null field. A missing child stops
 * binding with an exception that names its resource.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat constraintLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView fullName;

  @NonNull
  public final CircleImageView image;

  /**
   * Typed as plain View, so callers get only the base View methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final AppCompatImageView phone;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatImageView recordVoiceOrSend;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so bind is the only way in; bind passes each view only after checking it is non-null,
   * which is what the NonNull marks on these fields rest on.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull LinearLayoutCompat constraintLayout, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView fullName, @NonNull CircleImageView image, @NonNull View line,
      @NonNull AppCompatEditText message, @NonNull RecyclerView messages,
      @NonNull AppCompatImageView phone, @NonNull AppCompatImageView photo,
      @NonNull AppCompatImageView recordVoiceOrSend, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.fullName = fullName;
    this.image = image;
    this.line = line;
    this.message = message;
    this.messages = messages;
    this.phone = phone;
    this.photo = photo;
    this.recordVoiceOrSend = recordVoiceOrSend;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the parent only supplies layout params;
    // attaching is done by hand below so that inflate works on the layout root itself and not on
    // the parent LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still holds the
      // view that was not found; with back present but constraintLayout missing, the second break
      // exits with id equal to R.id.constraintLayout.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayoutCompat constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.full_name;
      AppCompatTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.record_voice_or_send;
      AppCompatImageView recordVoiceOrSend = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceOrSend == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityChatBinding((ConstraintLayout) rootView, back, constraintLayout, date,
          fullName, image, line, message, messages, phone, photo, recordVoiceOrSend, topBar);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view, for example record_voice_or_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
