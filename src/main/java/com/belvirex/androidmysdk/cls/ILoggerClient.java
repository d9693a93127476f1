/*
 * Sink for log lines using the Tencent Cloud CLS Android producer. putLog takes the text, a
 * timestamp and optional extra fields, and may throw ProducerException or InterruptedException.
 */
package com.belvirex.androidmysdk.cls;

import com.tencentcloudapi.cls.android.producer.errors.ProducerException;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILoggerClient {
    void putLog(@NotNull String content, long timestamp, @Nullable Map<String, String> extras) throws ProducerException, InterruptedException;
}
