package com.belvirex.androidmysdk.setting.bean.doorlock;

/**
 * The kinds of door-lock message push the user can switch one by one. Each code is the kind's bit in the lock's
 * combined push value (dl_subdivide_push_type); ali.original.enums.LockPushTypeEnum, which reads that value, must
 * give each kind the same bit.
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
