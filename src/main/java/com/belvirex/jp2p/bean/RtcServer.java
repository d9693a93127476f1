/*
 * Fixed set of three server endpoints, each an address paired with port 443.
 */
package com.belvirex.jp2p.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RtcServer {

    Master1("stqa.acmecamiot.example", 443),

    Master2("stqa.acmecamcloud.example", 443),

    Master3("stqa.backuplink.example", 443);

    /**
     * Built once from values(), so getEntries returns the same Kotlin EnumEntries list, in
     * declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String address;
    private final int port;

    RtcServer(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @NotNull
    public final String getAddress() {
        return this.address;
    }

    public final int getPort() {
        return this.port;
    }

    @NotNull
    public static EnumEntries<RtcServer> getEntries() {
        return $ENTRIES;
    }
}
