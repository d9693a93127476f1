package com.belvirex.qiaoanzhilian.ali.original;

import android.view.View;
import android.widget.ImageView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.lib_common_ui.util.ResUtils;

import java.util.Collections;
import java.util.List;

/**
 * Names, icons and codes of the detection event types ({@link EventType}) as the playback filters
 * and the algorithm screens show them.
 */
public class GetEventType {

    /** Id of the "all events" filter entry; no event type has it. */
    public static final int allEventsCode = -1;

    /** Order of the filter entries after sorting. */
    private static final EventType[] DISPLAY_ORDER = {
            EventType.MOVE_DETECTION, EventType.PERSON_DETECTION, EventType.SOMEONE_APPEARS,
            EventType.SOMEONE_IS_STAYING, EventType.FACE_DETECTION, EventType.FACE_RECOGNITION,
            EventType.VEHICLE_DETECTION, EventType.PET_DETECTION, EventType.PACKAGE_DETECTION,
            EventType.SOUND_DETECTION, EventType.CRY_DETECTION, EventType.FIRE_DETECTION,
            EventType.GESTURE_DETECTION, EventType.PERSON_TRACKER
    };

    /**
     * The event code that the recording search takes for an algorithm id. Motion is searched as
     * the phone-motion event 6; the other types search under their own code.
     */
    public static int getDEC(int code) {
        if (code == EventType.MOVE_DETECTION.getCode()) {
            return 6;
        }
        return code;
    }

    public static String getStringName(int code) {
        int res = getNameRes(code);
        return res == 0 ? String.valueOf(code) : ResUtils.getString(res);
    }

    private static int getNameRes(int code) {
        EventType type = EventType.valueOfCode(code);
        if (type == null) {
            return 0;
        }
        switch (type) {
            case MOVE_DETECTION: return R.string.event_type_move;
            case PERSON_DETECTION: return R.string.event_type_person;
            case VEHICLE_DETECTION: return R.string.event_type_vehicle;
            case PERSON_TRACKER: return R.string.event_type_person_tracker;
            case CRY_DETECTION: return R.string.event_type_cry;
            case SOUND_DETECTION: return R.string.event_type_sound;
            case SOMEONE_APPEARS: return R.string.event_type_someone_appears;
            case SOMEONE_IS_STAYING: return R.string.event_type_someone_staying;
            case PET_DETECTION: return R.string.event_type_pet;
            case FACE_RECOGNITION: return R.string.event_type_face_recognition;
            case FACE_DETECTION: return R.string.event_type_face;
            case FIRE_DETECTION: return R.string.event_type_fire;
            case PACKAGE_DETECTION: return R.string.event_type_package;
            case GESTURE_DETECTION: return R.string.event_type_gesture;
            default: return 0;
        }
    }

    /** Icon of the filter entry; the all-events icon for unknown codes. */
    public static int getImg(int code) {
        int res = getEventListIconByCode(code);
        return res == 0 ? R.drawable.ic_event_type_all : res;
    }

    /**
     * Icon of a recording in the event list, by the event code the device reports (the search
     * code of {@link #getDEC}); 0 when the code has none.
     */
    public static int getEventListIconByCode(int code) {
        if (code == 6 || code == -6) {
            return R.drawable.ic_event_type_move;
        }
        EventType type = EventType.valueOfCode(code);
        if (type == null) {
            return 0;
        }
        switch (type) {
            case MOVE_DETECTION: return R.drawable.ic_event_type_move;
            case PERSON_DETECTION:
            case PERSON_TRACKER: return R.drawable.ic_event_type_person;
            case VEHICLE_DETECTION: return R.drawable.ic_event_type_vehicle;
            case CRY_DETECTION: return R.drawable.ic_event_type_cry;
            case SOUND_DETECTION: return R.drawable.ic_event_type_sound;
            case SOMEONE_APPEARS: return R.drawable.ic_event_type_someone_appears;
            case SOMEONE_IS_STAYING: return R.drawable.icon_event_type_people_stay;
            case PET_DETECTION: return R.drawable.ic_event_type_pet;
            case FACE_RECOGNITION:
            case FACE_DETECTION: return R.drawable.ic_event_type_face;
            case FIRE_DETECTION: return R.drawable.ic_event_type_fire;
            case PACKAGE_DETECTION: return R.drawable.icon_event_type_package_at_the_door;
            case GESTURE_DETECTION: return R.drawable.ic_event_type_gesture;
            default: return 0;
        }
    }

    /** Sorts filter entries into the display order; unknown codes go last, in their order. */
    public static void sortEventType(List<RingTypeBean> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, (a, b) -> Integer.compare(rank(a.getId()), rank(b.getId())));
    }

    private static int rank(int code) {
        for (int i = 0; i < DISPLAY_ORDER.length; i++) {
            if (DISPLAY_ORDER[i].getCode() == code) {
                return i;
            }
        }
        return DISPLAY_ORDER.length;
    }

    /**
     * Shows the chosen event type on the filter button: its icon on a highlighted background.
     * The all-events entry shows the all-events icon.
     */
    public static void setFilterData(ImageView imageView, View layout, int code) {
        if (imageView != null) {
            imageView.setImageResource(code == allEventsCode ? R.drawable.ic_event_type_all : getImg(code));
        }
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.bg_event_filter_selected);
        }
    }

    /**
     * The sensitivity screen's detection type for an algorithm id (NewMotionDetectSenseActivity):
     * 0 motion, 1 person, 2 vehicle, 3 sound, 4 pet, 5 cry, 6 face recognition, 7 face detection,
     * 9 fire, 10 gesture, 11 package; -1 when the algorithm has no sensitivity.
     */
    public static int getSensitivityType(int algorithmId) {
        EventType type = EventType.valueOfCode(algorithmId);
        if (type == null) {
            return -1;
        }
        switch (type) {
            case MOVE_DETECTION: return 0;
            case PERSON_DETECTION: return 1;
            case VEHICLE_DETECTION: return 2;
            case SOUND_DETECTION: return 3;
            case PET_DETECTION: return 4;
            case CRY_DETECTION: return 5;
            case FACE_RECOGNITION: return 6;
            case FACE_DETECTION: return 7;
            case FIRE_DETECTION: return 9;
            case GESTURE_DETECTION: return 10;
            case PACKAGE_DETECTION: return 11;
            default: return -1;
        }
    }

    public static boolean supportSensitivity(int algorithmId) {
        return getSensitivityType(algorithmId) >= 0;
    }

    /** Detection areas apply to the image-based algorithms, not to sound and cry detection. */
    public static boolean supportArea(int algorithmId) {
        return supportSensitivity(algorithmId)
                && algorithmId != EventType.SOUND_DETECTION.getCode()
                && algorithmId != EventType.CRY_DETECTION.getCode();
    }
}
