package com.belvirex.androidmysdk.setting.bean.doorlock;

/**
 * Kinds of door lock message a user can have pushed; each code is the kind's bit in the lock's combined push
 * setting (dl_subdivide_push_type). Codes match the app's LockPushTypeEnum.
 */
public enum LockMessagePushTypeEnum {
    OPEN_DOOR(0),
    DOOR_LING(1),
    APPEAR_PEOPLE(2),
    APPEAR_CHILD(3),
    APPEAR_PACKAGE(4),
    PICK_PROOF_ALARM(5),
    TRY_MAX_WRONG(6);

    private final int code;

    LockMessagePushTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
