/*
 * Thin wrappers over android.util.Log; info and i both log at info level.
 */
package com.melmevio.lesiter.log;

import android.util.Log;

public class AppLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
