/*
 * Process-wide singleton that runs posted Runnables on a cached thread pool, created lazily on the
 * first post(), so tasks run off the caller's thread and idle pool threads are reused.
 */
package com.xj.hlmwn.socket;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 执行发送命令任务的线程池
 */
public class SendCmdExecutor {

    private static SendCmdExecutor sInstance;
    private Executor executor;

    private SendCmdExecutor() {

    }

    public static SendCmdExecutor getInstance() {
        if (sInstance == null) {
            synchronized (SendCmdExecutor.class) {
                if (sInstance == null) {
                    sInstance = new SendCmdExecutor();
                }
            }
        }
        return sInstance;
    }

    public void post(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }


}
