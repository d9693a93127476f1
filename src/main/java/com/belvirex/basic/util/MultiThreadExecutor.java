package com.belvirex.basic.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects start-up tasks and runs them all at once on a thread pool; each task runs once.
 */
public class MultiThreadExecutor {

    public interface Task {
        void execute();
    }

    private static volatile MultiThreadExecutor instance;
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService executor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static MultiThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MultiThreadExecutor.class) {
                if (instance == null) {
                    instance = new MultiThreadExecutor();
                }
            }
        }
        return instance;
    }

    public synchronized void addTask(Task task) {
        tasks.add(task);
    }

    /** Hands every collected task to the pool and empties the list. */
    public void executeAll() {
        List<Task> run;
        synchronized (this) {
            run = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Task task : run) {
            executor.execute(task::execute);
        }
    }
}
