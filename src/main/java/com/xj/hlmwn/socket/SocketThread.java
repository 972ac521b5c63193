/*
 * Serves one accepted TCP connection from a device. run reads text from the socket and cuts it
 * into JSON messages at each "}". handleBiz routes each message by its "cmd" field to a do*
 * handler, and any non-empty JSON reply is written straight back. Handlers that carry device data
 * post GeneralEvent objects tagged with this connection's ip on the default EventBus, and a login
 * reply also posts sync_all and set_time events. A CountdownThread, re-armed on every message, has
 * a callback that posts sock_disconnected. destroyAll ends the read loop and quits the countdown,
 * while sendCmd writes outgoing commands through the PrintWriter that run opens.
 */
package com.xj.hlmwn.socket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.base.ui.DataResultAdapter;
import com.base.utils.print.FQL;
import com.xj.hlmwn.entities.DeviceBean;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.http.req.FanStatusReq;
import com.xj.hlmwn.http.req.LoginReq;
import com.xj.hlmwn.http.req.PlayStatusReq;
import com.xj.hlmwn.http.req.PulseStatusReq1;
import com.xj.hlmwn.http.req.PulseStatusReq2;
import com.xj.hlmwn.http.req.PulseStatusReq3;
import com.xj.hlmwn.http.req.PulseStatusReq4;
import com.xj.hlmwn.http.req.PulseStatusReq5;
import com.xj.hlmwn.http.req.PulseStatusReq6;
import com.xj.hlmwn.http.req.SetTimeReq;
import com.xj.hlmwn.http.req.SyncAllReq;
import com.xj.hlmwn.http.req.SyncRecordReq;
import com.xj.hlmwn.http.req.WorkStatusReq;
import com.xj.hlmwn.http.resp.FanStatusResp;
import com.xj.hlmwn.http.resp.HeartbeatResp;
import com.xj.hlmwn.http.resp.LoginResp;
import com.xj.hlmwn.http.resp.PlayStatusResp;
import com.xj.hlmwn.http.resp.PulseStatusResp;
import com.xj.hlmwn.http.resp.SyncAllResp;
import com.xj.hlmwn.http.resp.SyncRecordResp;
import com.xj.hlmwn.http.resp.WorkStatusResp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class SocketThread extends Thread {

    /**
     * Read-loop condition, cleared only by destroyAll; run's catch block also checks it to decide
     * whether to post sock_disconnected.
     */
    boolean flag = true;
    InputStream inputStream = null;
    BufferedReader reader = null;
    OutputStream outputStream = null;
    /**
     * Stays null until run opens the streams, so a sendCmd call made before then writes nothing.
     */
    PrintWriter printWriter = null;
    /**
     * Captured once in the constructor, so getDeviceIp and every posted event keep the address
     * even after destroyAll sets socket to null.
     */
    String ip;
    /**
     * Null until the device sends a login message; getDevice returns null before that.
     */
    DeviceBean deviceBean;
    Socket socket;
    CountdownThread countdownThread;

    public SocketThread(Socket socket) {
        this.socket = socket;
        ip = socket.getInetAddress().getHostAddress();
        FQL.i("SocketThread id >>> " + getId());
        // The callback reads SocketThread.this.ip, so a timeout is reported under the same address
        // as all other events from this connection.
        countdownThread = new CountdownThread(new DataResultAdapter(){
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new GeneralEvent(SocketThread.this.ip, "sock_disconnected", null));
            }
        });
        countdownThread.start();
        // The count starts in the constructor, before run has read anything, so a connection that
        // never sends data is still covered by the countdown.
        countdownThread.countDown(); // 启动计数
    }

    @Override
    public void run() {
        try {
            inputStream = socket.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            outputStream = socket.getOutputStream();
            printWriter = new PrintWriter(outputStream);
            // A message longer than 10240 chars arrives over several reads; the text after the
            // last "}" of a read waits in pending for the rest.
            char[] buffer = new char[10240];
            String pending = "";
            while (flag) {
                // Blocks until data arrives or the stream ends; it returns -1 only at end of
                // stream.
                int count = reader.read(buffer);
                // 对端已关闭连接
                if (count < 0) {
                    break;
                }
                if (count > 0) {
                    // Carriage returns and newlines are dropped before splitting. For example, a
                    // read of "{"cmd":"heartbeat"}\r\n" becomes "{"cmd":"heartbeat"}". Splitting
                    // that gives the pieces "{"cmd":"heartbeat"" and "", so pending ends up empty.
                    String content = String.valueOf(buffer, 0, count).replaceAll("\\n", "");
                    content = content.replaceAll("\\r", "");
                    // Framing relies on "}" ending each message, so only flat objects survive. For
                    // example, "{"cmd":"heartbeat"}{"cmd":"login"}" splits into two pieces, and
                    // each gets its "}" back below. The last piece, empty or a message cut across
                    // two reads, is kept for the next read.
                    String[] temp = (pending + content).split("\\}", -1);
                    // Worked case: a first read "{"cmd":"hea" yields one piece, which becomes
                    // pending, and the loop handles nothing. A second read "rtbeat"}" is joined to
                    // pending and gives a whole message plus an empty remainder.
                    pending = temp[temp.length - 1];
                    for (int i = 0; i < temp.length - 1; i++) {
                        String contentTemp = temp[i] + "}";
                        String resp = handleBiz(contentTemp);
                        // Handlers that only log (play control, work control and others) return
                        // "", so nothing is written for them.
                        if (!TextUtils.isEmpty(resp)) {
                            printWriter.write(resp);
                            printWriter.flush();
                            // 反馈 login resp 之后立即再发一条 sync all 和一条 set time
                            if (resp.contains("login")
                                    && resp.contains("resp")){
                                SyncAllReq req = new SyncAllReq();
                                EventBus.getDefault().post(new GeneralEvent(ip, "sync_all", req));
                                SetTimeReq setTimeReq = new SetTimeReq();
                                EventBus.getDefault().post(new GeneralEvent(ip, "set_time", setTimeReq));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error, or a message without "cmd" (switching on a null String throws),
            // lands here. It ends this connection and reports it as disconnected, unless
            // destroyAll ended it: its ip may already belong to a newer connection.
            FQL.i("SocketThread Exception >>> " + e);
            if (flag) {
                EventBus.getDefault().post(new GeneralEvent(ip, "sock_disconnected", null));
            }
        } finally {
            // This block runs on every exit. When the peer closes (count < 0), the loop simply
            // breaks and nothing is posted here; only the catch block and the countdown callback
            // post sock_disconnected.
            try {
                if (printWriter != null) printWriter.close();
                if (reader != null) reader.close();
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
                if (socket != null) socket.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 这个线程被终止时，需要销毁线程里所有的对象
     */
    public void destroyAll() {
        // Meant to be called from another thread.
        FQL.i("SocketThread destroyAll >>> ");
        // The flag is only checked between reads. Closing the socket is what unblocks a pending
        // read, which then throws and ends run without posting sock_disconnected.
        flag = false;
        // 关闭socket客户端
        if (socket != null) {
            try {
                socket.close();// 断开连接
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Nulling the field means run's finally block skips the second close of the
                // socket.
                socket = null;
            }
        }

        if (countdownThread != null) {
            // Quitting the countdown keeps its callback from later posting sock_disconnected for
            // an ip that may have been reused.
            countdownThread.quit();
        }
    }

    /**
     * Callers must pass a complete command. It is written as given, with no separator added, and
     * is silently dropped while printWriter is still null.
     */
    public void sendCmd(String cmd){
        if(printWriter != null){
            printWriter.write(cmd);
            printWriter.flush();
        }
    }

    public DeviceBean getDevice(){
        return deviceBean;
    }

    public String getDeviceIp(){
        // Returns "" rather than null so callers can compare addresses directly.
        return ip== null ? "" : ip;
    }

    /**
     * 业务路由函数，解析json报文，返回对应的json字符串
     */
    private String handleBiz(String contentStr) {

        // 收到报文时重置计时器
        if(countdownThread != null){
            // Every message re-arms the timer, including broadcast and messages with an unknown
            // cmd.
            countdownThread.countDown(); // 收到数据，重新计算计数
        }

        // Malformed JSON throws here. The exception propagates to run, which then closes the whole
        // connection.
        JSONObject jobj = JSON.parseObject(contentStr, Feature.SafeMode);
        String cmd = jobj.getString("cmd");
        String resp = "";

        // A cmd value that matches no case leaves resp as "", so no reply is sent.
        switch (cmd) {
            // Broadcast messages are accepted silently: no reply and no event.
            case "broadcast":

                break;
            case "login":
                resp = doLogin(jobj);
                break;
            case "heartbeat":
                resp = doHeartbeat(jobj);
                break;
            case "play control":
                resp = doPlayControl(jobj);
                break;
            case "play status":
                resp = doPlayStatus(jobj);
                break;
            case "work control":
                resp = doWorkControl(jobj);
                break;
            case "work status":
                resp = doWorkStatus(jobj);
                break;
            case "fan control":
                resp = doFanControl(jobj);
                break;
            case "fan status":
                resp = doFanStatus(jobj);
                break;
            case "pulse cfg":
                resp = doPulseCfg(jobj);
                break;
            case "pulse status":
                resp = doPulseStatus(jobj);
                break;
            case "query record":
                resp = doQueryRecord(jobj);
                break;
            case "sync record":
                resp = doSyncRecord(jobj);
                break;
            case "sync all":
                resp = doSyncAll(jobj);
                break;
            case "set time":
                resp = doSetTime(jobj);
                break;
        }
        return resp;
    }

    private String doLogin(JSONObject jobj){
        FQL.i("doLogin >>> " + jobj.toJSONString());
        // The JSONObject is serialized again and bound to LoginReq to get typed name and sn
        // fields.
        LoginReq req = JSON.parseObject(jobj.toJSONString(), LoginReq.class);
        // Null values stay null, and only non-null strings have their whitespace removed.
        String name = req.name == null ? null : req.name.replaceAll("\\s","");
        String sn = req.sn == null ? null : req.sn.replaceAll("\\s","");
        // 这里要把name和sn中的所有的空白字符都删掉
        deviceBean = new DeviceBean(ip, name, sn);
        LoginResp resp = new LoginResp();
        // The reply always reports result 1; the request content is never checked.
        resp.result = 1;
        return JSON.toJSONString(resp);
    }

    private String doHeartbeat(JSONObject jobj){
        // The reply is built without reading the request. The keep-alive effect comes from
        // handleBiz re-arming the countdown.
        HeartbeatResp resp = new HeartbeatResp();
        return JSON.toJSONString(resp);
    }

    private String doPlayControl(JSONObject jobj){
        FQL.i("doPlayControl >>> " + jobj.toJSONString());
        return "";
    }

    private String doPlayStatus(JSONObject jobj){
        FQL.i("doPlayStatus >>> " + jobj.toJSONString());
        PlayStatusReq req = JSON.parseObject(jobj.toJSONString(), PlayStatusReq.class);
        // The event is posted before the reply is returned, so listeners can run before run writes
        // the reply to the device.
        EventBus.getDefault().post(new GeneralEvent(ip, "display_play_status", req));
        PlayStatusResp resp = new PlayStatusResp();
        return JSON.toJSONString(resp);
    }

    private String doWorkControl(JSONObject jobj){
        FQL.i("doWorkControl >>> " + jobj.toJSONString());
        return "";
    }

    private String doWorkStatus(JSONObject jobj){
        FQL.i("doWorkStatus >>> " + jobj.toJSONString());
        WorkStatusReq req = JSON.parseObject(jobj.toJSONString(), WorkStatusReq.class);
        EventBus.getDefault().post(new GeneralEvent(ip, "display_work_status", req));
        WorkStatusResp resp = new WorkStatusResp();
        return JSON.toJSONString(resp);
    }

    private String doFanControl(JSONObject jobj){
        FQL.i("doFanControl >>> " + jobj.toJSONString());
        return "";
    }

    private String doFanStatus(JSONObject jobj){
        FQL.i("doFanStatus >>> " + jobj.toJSONString());
        FanStatusReq req = JSON.parseObject(jobj.toJSONString(), FanStatusReq.class);
        FanStatusResp resp = new FanStatusResp();
        EventBus.getDefault().post(new GeneralEvent(ip, "display_fan_status", req));
        return JSON.toJSONString(resp);
    }

    private String doPulseCfg(JSONObject jobj){
        FQL.i("doPulseCfg >>> " + jobj.toJSONString());
        return "";
    }

    private String doPulseStatus(JSONObject jobj){
        FQL.i("doPulseStatus >>> " + jobj.toJSONString());
        // Only the first matching group is used. For example, a message holding both "duty1" and
        // "freq3" posts only display_pulse_status_1. A message matching no group posts no event
        // but still gets a reply.
        if(jobj.containsKey("select1") || jobj.containsKey("duty1") || jobj.containsKey("freq1")){
            PulseStatusReq1 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq1.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_1", req));
        }else if(jobj.containsKey("select2") || jobj.containsKey("duty2") || jobj.containsKey("freq2")){
            PulseStatusReq2 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq2.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_2", req));
        }else if(jobj.containsKey("select3") || jobj.containsKey("duty3") || jobj.containsKey("freq3")){
            PulseStatusReq3 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq3.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_3", req));
        }else if(jobj.containsKey("select4") || jobj.containsKey("duty4") || jobj.containsKey("freq4")){
            PulseStatusReq4 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq4.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_4", req));
        }else if(jobj.containsKey("select5") || jobj.containsKey("duty5") || jobj.containsKey("freq5")){
            PulseStatusReq5 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq5.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_5", req));
        }else if(jobj.containsKey("select6") || jobj.containsKey("duty6") || jobj.containsKey("freq6")){
            PulseStatusReq6 req = JSON.parseObject(jobj.toJSONString(), PulseStatusReq6.class);
            EventBus.getDefault().post(new GeneralEvent(ip, "display_pulse_status_6", req));
        }
        // The reply is the same whichever group matched.
        PulseStatusResp resp = new PulseStatusResp();
        return JSON.toJSONString(resp);
    }

    private String doQueryRecord(JSONObject jobj){
        FQL.i("doQueryRecord >>> " + jobj.toJSONString());
        return "";
    }

    private String doSyncRecord(JSONObject jobj){
        FQL.i("doSyncRecord >>> " + jobj.toJSONString());
        SyncRecordReq req = JSON.parseObject(jobj.toJSONString(), SyncRecordReq.class);
        SyncRecordResp resp = new SyncRecordResp();
        EventBus.getDefault().post(new GeneralEvent(ip, "display_sync_record", req));
        return JSON.toJSONString(resp);
    }

    /**
     * The device's sync all is acknowledged without posting any event, unlike the sync_all event
     * posted after login.
     */
    private String doSyncAll(JSONObject jobj){
        FQL.i("doSyncAll >>> " + jobj.toJSONString());
        SyncAllResp resp = new SyncAllResp();
        return JSON.toJSONString(resp);
    }

    private String doSetTime(JSONObject jobj){
        FQL.i("doSetTime >>> " + jobj.toJSONString());
        // set time is logged only, so no reply goes back to the device.
        return "";
    }



}
