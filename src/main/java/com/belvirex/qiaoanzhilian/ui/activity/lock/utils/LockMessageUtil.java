package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Door lock messages: the server's warn messages as list rows (time and the lock's wording of the event), and which
 * rows have nothing to open.
 */
public class LockMessageUtil {

    private LockMessageUtil() {
    }

    /** One row per message, in the given order; the action text is the lock's name for the event. */
    public static List<MessageData> setMoveListData(Context context, List<DeviceWarnMsg> warnMsgList) {
        List<MessageData> list = new ArrayList<>();
        for (DeviceWarnMsg warnMsg : warnMsgList) {
            MessageData data = MessageListActivity.createMessageData(warnMsg);
            data.setEvent_time(warnMsg.getEvent_time());
            data.setMessageAction(getEventAction(context, warnMsg));
            list.add(data);
        }
        return list;
    }

    /** The lock's wording of an event; the server's own text for kinds the lock does not name. */
    private static String getEventAction(Context context, DeviceWarnMsg warnMsg) {
        int type = warnMsg.getEvent_type();
        int res = 0;
        if (type == LockConstant.LOCK_OPEN_DOOR_BY_PWD) {
            res = R.string.lock_unlock_by_pwd;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_BY_FINGER) {
            res = R.string.lock_unlock_by_finger;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_BY_FACE) {
            res = R.string.lock_unlock_by_face;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_BY_CARD) {
            res = R.string.lock_unlock_by_card;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_PALM) {
            res = R.string.lock_unlock_by_palm_vein;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_TEMP_PWD) {
            res = R.string.lock_unlock_by_temp_pwd;
        } else if (type == LockConstant.LOCK_OPEN_DOOR_BY_FORCE_FINGER) {
            res = R.string.lock_hostage_alarm;
        } else if (type == LockConstant.LOCK_SYSTEM_FREEZES) {
            res = R.string.lock_system_freeze;
        } else if (type == LockConstant.LOCK_FORCE_DEMOLITION_DOOR_ALARM) {
            res = R.string.lock_anti_tamper_alarm;
        } else if (type == LockConstant.LOCK_PACKAGE_IN_FRONT_DOOR) {
            res = R.string.lock_package_front_of_door;
        } else if (type == LockConstant.LOCK_CHILD_GO_OUT) {
            res = R.string.lock_children_go_out;
        } else if (type == 1008) {
            res = R.string.lock_owner_go_out;
        } else if (type == 5) {
            res = R.string.low_battery_level;
        }
        if (res != 0) {
            return context.getString(res);
        }
        return !TextUtils.isEmpty(warnMsg.getEvent_type_name()) ? warnMsg.getEvent_type_name() : warnMsg.getMessage();
    }

    /**
     * True for rows with nothing to open: state reports of the lock itself (low battery, system frozen), and
     * events the lock recorded neither a picture nor a video for.
     */
    public static boolean isNotNeedJumpType(MessageData messageData) {
        int type = messageData.getEventType();
        if (type == 5 || type == LockConstant.LOCK_SYSTEM_FREEZES) {
            return true;
        }
        return TextUtils.isEmpty(messageData.getImageUrl()) && TextUtils.isEmpty(messageData.getEvent_id());
    }
}
