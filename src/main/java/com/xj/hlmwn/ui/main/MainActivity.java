/*
 * Runs the main control screen, which talks to devices over a local socket server. When Wi-Fi or a
 * hotspot is up it starts a ServerSocketThread and a SendBroadcastThread that announces this app's
 * IP and server port, and it stops them once neither network is up. Tagged GeneralEvents arrive on
 * the main thread: status reports from the currently selected client update the timer, fan and
 * play controls, while command tags are serialized to JSON and sent to a client. Button taps
 * change the minute, second and fan gear and post the resulting command to SendCmdExecutor. Every
 * sender returns early until serverSocketThread exists, and its current client IP decides where
 * most commands go.
 */
package com.xj.hlmwn.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.base.ui.DataResultAdapter;
import com.base.utils.SharedPreferencesUtil;
import com.base.utils.print.FQL;
import com.base.utils.print.FQT;
import com.base.utils.sys.NetUtil;
import com.google.gson.Gson;
import com.xj.hlmwn.R;
import com.xj.hlmwn.constants.Consts;
import com.xj.hlmwn.constants.MsgCode;
import com.xj.hlmwn.databinding.ActMainBinding;
import com.xj.hlmwn.entities.DeviceBean;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.event.LanguageChangeEvent;
import com.xj.hlmwn.event.PlayControlEvent;
import com.xj.hlmwn.event.PlayStatusEvent;
import com.xj.hlmwn.event.WifiApStateChangeEvent;
import com.xj.hlmwn.event.WifiStateEvent;
import com.xj.hlmwn.http.req.BroadcastReq;
import com.xj.hlmwn.http.req.FanControlReq;
import com.xj.hlmwn.http.req.FanStatusReq;
import com.xj.hlmwn.http.req.HeartbeatReq;
import com.xj.hlmwn.http.req.PlayStatusReq;
import com.xj.hlmwn.http.req.PulseCfgReq1;
import com.xj.hlmwn.http.req.PulseCfgReq2;
import com.xj.hlmwn.http.req.PulseCfgReq3;
import com.xj.hlmwn.http.req.PulseCfgReq4;
import com.xj.hlmwn.http.req.PulseCfgReq5;
import com.xj.hlmwn.http.req.PulseCfgReq6;
import com.xj.hlmwn.http.req.PulseStatusReq;
import com.xj.hlmwn.http.req.PulseStatusReq1;
import com.xj.hlmwn.http.req.PulseStatusReq2;
import com.xj.hlmwn.http.req.PulseStatusReq3;
import com.xj.hlmwn.http.req.PulseStatusReq4;
import com.xj.hlmwn.http.req.PulseStatusReq5;
import com.xj.hlmwn.http.req.PulseStatusReq6;
import com.xj.hlmwn.http.req.QueryRecordReq;
import com.xj.hlmwn.http.req.SetTimeReq;
import com.xj.hlmwn.http.req.SyncAllReq;
import com.xj.hlmwn.http.req.SyncRecordReq;
import com.xj.hlmwn.http.req.WorkControlReq;
import com.xj.hlmwn.http.req.WorkStatusReq;
import com.xj.hlmwn.receiver.HotSpotStateReceiver;
import com.xj.hlmwn.socket.SendBroadcastThread;
import com.xj.hlmwn.socket.SendCmdExecutor;
import com.xj.hlmwn.socket.ServerSocketThread;
import com.xj.hlmwn.ui.ViewBindingActivity;
import com.xj.hlmwn.ui.dialog.DeviceListDialogFragment;
import com.xj.hlmwn.util.ActivityUtil;
import com.xj.hlmwn.util.RouteUtil;
import com.xj.hlmwn.util.TimeUtil;
import com.xj.hlmwn.util.WifiUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click, long-click and Handler callback, so one onClick switch handles every
 * button wired in setupListeners.
 */
public class MainActivity extends ViewBindingActivity<ActMainBinding> implements View.OnClickListener, View.OnLongClickListener, Handler.Callback {

