package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * Push kinds of a door lock in dl_subdivide_push_type: the code is the bit index of that kind.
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
