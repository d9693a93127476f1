package com.belvirex.basic.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools made through a builder: {@code ThreadPool.Builder.single().builder()} gives a
 * single-thread pool; with setImmediatelyShutdown(true) the pool shuts down after the task it was
 * given, so it ends once that work is done.
 */
public class ThreadPool {

    private final ExecutorService executor;
    private final boolean immediatelyShutdown;

    private ThreadPool(ExecutorService executor, boolean immediatelyShutdown) {
        this.executor = executor;
        this.immediatelyShutdown = immediatelyShutdown;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
        if (immediatelyShutdown) {
            executor.shutdown();
        }
    }

    public static class Builder {
        private final int threads;
        private boolean immediatelyShutdown;

        private Builder(int threads) {
            this.threads = threads;
        }

        public static Builder single() {
            return new Builder(1);
        }

        public static Builder fixed(int threads) {
            return new Builder(threads);
        }

        public Builder setImmediatelyShutdown(boolean immediatelyShutdown) {
            this.immediatelyShutdown = immediatelyShutdown;
            return this;
        }

        public ThreadPool builder() {
            ExecutorService service = threads == 1
                    ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(threads);
            return new ThreadPool(service, immediatelyShutdown);
        }
    }
}
