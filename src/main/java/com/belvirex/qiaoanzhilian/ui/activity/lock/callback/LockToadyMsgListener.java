package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Today's open records of a lock: the list request's answer and a tap on one record.
 */
public interface LockToadyMsgListener {
    void dataSuccess(List<DeviceWarnMsg> list);

    void dataFailed();

    void onItemClick(MessageData messageData, int position);
}
