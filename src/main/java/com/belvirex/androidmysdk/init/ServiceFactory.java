/*
 * Hands out one lazily built ScanService typed as IScanService. getScanService reads the Kotlin
 * Lazy, which builds the service on first access and returns that same instance afterwards.
 */
package com.belvirex.androidmysdk.init;

import com.belvirex.qrcode.IScanService;
import com.belvirex.qrcode.ScanService;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ServiceFactory {

    @NotNull
    public static final  ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * LazyKt.lazy defaults to synchronized mode, so concurrent first calls still create only one
     * ScanService.
     */
    public static final Lazy scanServiceLazy = LazyKt.lazy(() -> createScanService());

    private ServiceFactory() {
    }

    private static ScanService createScanService() {
        return new ScanService();
    }

    @NotNull
    public static IScanService getScanService() {
        return (IScanService) scanServiceLazy.getValue();
    }
}
