/*
 * Navigates with ARouter to a route path, sending the user to "/login/login" instead when
 * needLogin is set and ActivityUtil.checkIsLogined() is false. In that case the intended path
 * travels in the "target" extra so the login page can continue to it. An "arg" bundle is always
 * attached, empty when null, so receiving pages can read it without a null check.
 */
package com.xj.hlmwn.util;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteUtil {
    public static void route(boolean needLogin, String targetRoute) {
        route(needLogin, targetRoute, null);
    }

    public static void route(boolean needLogin, String targetRoute, Bundle arg) {
        if (needLogin && !ActivityUtil.checkIsLogined()) {
            ARouter.getInstance().build("/login/login")
                    .withString("target", targetRoute)
                    .withBundle("arg", (arg != null) ? arg : new Bundle())
                    .navigation();
        } else {
            ARouter.getInstance().build(targetRoute).withBundle("arg", (arg != null) ? arg : new Bundle()).navigation();
        }
    }

    /**
     * Starts the page for a result with reqCode. When login intervenes, the request code belongs
     * to the login page, so the result comes from there rather than from targetRoute.
     */
    public static void route(Activity activity, boolean needLogin, String targetRoute, Bundle arg, int reqCode) {
        if (needLogin && !ActivityUtil.checkIsLogined()) {
            ARouter.getInstance().build("/login/login")
                    .withString("target", targetRoute)
                    .withBundle("arg", (arg != null) ? arg : new Bundle())
                    .navigation(activity, reqCode);
        } else {
            ARouter.getInstance().build(targetRoute).withBundle("arg", (arg != null) ? arg : new Bundle()).navigation(activity, reqCode);
        }
    }
}
