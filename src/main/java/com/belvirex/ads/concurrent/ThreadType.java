package com.belvirex.ads.concurrent;

/**
 * Kinds of thread pool the builders create; the type prefixes the key a pool is shared under.
 */
public enum ThreadType {
    FIXED,
    CACHED,
    SINGLE,
    SCHEDULED
}
