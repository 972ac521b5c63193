package com.xj.hlmwn.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.base.ui.DataResultCallback;
import com.xj.hlmwn.constants.Consts;
import com.xj.hlmwn.constants.MsgCode;

public class CountdownThread extends HandlerThread implements Handler.Callback {

    Handler handler;
    DataResultCallback callback;

    public CountdownThread(DataResultCallback callback) {
        super("CountdownThread");
        this.callback = callback;
    }

    public void countDown() {
        // getLooper() waits until the looper is ready, so the first call, made right after
        // start(), is kept; it is null once the thread has quit.
        if (handler == null && getLooper() != null) {
            handler = new Handler(getLooper(), this);
        }
        if (handler != null) {
            // Removing the pending message restarts the 9 s window, so the callback fires 9 s
            // after the last call.
            handler.removeMessages(MsgCode.MSG_COUNT_DOWN);
            Message message = Message.obtain();
            message.what = MsgCode.MSG_COUNT_DOWN;
            handler.sendMessageDelayed(message, Consts.COUNTDOWN_TIME);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MsgCode.MSG_COUNT_DOWN) {
            // Runs on this thread's looper and always passes null.
            callback.onSuccess(null);
        }
        return true;
    }

}
