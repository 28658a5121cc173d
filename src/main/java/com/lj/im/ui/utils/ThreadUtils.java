/*
 * Runs tasks off the calling thread on one shared cached pool, which reuses idle threads and
 * starts new ones when none are free; both entry points submit tasks the same way.
 */
package com.lj.im.ui.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程工具类
 */
public class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
