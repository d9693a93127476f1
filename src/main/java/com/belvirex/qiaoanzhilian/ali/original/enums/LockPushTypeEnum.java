package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * The door lock's push kinds as the app reads them from the combined push setting: each code is the kind's bit
 * (unlocking, doorbell, someone at the door, a child going out, a package, tamper alarm, too many wrong tries).
 */
public enum LockPushTypeEnum {
    OPEN_DOOR(0),
    DOOR_LING(1),
    APPEAR_PEOPLE(2),
    APPEAR_CHILD(3),
    APPEAR_PACKAGE(4),
    PICK_PROOF_ALARM(5),
    TRY_MAX_WRONG(6);

    private final int code;

    LockPushTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
