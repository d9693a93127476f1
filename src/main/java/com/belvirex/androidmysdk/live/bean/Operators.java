/*
 * Lists mobile operators, each with an integer code from 1 to 5 in declaration order. It also
 * exposes Kotlin's EnumEntries view of the constants.
 */
package com.belvirex.androidmysdk.live.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Operators {
    ChinaMobile(1),
    ChinaUnicom(2),
    ChinaTelecom(3),
    ChinaBroadnet(4),
    Others(5);

    /**
     * Built once in the static block from values(), giving a read-only list in declaration order.
     */
    private static final EnumEntries<Operators> entries;

    /**
     * code is separate from the ordinal: ChinaMobile has ordinal 0 but code 1, so persist or
     * compare codes, not ordinals.
     */
    private final int code;

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public static EnumEntries<Operators> getEntries() {
        return entries;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    private Operators(int code) {
        this.code = code;
    }
}
