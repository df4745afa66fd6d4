/*
 * Lazily created singleton that hands Runnables to one cached thread pool; the pool reuses idle
 * threads and starts a new one whenever all are busy, with no upper bound.
 */
package com.meltavel.sc.baselibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background thread pool for short jobs off the main thread.
 */
public class ThreadExecutorsUtils {

    private static ThreadExecutorsUtils instance;
    /**
     * Nothing here shuts the pool down; its idle threads end on their own after a while, as in any
     * cached pool.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadExecutorsUtils getInstance() {
        if (instance == null) {
            instance = new ThreadExecutorsUtils();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
