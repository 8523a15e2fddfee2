package com.bellanix.medi2home.dialog.wait;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentWaitBinding;

import java.util.Objects;

/**
 * Spinner over a transparent window, shown while a request runs. Taps outside do not close it;
 * back does. show and dismiss may be called in any state.
 */
public class WaitDialog extends Dialog {
    private final Context context;

    public WaitDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentWaitBinding binding = FragmentWaitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.transparent);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing once the owning activity is finishing or destroyed, since its window is gone.
     */
    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
            return;
        super.show();
    }

    /**
     * Callers dismiss after every request, shown or not. A dialog whose window has already gone
     * with its activity is only dropped.
     */
    @Override
    public void dismiss() {
        if (!isShowing())
            return;
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity)
                return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
