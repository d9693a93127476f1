package com.belvirex.ads.concurrent.builder;

import com.belvirex.ads.concurrent.ThreadType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Base of the thread-pool builders: pools are kept process-wide under "type_poolName", so builders with the same
 * type and name share one pool.
 */
public abstract class AbstractBuilder<T extends ExecutorService> {

    protected static final Map<String, ExecutorService> mThreadPoolMap = new ConcurrentHashMap<>();

    protected String mPoolName = "default";

    public AbstractBuilder<T> poolName(String poolName) {
        if (poolName != null && !poolName.isEmpty()) {
            this.mPoolName = poolName;
        }
        return this;
    }

    public abstract ThreadType getType();

    /** The shared pool for this type and name, created on first use. */
    public abstract T builder();

    /** A new pool of this builder's kind. */
    public abstract T create();
}
