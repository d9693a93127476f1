/*
 * Runs submitted tasks one at a time on a shared single-thread executor, creating a new one
 * whenever none exists or it was shut down.
 */
package com.tutk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolProxy {


    /**
     * Volatile so threads skipping the lock see the newly created executor.
     */
    private static volatile ExecutorService executorService;

    public static void singleThreadExecute(Runnable runnable){
        if(executorService == null || executorService.isShutdown() || executorService.isTerminated()){
            synchronized (ThreadPoolProxy.class){
                // Rechecked under the lock so racing callers create only one executor.
                if(executorService == null || executorService.isShutdown() || executorService.isTerminated()){
                    executorService = Executors.newSingleThreadExecutor();
                }
            }
        }
        executorService.execute(runnable);
    }

}
