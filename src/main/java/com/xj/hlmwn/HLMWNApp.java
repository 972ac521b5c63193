/*
 * Prepares the application when the process starts: super.onCreate runs first, then local storage
 * is initialized, a receiver for Wi-Fi and connectivity broadcasts is registered, crash reporting
 * is set up with the version name, and finally ARouter is initialized.
 */
package com.xj.hlmwn;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.app.AppContextBase;
import com.tencent.bugly.crashreport.CrashReport;
import com.xj.hlmwn.receiver.NetworkConnectChangedReceiver;
import com.xj.hlmwn.util.LocalStorageUtil;

public class HLMWNApp extends AppContextBase {
    @Override
    public void onCreate() {
        super.onCreate();
        LocalStorageUtil.init(this);

        registerNetworkListener();

        initCrash();
        init3rd();
    }

    private static void initArouter() {
        if (BuildConfig.DEBUG) {           // 这两行必须写在init之前，否则这些配置在init过程中将无效

            ARouter.openDebug();
            ARouter.openLog();
        }
        // Initializes ARouter with the shared application instance, so debug and log flags set
        // just above take effect.
        ARouter.init(getInstance());
    }

    private void initCrash() {
        CrashReport.initCrashReport(getApplicationContext());
        CrashReport.setAppVersion(getApplicationContext(), BuildConfig.VERSION_NAME);
    }

    /**
     * Static, so it works without an instance and only reaches the static initArouter.
     */
    public static void init3rd() {
        initArouter();
    }

    private void registerNetworkListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // One receiver instance handles all three actions added to the filter.
        NetworkConnectChangedReceiver connectChangedReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(connectChangedReceiver, intentFilter);
    }
}
