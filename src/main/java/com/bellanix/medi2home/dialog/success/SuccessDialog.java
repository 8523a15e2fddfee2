package com.bellanix.medi2home.dialog.success;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogSuccessBinding;

import java.util.Objects;

/**
 * A single shared instance is kept in a static field. Dismiss, cancel and back clear it, so the
 * next getInstance builds a fresh dialog; so does a call from another screen.
 */
public class SuccessDialog extends Dialog {
  private static SuccessDialog successDialog;
  private Listener listener;
  private Context context;

  private DialogSuccessBinding binding;

  /**
   * The held instance is reused only for the same context; another (such as the screen rebuilt
   * after a configuration change) gets a new dialog. Every call resets the content to its
   * defaults, so set the title, message and button after this call.
   */
  public static SuccessDialog getInstance(final Context context) {
    if (successDialog == null || successDialog.context != context)
      successDialog = new SuccessDialog(context);
    successDialog.setEmpty();
    return successDialog;
  }

  public void setCancelableFalse() {
    setCancelable(false);
  }

  /**
   * Defaults are the success icon, a hidden title, an empty message and a white "done" button.
   */
  private void setEmpty() {
    binding.image.setImageResource(R.drawable.ic_success);
    binding.title.setText("");
    binding.title.setVisibility(View.GONE);
    binding.message.setText("");
    binding.confirm.setText(getContext().getString(R.string.done));
    binding.confirm.setTextColor(getContext().getColor(R.color.white));
    binding.confirm.setBackgroundResource(R.drawable.bg_button);
  }

  /**
   * ColorId is a color resource id, resolved through getColor.
   */
  public void setTitle(final String title, final int ColorId) {
    binding.title.setText(title);
    binding.title.setTextColor(getContext().getColor(ColorId));
    binding.title.setVisibility(View.VISIBLE);
  }

  public void setMessage(final String message, final int ColorId) {
    binding.message.setText(message);
    binding.message.setTextColor(getContext().getColor(ColorId));
  }

  public void setImage(int imageId) {
    binding.image.setImageResource(imageId);
  }

  public void setImage(Drawable image) {
    binding.image.setImageDrawable(image);
  }

  /**
   * ColorBG goes to setBackgroundResource, so it is a resource id, not a color value.
   */
  public void setButton(final String text, final int ColorId, final int ColorBG) {
    binding.confirm.setText(text);
    binding.confirm.setTextColor(getContext().getColor(ColorId));
    binding.confirm.setBackgroundResource(ColorBG);
  }

  public interface Listener {
    void onClickDone();
  }

  private SuccessDialog(@NonNull final Context context) {
    super(context);
    this.context = context;
    binding = DialogSuccessBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    final WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
    params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
    getWindow().setGravity(Gravity.CENTER);
    getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    setClick();
  }

  private void setClick() {
    // A listener must be set before confirm is tapped.
    binding.confirm.setOnClickListener(view -> {
      listener.onClickDone();
      dismiss();
      successDialog = null;
    });

  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Clearing the field stops getInstance from handing back a closed dialog.
    successDialog = null;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    successDialog = null;
  }

  @Override
  public void cancel() {
    super.cancel();
    successDialog = null;
  }

}
