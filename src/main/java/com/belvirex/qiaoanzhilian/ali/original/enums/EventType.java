package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * Detection event types. The code is the algorithm id: bit {@code code} of a device's algorithm
 * mask says the type is supported, and the intelligent-algorithm screens use the same id.
 */
public enum EventType {
    MOVE_DETECTION(0),
    PERSON_DETECTION(1),
    VEHICLE_DETECTION(2),
    PERSON_TRACKER(3),
    CRY_DETECTION(4),
    SOUND_DETECTION(8),
    SOMEONE_APPEARS(9),
    SOMEONE_IS_STAYING(10),
    PET_DETECTION(14),
    FACE_RECOGNITION(15),
    FACE_DETECTION(16),
    FIRE_DETECTION(17),
    PACKAGE_DETECTION(19),
    GESTURE_DETECTION(22);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The type with this code, or null. */
    public static EventType valueOfCode(int code) {
        for (EventType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
