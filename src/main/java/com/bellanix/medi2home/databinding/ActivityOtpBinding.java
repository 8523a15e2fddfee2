/*
 * Binds the one-time-code screen's layout, rooted in a FrameLayout, to typed references for its
 * seven required children. inflate loads R.layout.activity_otp and hands the root to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when none is null. It
 * otherwise throws naming the first missing id.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.poovam.pinedittextfield.SquarePinField;

/**
 * No field aliases the root here, so callers reach the FrameLayout only through getRoot.
 */
public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView resend;

  @NonNull
  public final LinearLayoutCompat resendLayout;

  /**
   * The code-entry field from the pinedittextfield library, looked up by id like the standard
   * widgets.
   */
  @NonNull
  public final SquarePinField squareField;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatButton verify;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private ActivityOtpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView resend, @NonNull LinearLayoutCompat resendLayout,
      @NonNull SquarePinField squareField, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView timer, @NonNull AppCompatButton verify) {
    this.rootView = rootView;
    this.back = back;
    this.resend = resend;
    this.resendLayout = resendLayout;
    this.squareField = squareField;
    this.text = text;
    this.timer = timer;
    this.verify = verify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the FrameLayout root that bind casts; attaching
    // happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, since the final step casts it.
   */
  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // If the layout lacked timer, five lookups would succeed and the sixth would break with id set
    // to R.id.timer; verify would not be looked up, and the message would name timer only.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.resend;
      AppCompatTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_layout;
      LinearLayoutCompat resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.squareField;
      SquarePinField squareField = ViewBindings.findChildViewById(rootView, id);
      if (squareField == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.verify;
      AppCompatButton verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ActivityOtpBinding((FrameLayout) rootView, back, resend, resendLayout, squareField,
          text, timer, verify);
    }
    // Resolves the failed id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
