/*
 * Shows a centered dialog over a transparent window background with two buttons: restore hands
 * control to the Listener given through setListener, and login only dismisses the dialog.
 */
package com.bellanix.medi2home.dialog.restore;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogRestoreAccountBinding;

import java.util.Objects;

public class RestoreAccountDialog extends Dialog {
  private Context context;

  public interface Listener {
    void onClickRestore();
  }

  private Listener listener;

  private DialogRestoreAccountBinding binding;

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  public RestoreAccountDialog(final Context context) {
    super(context);
    this.context = context;
    binding = DialogRestoreAccountBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());


    final WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
    // Only the width is sized, to 80% of the display: a 1080-pixel-wide screen gives 864.
    params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
    getWindow().setGravity(Gravity.CENTER);
    getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    // setListener must run before the dialog is shown, since this click calls the stored listener
    // directly.
    binding.restore.setOnClickListener(view -> {
      this.listener.onClickRestore();
    });
    binding.login.setOnClickListener(view -> RestoreAccountDialog.this.dismiss());

  }
}
