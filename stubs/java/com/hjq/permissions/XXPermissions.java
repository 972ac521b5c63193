/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), written from this app's calls
 * (util/PermUtil): isGranted, with(FragmentActivity).permission(...).request(callback) and
 * startPermissionActivity. Runtime permissions only, asked through a headless fragment.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Starts a request on behalf of the given activity. */
    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /** Adds permissions to ask for; may be called more than once, duplicates are dropped. */
    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    /**
     * Asks the system for every requested permission that is not yet granted and reports the
     * answer: onGranted(granted, all) when any permission ends up granted (all is true only when
     * every one is) and then onDenied(denied, doNotAskAgain) when any is denied. When nothing is
     * missing, onGranted(all permissions, true) is called at once, synchronously. Nothing is
     * reported when the activity is finishing or destroyed.
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(all, true);
            }
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.setRequest(all, missing, callback);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = PermissionRequestFragment.TAG_PREFIX + System.identityHashCode(fragment);
        try {
            // Synchronous, so the system request has been made when request() returns.
            fragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // Called while the fragment manager is executing transactions: add it later.
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    /** True when every given permission is granted (also true for none). */
    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings (Settings.ACTION_APPLICATION_DETAILS_SETTINGS
     * with a package: URI), where the user can grant the given permissions by hand; falls back to
     * the main settings page when no activity handles that.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // No settings app at all: nothing to open.
            }
        }
    }

    static List<String> unmodifiable(List<String> list) {
        return Collections.unmodifiableList(list);
    }
}
