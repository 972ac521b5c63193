package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.utils.SharedPreferencesUtil;
import com.base.utils.print.FQT;
import com.xj.hlmwn.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would (the Application from the manifest, then its launcher activity),
 * plays the system's part (Wi-Fi connected at 127.0.0.1) and the boards' part (a UDP listener for
 * the broadcast, TCP boards from 127.0.0.x), and resets the libraries' static state afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String LOOPBACK = "127.0.0.1";

    protected ActivityController<? extends Activity> controller;
    protected MainActivity main;
    protected DatagramSocket udp;
    protected final List<Board> boards = new ArrayList<>();

    @Before
    public void setUpBoardsListener() throws Exception {
        udp = new DatagramSocket(new InetSocketAddress(LOOPBACK, 0));
        udp.setSoTimeout(50);
        SharedPreferencesUtil.getInstance().saveString("broadcast_host", LOOPBACK);
        SharedPreferencesUtil.getInstance().saveString("port", String.valueOf(udp.getLocalPort()));
        setStatic(FQT.class, "toastMills", Long.MIN_VALUE / 2);
    }

    @After
    public void tearDownApp() throws Exception {
        for (Board board : boards) {
            board.close();
        }
        if (main != null) {
            if (main.serverSocketThread != null) {
                main.serverSocketThread.destroyAll();
            }
            if (main.sendBroadcastThread != null) {
                main.sendBroadcastThread.destroyAll();
            }
        }
        udp.close();
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /** Launches the manifest's launcher activity, as the system does when the user taps the app. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Frames run at the clock's pace, as on a device: left to itself, Robolectric plays an endless
     * animation (the spinning fan) by pushing the clock far past the boards' 9 s timeout. Views
     * then lay out, and the main thread goes on past a layout, only as the clock moves.
     */
    public static void runFramesAtClockPace() {
        ShadowChoreographer.setPaused(true);
    }

    /** The system's part: the active network becomes (or stops being) a Wi-Fi at ip, then says so. */
    public static void reportWifi(boolean connected, String ip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(wm).setConnectionInfo(info);
        wm.setWifiEnabled(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected MainActivity startMain() throws Exception {
        controller = launch();
        main = (MainActivity) controller.get();
        reportWifi(true, LOOPBACK);
        idle();
        return main;
    }

    /** Runs what the app's threads posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the app's clock (timeouts, delayed posts). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 5_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** A closing server may still take a connection until its accepting thread has ended. */
    protected static boolean refuses(int port) {
        try (Socket socket = new Socket(LOOPBACK, port)) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /** The next broadcast datagram the app sends to this socket (the boards' port). */
    protected static JSONObject receiveBroadcast(DatagramSocket udp) throws Exception {
        byte[] buf = new byte[1024];
        long end = System.nanoTime() + 5_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(packet);
                return JSON.parseObject(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError("no broadcast arrived");
    }

    /** Starts the app with one board logged in and synced (its sync all and set time taken). */
    protected Board startWithBoard() throws Exception {
        startMain();
        Board board = login("127.0.0.2", "Board A", "SN1");
        board.expect("sync all");
        board.expect("set time");
        return board;
    }

    /** A board that connects from its own loopback address and logs in; returns after the app's sync. */
    protected Board login(String ip, String name, String sn) throws Exception {
        Board board = connect(ip);
        board.send("{\"cmd\":\"login\",\"type\":\"req\",\"name\":\"" + name + "\",\"sn\":\"" + sn + "\"}");
        JSONObject resp = board.expect("login");
        assertTrue(resp.getIntValue("result") == 1 && "resp".equals(resp.getString("type")));
        return board;
    }

    /** Connects once the app's server listens (it binds on its own thread). */
    protected Board connect(String ip) throws Exception {
        for (int i = 0; ; i++) {
            try {
                Board board = new Board(ip, main.serverSocketThread.getServerPort());
                boards.add(board);
                return board;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    /** Waits until the app serves this connection (its countdown is running then). */
    protected void awaitServed(Board board, String ip) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!board.got("probe") && System.nanoTime() < end) {
            main.serverSocketThread.sendCmd(ip, "{\"cmd\":\"probe\"}");
        }
        board.received.clear();
    }

    /** Long-presses the settings icon and starts the settings screen it routes to, on this page. */
    protected SettingActivity openSettings(int page) {
        main.findViewById(R.id.iv_setting).performLongClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((ViewPager) settings.findViewById(R.id.viewPager)).setCurrentItem(page);
        idle();
        return settings;
    }

    /** The mipmap an ImageView of the activity shows. */
    protected static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A board played by the test over a plain socket: flat JSON objects, no separators. */
    protected static class Board implements Closeable {
        final Socket socket = new Socket();
        final List<JSONObject> received = new ArrayList<>();
        private final StringBuilder pending = new StringBuilder();
        boolean closedByApp;

        Board(String ip, int port) throws IOException {
            socket.bind(new InetSocketAddress(ip, 0));
            socket.connect(new InetSocketAddress(LOOPBACK, port), 2000);
            socket.setSoTimeout(10);
        }

        void send(String json) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** Reads what has arrived, without waiting long. */
        void poll() {
            byte[] buf = new byte[4096];
            try {
                int n = socket.getInputStream().read(buf);
                if (n < 0) {
                    closedByApp = true;
                    return;
                }
                pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                return;
            } catch (IOException e) {
                closedByApp = true;
                return;
            }
            int end;
            while ((end = pending.indexOf("}")) >= 0) {
                received.add(JSON.parseObject(pending.substring(0, end + 1)));
                pending.delete(0, end + 1);
            }
        }

        /** Whether the app has closed this connection (taking in what arrived before). */
        boolean closed() {
            poll();
            return closedByApp;
        }

        /** Waits for the first message with this cmd and takes it off the list. */
        JSONObject expect(String cmd) throws Exception {
            long end = System.nanoTime() + 5_000_000_000L;
            while (System.nanoTime() < end) {
                idle();
                poll();
                for (int i = 0; i < received.size(); i++) {
                    if (cmd.equals(received.get(i).getString("cmd"))) {
                        return received.remove(i);
                    }
                }
                Thread.sleep(5);
            }
            throw new AssertionError("board got no " + cmd + ", only " + received);
        }

        /** Collects for a while and tells whether any message with this cmd came. */
        boolean got(String cmd) throws Exception {
            for (int i = 0; i < 20; i++) {
                idle();
                poll();
                Thread.sleep(10);
            }
            return received.stream().anyMatch(m -> cmd.equals(m.getString("cmd")));
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
