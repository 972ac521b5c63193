/*
 * Checks location availability through the LocationManager of the application context, and opens
 * the system location settings. No activity is needed for either.
 */
package com.xj.hlmwn.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.xj.hlmwn.HLMWNApp;

public class GpsUtil {

    /**
     * 判断GPS是否打开
     *
     * @return true 表示开启
     */

    public static boolean isOpen() {
        // Without an argument the check is not strict, so GPS or network location alone is enough.
        return isOpen(false);
    }

    public static boolean isOpen(boolean isStrictMode) {
        LocationManager locationManager = (LocationManager) HLMWNApp.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkLocationOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // 如果是“严格”模式，返回 GPS 精准定位；否则，只要有一个模式满足，就返回满足
        return isStrictMode ? isGpsOpen :(isGpsOpen || isNetworkLocationOpen);
    }


    /**
     * 打开系统定位设置页面
     */
    public static void openGPS() {

        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HLMWNApp.getInstance().getApplicationContext().startActivity(gpsIntent);
    }
}
