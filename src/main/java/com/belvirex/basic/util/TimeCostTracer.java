package com.belvirex.basic.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named stopwatches: {@code of(name).start()}, then {@code record(step)} logs each step with the
 * time since start and since the step before; {@code stop()} logs the total and drops the tracer.
 * Records before start are ignored.
 */
public class TimeCostTracer {

    private static final String TAG = "TimeCostTracer";
    private static final Map<String, TimeCostTracer> TRACERS = new ConcurrentHashMap<>();

    private final String name;
    private long startTime = -1;
    private long lastTime;
    private final List<String> steps = new ArrayList<>();

    private TimeCostTracer(String name) {
        this.name = name;
    }

    public static TimeCostTracer of(String name) {
        return TRACERS.computeIfAbsent(name, TimeCostTracer::new);
    }

    public synchronized TimeCostTracer start() {
        startTime = SystemClock.elapsedRealtime();
        lastTime = startTime;
        steps.clear();
        return this;
    }

    public synchronized TimeCostTracer record(String step) {
        if (startTime < 0) {
            return this;
        }
        long now = SystemClock.elapsedRealtime();
        String line = name + " | " + step + " +" + (now - lastTime) + "ms (" + (now - startTime) + "ms)";
        steps.add(line);
        lastTime = now;
        Log.d(TAG, line);
        return this;
    }

    /** Total milliseconds since start, or -1 when never started. */
    public synchronized long stop() {
        TRACERS.remove(name);
        if (startTime < 0) {
            return -1;
        }
        long total = SystemClock.elapsedRealtime() - startTime;
        Log.d(TAG, name + " | total " + total + "ms, " + steps.size() + " steps");
        return total;
    }
}
