/*
 * Part of the stand-in for the XXPermissions library (com.hjq.permissions), written from this
 * app's calls: the headless fragment that makes one system permission request, reports the
 * answer to the callback and removes itself.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestFragment extends Fragment {

    static final String TAG_PREFIX = "com.hjq.permissions.PermissionRequestFragment:";

    /** Request code this fragment passes to requestPermissions (must fit in 16 bits). */
    public static final int REQUEST_CODE = 0x5A5;

    private List<String> allPermissions;
    private List<String> missingPermissions;
    private OnPermissionCallback callback;
    private boolean requested;

    /** Public no-argument constructor, as the fragment framework requires. */
    public PermissionRequestFragment() {
    }

    void setRequest(List<String> all, List<String> missing, OnPermissionCallback callback) {
        this.allPermissions = new ArrayList<>(all);
        this.missingPermissions = new ArrayList<>(missing);
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null || missingPermissions == null) {
            // Recreated by the framework (e.g. after a configuration change): the callback is
            // gone, so there is nobody to report to.
            removeSelf();
            return;
        }
        if (!requested) {
            requested = true;
            requestPermissions(missingPermissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        FragmentActivity activity = getActivity();
        OnPermissionCallback cb = callback;
        List<String> all = allPermissions;
        List<String> missing = missingPermissions;
        callback = null;
        removeSelf();
        if (cb == null || all == null || missing == null) {
            return;
        }

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            if (!missing.contains(permission)) {
                granted.add(permission); // granted before the request
                continue;
            }
            int result = PackageManager.PERMISSION_DENIED;
            if (permissions != null && grantResults != null) {
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (permission.equals(permissions[i])) {
                        result = grantResults[i];
                        break;
                    }
                }
            }
            // A permission missing from the answer (e.g. a cancelled request) counts as denied.
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }

        if (!granted.isEmpty()) {
            cb.onGranted(XXPermissions.unmodifiable(granted), denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            if (activity != null) {
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        doNotAskAgain = true;
                        break;
                    }
                }
            }
            cb.onDenied(XXPermissions.unmodifiable(denied), doNotAskAgain);
        }
    }

    private void removeSelf() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isDestroyed()) {
            return;
        }
        try {
            fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // Inside another transaction (e.g. during onCreate): remove it a little later.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
