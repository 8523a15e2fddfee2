/*
 * Reports whether the app currently holds the given runtime permission, using ContextCompat's
 * self-check.
 */
package com.bellanix.medi2home.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean isPermissionGranted(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
