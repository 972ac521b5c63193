/*
 * Stand-in for the old support library class of this name, written from the calls in the ARouter
 * 1.5.2 bytecode (launcher._ARouter, facade.Postcard); it hands on to androidx.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
        super();
    }

    /** Called by _ARouter when navigating without a request code. */
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    /** Called by _ARouter when navigating with a request code from an Activity. */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode,
                                              Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
