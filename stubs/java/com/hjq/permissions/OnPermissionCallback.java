/*
 * Stand-in for the XXPermissions library's callback (com.hjq.permissions), written from this
 * app's calls (util/PermUtil).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when at least one of the requested permissions is granted.
     *
     * @param permissions the granted permissions (already granted ones included)
     * @param all         true only when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called when at least one of the requested permissions is denied.
     *
     * @param permissions   the denied permissions
     * @param doNotAskAgain true when some denied permission can no longer be asked for (the
     *                      system no longer wants a rationale shown for it)
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
