/*
 * Collects a star rating and an optional text from a centred dialog and passes both to a listener
 * once the rating is at least one star. One shared instance is kept in the static rateDialog, so
 * repeated getInstance calls for the same context reuse the live dialog. Dismiss, cancel, back
 * press and a successful submit each clear that field, so the next getInstance builds a fresh
 * dialog. setListener must be called before the rate button is pressed.
 */
package com.bellanix.medi2home.dialog.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogRateBinding;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.Objects;

public class RateDialog extends Dialog {

    /**
     * Shared by getInstance; null whenever no dialog is live.
     */
    public static RateDialog rateDialog;
    private Context context;
    private Listener listener;
    private DialogRateBinding binding;

    /**
     * While an instance is alive, the existing dialog is returned for the same context; another
     * (such as the screen rebuilt after a configuration change) gets a new dialog.
     */
    public static RateDialog getInstance(Context context){
        if (rateDialog == null || rateDialog.context != context){
            rateDialog = new RateDialog(context);
        }
        return rateDialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private RateDialog(Context context) {
        super(context);
        this.context = context;
        binding = DialogRateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        // Same sizing as the language dialog: 80% of the screen width.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);

        click();
    }

    private void click() {
        binding.rateNow.setOnClickListener(v -> validate());
    }

    private void validate() {
        String des = binding.description.getText().toString().trim();
        float rate = binding.rate.getRating();
        // A rating below one, such as 0 or 0.5, shows a toast and keeps the dialog open; the
        // description may be empty.
        if (rate < 1){
            ToolUtil.showLongToast(context.getString(R.string.field_required),context);
            return;
        }
        listener.onRate(rate, des);
        dismiss();
        rateDialog = null;
    }

    // Interface
    public interface Listener {
        void onRate(float rate, String des);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the shared instance lets getInstance build a new dialog next time instead of
        // returning a closed one.
        rateDialog = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rateDialog = null;
    }

    @Override
    public void cancel() {
        super.cancel();
        rateDialog = null;
    }
}
