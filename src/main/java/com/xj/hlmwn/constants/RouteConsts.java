/*
 * ARouter path strings; the first path segment names the route group, so ROUTE_MAIN_LOGIN sits in
 * the login group.
 */
package com.xj.hlmwn.constants;

public class RouteConsts {
    //app common
    public static final String ROUTE_COMMON_WEBVIEW = "/common/webview";
    public static final String ROUTE_COMMON_PHOTOVIEW = "/common/photoview";

    //main
    public static final String ROUTE_MAIN = "/main/main";
    public static final String ROUTE_MAIN_LOGIN = "/login/login";
    public static final String ROUTE_MAIN_MUSIC = "/main/music";
    public static final String ROUTE_MINE_SETTING = "/mine/setting";
}
