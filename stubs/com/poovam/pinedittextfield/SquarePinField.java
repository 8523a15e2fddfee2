/*
 * Stand-in for com.poovam.pinedittextfield.SquarePinField (pin-edittext-field), which no registry
 * serves here. A plain AppCompatEditText: the OTP screen only sets, reads and flags its text, and
 * its layout gives it android: attributes only (no styleable of its own).
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The OTP code field, drawn as an ordinary text field.
 */
public class SquarePinField extends AppCompatEditText {

    public SquarePinField(Context context) {
        super(context);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
