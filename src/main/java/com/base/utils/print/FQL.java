/*
 * Static helpers write each message to the Android log at info or error level.
 */
package com.base.utils.print;

import android.util.Log;

/**
 * Log lines under one fixed tag.
 */
public class FQL {

    public static final String TAG = "FQL";

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null" rather than passing null on.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
