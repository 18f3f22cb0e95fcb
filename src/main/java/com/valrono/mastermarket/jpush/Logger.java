package com.valrono.mastermarket.jpush;

import android.util.Log;

/**
 * Log output of the push setup, over android.util.Log.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