    HotSpotStateReceiver hotSpotStateReceiver;
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press always
     * shows the quit hint.
     */
    long exitTime = 0;
    /**
     * True between startServerSock and stopServerSock; sendBroadcast does nothing while it is
     * false.
     */
    boolean isServerSockStarted;
    Gson gson = new Gson();
    /**
     * A new instance replaces this on each successful startServerSock. It is null only before the
     * first start, which is what every command method checks.
     */
    ServerSocketThread serverSocketThread;
    Handler handler;
    /**
     * Last work report from the current client; null means none has arrived yet, and playButtonUi
     * then shows the start label.
     */
    WorkStatusReq workStatus;
    PlayStatusReq musicPlayStatus;
    SyncRecordReq syncRecord;
    Animation rotateAnimation;
    /**
     * Collects the six pulse status parts, each filled by its own display_pulse_status_N event; it
     * starts non-null, so goSettingPage always passes it.
     */
    PulseStatusReq pulseConfig = new PulseStatusReq();

    /**
     * Last broadcast payload, rebuilt on every sendBroadcast call.
     */
    BroadcastReq entity;
    /**
     * Stays null until acquireWakeLock creates it and returns to null after releaseWakeLock.
     */
    PowerManager.WakeLock wakeLock = null;

    @Override
    protected ActMainBinding getBinding() {
        return ActMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Starts in the stopped state; only startServerSock sets this to true.
        isServerSockStarted = false;
        registerEventBus(this);
        registerHotReceiver();
        // Maps a digit to its image by index, so digitResId[7] is the image for 7;
        // displayDigitTimer depends on this order.
        digitResId = new int[]{R.mipmap.ic_0, R.mipmap.ic_1, R.mipmap.ic_2, R.mipmap.ic_3, R.mipmap.ic_4, R.mipmap.ic_5,
                R.mipmap.ic_6, R.mipmap.ic_7, R.mipmap.ic_8, R.mipmap.ic_9};
        initView();
        setupListeners();
        mockSendHeartBeat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FQL.e("MainActivity onResume >>>");
        // Reapplies the saved language on every resume, defaulting to "english", and then redraws
        // the start/stop button because its label is a string resource.
        String lang = SharedPreferencesUtil.getInstance().getString("language", "english");
        ActivityUtil.updateLang(this, lang);

        playButtonUi();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in onInit, so it is unregistered here. The server is stopped
        // before super.onDestroy while the binding views still exist for stopServerSock's post.
        if (hotSpotStateReceiver != null) {
            unregisterReceiver(hotSpotStateReceiver);
        }
        stopServerSock();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChangeEvent(LanguageChangeEvent e) {
        FQL.e("onLanguageChangeEvent lang >>> " + e.lang);
        ActivityUtil.updateLang(this, e.lang);
        playButtonUi();
    }

    /**
     * Timer value that is shown and sent. Device reports set it, and the edit buttons change it.
     */
    int minute, second;
    int[] digitResId;
    /**
     * True after a "start" report or after the user sends start; while true, the four edit buttons
     * are ignored.
     */
    boolean isTimerWorking;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneralEvent(GeneralEvent e) {
        // Every tag is ignored until a server thread exists, including the command tags.
        if (serverSocketThread == null) {
            return;
        }

        String clientIp = e.clientIp;
        String tag = e.tag;

        // Each display_* tag accepts data only from the currently selected client, so reports from
        // other logged-in devices are dropped.
        if (TextUtils.equals(tag, "display_fan_status")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                FanStatusReq fanStatus = (FanStatusReq) e.data;
                showFanGear(fanStatus.gear);
            }
        } else if (TextUtils.equals(tag, "display_work_status")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                workStatus = (WorkStatusReq) e.data;
                minute = workStatus.minute;
                second = workStatus.second;
                displayDigitTimer();
                // Any status other than "start" ("pause", "stop", unknown) re-enables editing.
                isTimerWorking = TextUtils.equals(workStatus.status, "start");
                playButtonUi();
            }
        } else if (TextUtils.equals(tag, "display_play_status")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                musicPlayStatus = (PlayStatusReq) e.data;
                settingButtonUi();
                // Reposted as a PlayStatusEvent so other subscribers get the current client's play
                // state.
                EventBus.getDefault().post(new PlayStatusEvent(musicPlayStatus));
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_1")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req1 = (PulseStatusReq1) e.data;
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_2")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req2 = (PulseStatusReq2) e.data;
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_3")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req3 = (PulseStatusReq3) e.data;
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_4")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req4 = (PulseStatusReq4) e.data;
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_5")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req5 = (PulseStatusReq5) e.data;
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_6")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                pulseConfig.req6 = (PulseStatusReq6) e.data;
            }
        } else if (TextUtils.equals(tag, "display_sync_record")) {
            if (TextUtils.equals(clientIp, serverSocketThread.getCurClientIp())) {
                syncRecord = (SyncRecordReq) e.data;
            }
        } else if (TextUtils.equals(tag, "set_pulse_1")) {
            PulseCfgReq1 req = (PulseCfgReq1) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "set_pulse_2")) {
            PulseCfgReq2 req = (PulseCfgReq2) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "set_pulse_3")) {
            PulseCfgReq3 req = (PulseCfgReq3) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "set_pulse_4")) {
            PulseCfgReq4 req = (PulseCfgReq4) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "set_pulse_5")) {
            PulseCfgReq5 req = (PulseCfgReq5) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "set_pulse_6")) {
            PulseCfgReq6 req = (PulseCfgReq6) e.data;
            String content = JSON.toJSONString(req);
            setPulseConfig(content);
        } else if (TextUtils.equals(tag, "query_record")) {
            QueryRecordReq req = (QueryRecordReq) e.data;
            queryRecord(req);
        } else if (TextUtils.equals(tag, "sync_all")) {
            // sync_all and set_time reply to the client that raised the event rather than the
            // selected one. displayCurDevice then runs so a newly logged-in device becomes current
            // when none is selected.
            SyncAllReq req = (SyncAllReq) e.data;
            syncAll(e.clientIp, req);
            displayCurDevice();
        } else if (TextUtils.equals(tag, "set_time")) {
            SetTimeReq req = (SetTimeReq) e.data;
            // The request's time is overwritten with the phone's clock in yy/MM/dd HH:mm:ss form,
            // with a two-digit year.
            String timeStr = TimeUtil.getDateTimeStr("yy/MM/dd HH:mm:ss", new Date());
            req.time = timeStr;
            setTime(e.clientIp, req);
        } else if (TextUtils.equals(tag, "sock_disconnected")) {
            String curClientIp = serverSocketThread.getCurClientIp();
            FQL.i("socket disconnected >>> " + e.clientIp + ", curClientIp >>> " + curClientIp);
            // The client is removed first, so displayCurDevice then either keeps the selection,
            // picks the first remaining device or hides the device row.
            serverSocketThread.remove(e.clientIp);
            displayCurDevice();
        } else if (TextUtils.equals(tag, "modify_broadcast_port")) {
            // Restarts the server so the new thread and broadcast use the changed port.
            stopServerSock();
            startServerSock();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStateEvent(WifiStateEvent e) {
        // The server keeps running while either Wi-Fi or the hotspot is up; it stops only when
        // both are gone.
        if (e.isAvailable) {
            startServerSock();
        } else {
            if (!WifiUtils.isHotSpotApOpen(this)) {
                stopServerSock();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiApStateChangeEvent(WifiApStateChangeEvent e) {
        // Mirror of onWifiStateEvent for hotspot changes: it starts on any hotspot-up change and
        // stops only if Wi-Fi is also off.
        if (WifiUtils.isHotSpotApOpen(this)) {
            startServerSock();
        } else {
            if (!WifiUtils.getInstance(this).isWiFiActive()) {
                stopServerSock();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the timer switch sends stop. Returning true in every case consumes the
        // long press, so onClick does not also toggle start/pause.
        if (v.getId() == R.id.ll_switch_timer) {
            if (serverSocketThread == null) {
                return true;
            }
            stopTime();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_fan: {
                setFanGear();
                break;
            }
            case R.id.iv_hour_add: {
                // The edit buttons return without sending while the timer runs.
                if (isTimerWorking) {
                    return;
                }
                // minute is capped at 60: at 60 a press gives 61, which is clamped back to 60, and
                // the unchanged value is still sent.
                ++minute;
                if (minute > 60) {
                    minute = 60;
                }
                syncTimer();
                break;
            }
            case R.id.iv_hour_minus: {
                if (isTimerWorking) {
                    return;
                }
                --minute;
                if (minute < 0) {
                    minute = 0;
                }
                syncTimer();
                break;
            }
            case R.id.iv_min_add: {
                if (isTimerWorking) {
                    return;
                }
                // second wraps from 59 to 0 without carrying into minute; for example, 59 becomes
                // 0.
                ++second;
                if (second > 59) {
                    second = 0;
                }
                syncTimer();
                break;
            }
            case R.id.iv_min_minus: {
                if (isTimerWorking) {
                    return;
                }
                // second stops at 0 instead of wrapping; for example, 0 becomes -1 and is then
                // clamped to 0.
                --second;
                if (second < 0) {
                    second = 0;
                }
                syncTimer();
                break;
            }
            // A short tap opens the music page with the current client IP and last play status.
            // Either value is left out when it is not yet known.
            case R.id.iv_setting: {
                Bundle arg = new Bundle();
                if (serverSocketThread != null) {
                    arg.putString("ip", serverSocketThread.getCurClientIp());
                }
                if (musicPlayStatus != null) {
                    arg.putSerializable("item", musicPlayStatus);
                }
                RouteUtil.route(false, "/main/music", arg);
                break;
            }
            case R.id.ll_cur_dev: {
                showDeviceListDialog();
                break;
            }
            case R.id.ll_switch_timer: {
                startStopTime();
                break;
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Sends a heartbeat JSON to the ip and port carried in the Bundle in msg.obj, skipping the
        // send when there is no Bundle, and then calls mockSendHeartBeat.
        if (msg.what == MsgCode.MSG_HEART_BEAT) {
            FQL.i("send heartbeat >>> ");
            HeartbeatReq heartbeatReq = new HeartbeatReq();
            Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                NetUtil.sendSockMsg(gson.toJson(heartbeatReq), bundle.getString("ip"), bundle.getInt("port"));
            }
            mockSendHeartBeat();
        }
        return true;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Creates and acquires the partial wake lock only once. While wakeLock is non-null, later
        // calls do nothing.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (null != wakeLock) {
                FQL.i("call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    private void displayCurDevice() {
        // Runs on the UI thread through a view post, so the device list is read when the runnable
        // executes rather than when the call is made.
        binding.tvStartStop.post(new Runnable() {
            @Override
            public void run() {
                List<DeviceBean> deviceBeanList = serverSocketThread.getLoginDeviceList();
                // With no logged-in device, the selection is cleared to "" and the device row is
                // hidden.
                if (deviceBeanList == null || deviceBeanList.isEmpty()) {
                    serverSocketThread.setCurClientIp("");
                    binding.llCurDev.setVisibility(View.GONE);
                } else {
                    // An existing selection is kept; only an empty one takes the first device. For
                    // example, with devices [A, B] and selection "", A becomes current.
                    if (TextUtils.isEmpty(serverSocketThread.getCurClientIp())) {
                        serverSocketThread.setCurClientIp(deviceBeanList.get(0).ip);
                    }
                    binding.llCurDev.setVisibility(View.VISIBLE);
                    binding.tvDevName.setText(serverSocketThread.getCurClientName());
                }
            }
        });
    }

    private void displayDigitTimer() {
        binding.tvStartStop.post(new Runnable() {
            @Override
            public void run() {
                // Splits each value into tens and units, so 45:07 shows 4, 5, 0, 7 and 60:00 shows
                // 6, 0, 0, 0. This depends on minute and second staying within 0–99.
                binding.ivMin10.setImageResource(digitResId[minute / 10]);
                binding.ivMin1.setImageResource(digitResId[minute % 10]);
                binding.ivSec10.setImageResource(digitResId[second / 10]);
                binding.ivSec1.setImageResource(digitResId[second % 10]);
            }
        });
    }

    private void exit() {
        // Two back presses within 2000 ms kill the app. A press at t shows the hint, a press at
        // t+1500 kills the app, and a press at t+2500 would show the hint again and reset
        // exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            FQT.showShort(this, getString(R.string.onemore_quit));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityUtil.killApp(this);
        }
    }

    /**
     * Reached by long-pressing the settings button; it passes the client IP, collected pulse
     * config and last sync record to the setting page.
     */
    private void goSettingPage() {
        Bundle arg = new Bundle();
        if (serverSocketThread != null) {
            arg.putString("ip", serverSocketThread.getCurClientIp());
        }
        if (pulseConfig != null) {
            arg.putSerializable("item", pulseConfig);
        }
        if (syncRecord != null) {
            arg.putSerializable("record", syncRecord);
        }
        RouteUtil.route(false, "/mine/setting", arg);
    }

    private void initView() {
    }

    private void mockSendHeartBeat() {
    }

    private void playButtonUi() {
        // Maps the work status to the label and icon: null or "stop" shows start, "start" shows
        // pause, "pause" shows continue. Any other status leaves the button unchanged.
        binding.tvStartStop.post(() -> {
            if (workStatus == null) {
                binding.tvStartStop.setText(R.string.start);
                binding.ivStartStop.setImageResource(R.mipmap.ic_start_2);
            } else if (TextUtils.equals(workStatus.status, "start")) {
                binding.tvStartStop.setText(R.string.pause);
                binding.ivStartStop.setImageResource(R.mipmap.ic_pause_2);
            } else if (TextUtils.equals(workStatus.status, "pause")) {
                binding.tvStartStop.setText(R.string.continu);
                binding.ivStartStop.setImageResource(R.mipmap.ic_play_2);
            } else if (TextUtils.equals(workStatus.status, "stop")) {
                binding.tvStartStop.setText(R.string.start);
                binding.ivStartStop.setImageResource(R.mipmap.ic_start_2);
            }
        });
    }

    private void registerHotReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for hotspot and tethering state broadcasts; onDestroy unregisters this receiver.
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        filter.addAction("android.net.conn.TETHER_STATE_CHANGED");
        hotSpotStateReceiver = new HotSpotStateReceiver();
        registerReceiver(hotSpotStateReceiver, filter);
    }

    private void releaseWakeLock() {
        // Releases only a held lock and then clears the field, so acquireWakeLock can create a new
        // one.
        if (null != wakeLock && wakeLock.isHeld()) {
            FQL.i("call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void settingButtonUi() {
        binding.tvStartStop.post(new Runnable() {
            @Override
            public void run() {
                // Shows the connected settings icon only when the play report's bluetooth field
                // equals 1.
                binding.ivSetting.setImageResource(musicPlayStatus.bluetooth == 1 ? R.mipmap.ic_setting_connected : R.mipmap.ic_setting);
            }
        });
    }

    private void showDeviceListDialog() {
        // When there is no server, the dialog gets a null list and "" as the current IP.
        List<DeviceBean> deviceBeanList = null;

        if (serverSocketThread != null) {
            deviceBeanList = serverSocketThread.getLoginDeviceList();
        }

        DeviceListDialogFragment deviceListDialogFragment = new DeviceListDialogFragment(deviceBeanList, serverSocketThread == null ? "" : serverSocketThread.getCurClientIp());
        deviceListDialogFragment.setCallback(new DataResultAdapter() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is the chosen IP string. The selection changes only if a
                // server exists, and then the device row is redrawn.
                String clientIp = (String) data;
                FQL.i("cur device >>>> " + clientIp);
                if (serverSocketThread != null) {
                    serverSocketThread.setCurClientIp(clientIp);
                    displayCurDevice();
                }
            }
        });

        deviceListDialogFragment.show(getSupportFragmentManager(), DeviceListDialogFragment.TAG);
    }

    /**
     * Holds at most one running broadcaster; sendBroadcast destroys the previous one before
     * creating the next.
     */
    SendBroadcastThread sendBroadcastThread;

    private void sendBroadcast() {
        FQL.i("sendBroadcast isServerSockStarted >>>" + isServerSockStarted);
        // Only broadcasts after startServerSock has set the flag.
        if (!isServerSockStarted) {
            return;
        }

        // Wi-Fi is preferred. It uses the fixed Consts.BROADCAST_HOST and the Wi-Fi IP; the
        // hotspot path is used only when Wi-Fi is not active.
        boolean isReallyWifi = WifiUtils.getInstance(this).isWiFiActive();
        String broadcastHost = "";
        String appServerIp = "";
        if (isReallyWifi) {
            FQL.i("000000000 >>> ");
            broadcastHost = Consts.BROADCAST_HOST;
            appServerIp = NetUtil.getWifiIp(this);
        } else {
            boolean isApOpen = WifiUtils.isHotSpotApOpen(this);
            if (isApOpen) {
                appServerIp = WifiUtils.getInstance(this).getHotSpotIpAddress();
                if (!TextUtils.isEmpty(appServerIp)) {
                    // broadcast to the x.x.x.255 address of the hotspot's subnet
                    String[] arr = appServerIp.split("\\.");
                    // An IP without exactly four dot-separated parts leaves broadcastHost empty
                    // unless a saved host is set; for example, a.b.c.d becomes a.b.c.255.
                    if (arr.length == 4) {
                        broadcastHost = String.format("%s.%s.%s.255", arr[0], arr[1], arr[2]);
                    }
                }
            }
        }

        // A saved "broadcast_host" replaces either address, e.g. 127.0.0.1 to stay on this machine.
        String savedHost = SharedPreferencesUtil.getInstance().getString("broadcast_host");
        if (!TextUtils.isEmpty(savedHost)) {
            broadcastHost = savedHost;
        }
        FQL.i("broadcastHost >>> " + broadcastHost);
        // The payload carries this app's IP and the server thread's port, which lets devices find
        // where to connect.
        entity = new BroadcastReq(appServerIp, serverSocketThread.getServerPort());
        if (sendBroadcastThread != null) {
            sendBroadcastThread.destroyAll();
        }
        sendBroadcastThread = new SendBroadcastThread(broadcastHost, gson.toJson(entity));
        sendBroadcastThread.start();
    }

    /**
     * Cycles the gear from the number currently shown, not from any stored value. Blank (gear 0)
     * becomes 1, "1" becomes 2, "2" becomes 3 and "3" becomes 0. The label only changes when the
     * device reports back through showFanGear.
     */
    private void setFanGear() {
        if (serverSocketThread == null) {
            return;
        }

        String ip = serverSocketThread.getCurClientIp();
        String gearStr = binding.tvFan.getText().toString().trim();
        FanControlReq fanControlReq = new FanControlReq();
        if (TextUtils.isEmpty(gearStr)) {
            fanControlReq.gear = 1;
        } else {
            int gear = Integer.parseInt(gearStr);
            ++gear;
            if (gear > 3) {
                gear = 0;
            }
            fanControlReq.gear = gear;
        }
        // The IP is captured before posting, so a selection change made before the task runs does
        // not redirect this command.
        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, JSON.toJSONString(fanControlReq));
        });
    }

    private void showFanGear(int gear) {
        binding.tvStartStop.post(new Runnable() {
            @Override
            public void run() {
                // Gear 0 shows as blank, which setFanGear reads as 0.
                binding.tvFan.setText(gear == 0 ? "" : String.valueOf(gear));
                if (rotateAnimation == null) {
                    // The animation is built once. It turns 360,000,000 degrees over 400,000,000
                    // ms with a linear interpolator, which is a steady 0.9 degrees per ms (2.5
                    // turns per second), and it repeats without end.
                    rotateAnimation = new RotateAnimation(0, 360 * 1000 * 1000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setRepeatCount(-1);
                    rotateAnimation.setDuration(400 * 1000 * 1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                }
                if (gear > 0) {
                    binding.ivFan.startAnimation(rotateAnimation);
                } else {
                    binding.ivFan.clearAnimation();
                }
            }
        });
    }

    /**
     * Toggles between start and pause for the current time; a time of 00:00 is never sent.
     */
    private void startStopTime() {
        if (serverSocketThread == null) {
            return;
        }

        if (minute == 0 && second == 0) {
            return;
        }

        String clientIp = serverSocketThread.getCurClientIp();

        WorkControlReq entity = new WorkControlReq();
        entity.minute = minute;
        entity.second = second;
        // The flag flips right away, before the device confirms; the next display_work_status
        // report overwrites it.
        if (isTimerWorking) {
            entity.control = "pause";
            isTimerWorking = false;
        } else {
            entity.control = "start";
            isTimerWorking = true;
        }

        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(clientIp, JSON.toJSONString(entity));
        });
    }

    /**
     * Sends stop only when a server, a non-zero time, a work report whose status is not "stop" and
     * a selected client all exist.
     */
    private void stopTime() {
        if (serverSocketThread == null) {
            return;
        }

        if (minute == 0 && second == 0) {
            return;
        }

        if (workStatus == null) {
            return;
        }

        if (TextUtils.equals(workStatus.status, "stop")) {
            return;
        }

        String clientIp = serverSocketThread.getCurClientIp();
        if (TextUtils.isEmpty(clientIp)) {
            return;
        }

        WorkControlReq entity = new WorkControlReq();
        entity.minute = minute;
        entity.second = second;
        entity.control = "stop";

        // Clearing the flag here re-enables the edit buttons before the device reports the stop.
        isTimerWorking = false;

        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(clientIp, JSON.toJSONString(entity));
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayControlEvent(PlayControlEvent e) {
        if (serverSocketThread == null) {
            return;
        }

        String ip = serverSocketThread.getCurClientIp();
        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, JSON.toJSONString(e.req));
        });
    }

    private void setupListeners() {
        // A long press on settings opens the setting page, while a short tap (onClick) opens the
        // music page; the timer switch likewise has both a click and a long-click action.
        binding.ivSetting.setOnLongClickListener(v -> {
            goSettingPage();
            return true;
        });

        binding.llSwitchTimer.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.flFan.setOnClickListener(this);
        binding.ivHourAdd.setOnClickListener(this);
        binding.ivHourMinus.setOnClickListener(this);
        binding.ivMinAdd.setOnClickListener(this);
        binding.ivMinMinus.setOnClickListener(this);
        binding.llCurDev.setOnClickListener(this);
        binding.llSwitchTimer.setOnLongClickListener(this);
    }

    /**
     * Needs either an open hotspot or active Wi-Fi; otherwise it only posts a toast and leaves the
     * current state unchanged.
     */
    private void startServerSock() {
        boolean isApOpen = WifiUtils.isHotSpotApOpen(this);
        boolean isReallyWifi = WifiUtils.getInstance(this).isWiFiActive();
        if (!isApOpen && !isReallyWifi) {
            binding.tvStartStop.post(new Runnable() {
                @Override
                public void run() {
                    FQT.showShort(MainActivity.this, getString(R.string.please_connect_wifi_or_hotspot));
                }
            });
            return;
        }
        FQL.i("startServerSock >>> ");
        isServerSockStarted = true;
        // The old server is destroyed before being replaced, so only one instance is listening.
        if (serverSocketThread != null) {
            serverSocketThread.destroyAll();
        }

        serverSocketThread = new ServerSocketThread();
        serverSocketThread.start();
        // The broadcast is sent after the new thread starts because the payload reads its server
        // port.
        sendBroadcast();
    }

    private void stopServerSock() {
        isServerSockStarted = false;
        // Hides the device row on the UI thread; serverSocketThread keeps its reference after
        // being destroyed.
        binding.llCurDev.post(new Runnable() {
            @Override
            public void run() {
                binding.llCurDev.setVisibility(View.GONE);
            }
        });
        if (serverSocketThread != null) {
            serverSocketThread.destroyAll();
        }

        if (sendBroadcastThread != null) {
            sendBroadcastThread.destroyAll();
        }
        FQL.i("stopServerSock >>> ");
    }

    /**
     * Sends only the new minute and second, with no control value, to the current client after
     * each edit.
     */
    private void syncTimer() {
        if (serverSocketThread == null) {
            return;
        }

        String clientIp = serverSocketThread.getCurClientIp();

        WorkControlReq entity = new WorkControlReq();
        entity.minute = minute;
        entity.second = second;

        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(clientIp, JSON.toJSONString(entity));
        });
    }

    /**
     * content is already JSON from the set_pulse_* branch and is sent unchanged to the current
     * client.
     */
    private void setPulseConfig(String content) {
        if (serverSocketThread == null) {
            return;
        }

        String ip = serverSocketThread.getCurClientIp();
        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, content);
        });
    }

    /**
     * Sends the record query to the current client.
     */
    private void queryRecord(QueryRecordReq req) {
        if (serverSocketThread == null) {
            return;
        }

        String ip = serverSocketThread.getCurClientIp();
        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, JSON.toJSONString(req));
        });
    }

    /**
     * Sends to the given IP, which is the client that raised set_time, rather than to the current
     * selection.
     */
    private void setTime(String ip, SetTimeReq req) {
        if (serverSocketThread == null) {
            return;
        }

        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, JSON.toJSONString(req));
        });
    }

    /**
     * Like setTime, this replies to the client that raised sync_all.
     */
    private void syncAll(String ip, SyncAllReq req) {
        if (serverSocketThread == null) {
            return;
        }

        SendCmdExecutor.getInstance().post(() -> {
            serverSocketThread.sendCmd(ip, JSON.toJSONString(req));
        });
    }
}
