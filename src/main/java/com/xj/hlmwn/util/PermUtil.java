/*
 * Requests runtime permissions through XXPermissions, first showing an explanation dialog through
 * DialogUtil. The outcome goes to a DataResultCallback as a Bundle whose "status" is 1 when every
 * permission is granted and 0 otherwise. When the permissions are already held, the callback fires
 * at once with status 1 and no dialog. hasPerm is a synchronous check that reports nothing through
 * callbacks.
 */
package com.xj.hlmwn.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.base.ui.DataResultAdapter;
import com.base.ui.DataResultCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermUtil {
    /**
     * The system request starts only from the dialog's onSuccess; the adapter overrides nothing
     * else, so this code reports no status for other dialog outcomes. The callback may be null, in
     * which case results are dropped.
     */
    public static void check(FragmentActivity activity, String title, String tip, DataResultCallback callback, String... perms) {
        if (!XXPermissions.isGranted(activity, perms)) {
            DialogUtil.showGeneralDialog(activity, title, tip, "", 1, "", "",
                    new DataResultAdapter<String>() {
                        @Override
                        public void onSuccess(String data) {
                            XXPermissions.with(activity)
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            // A partial grant reports status 0, the same as a
                                            // denial, so callers cannot tell the two apart.
                                            if (allGranted) {
                                                if (callback != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("status", 1);
                                                    callback.onSuccess(bundle);
                                                }
                                            } else {
                                                if (callback != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("status", 0);
                                                    callback.onSuccess(bundle);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            // For a permanent denial, status 0 is reported first
                                            // and then the app's permission settings page opens. A
                                            // change the user makes there is not reported through
                                            // this callback.
                                            if (doNotAskAgain) {
                                                if (callback != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("status", 0);
                                                    callback.onSuccess(bundle);
                                                }
                                                XXPermissions.startPermissionActivity(activity, permissions);
                                            } else {
                                                if (callback != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("status", 0);
                                                    callback.onSuccess(bundle);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
            );
        } else {
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                callback.onSuccess(bundle);
            }
        }
    }

    /**
     * Returns true for an empty array and stops at the first permission not granted.
     */
    public static boolean hasPerm(Context context, String[] perms) {
        for (String perm : perms) {
            if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
