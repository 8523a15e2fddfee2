package com.bellanix.medi2home.dialog.wait;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentWaitBinding;

import java.util.Objects;

/**
 * Spinner over a transparent window, shown while a request runs. Taps outside do not close it;
 * back does.
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentWaitBinding binding = FragmentWaitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.transparent);
        setCanceledOnTouchOutside(false);
    }
}
