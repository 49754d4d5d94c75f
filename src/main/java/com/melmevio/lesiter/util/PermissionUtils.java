package com.melmevio.lesiter.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // With no permissions given, the loop never runs: lacksPermissions returns false and
        // isPermissionGranted returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean isPermissionGranted(Context context, String... permissions) {
        return !lacksPermissions(context, permissions);
    }
}
