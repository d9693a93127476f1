package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import java.util.List;

/** Alarm messages of an Ali device: load (first page, refresh, more), delete, and the cloud video of an event. */
public interface AliAlarmPushMessgePresenter {

    void deleteAlarmMessage(String iotId, String eventId, AliAlarmPushMessgePresenterImpl.DeleteMessageCallBack callBack);

    void deleteAlarmMessage(String iotId, List<String> eventIds, AliAlarmPushMessgePresenterImpl.DeleteMessageCallBack callBack);

    void refreshGetDeviceAlarmMessage(String iotId);

    void loadMoreDeviceAlarmMessage(String iotId);

    void firstGetDeviceAlarmMessage(String queryIotId, long beginTime, long endTime, String bigAlarmIconId);

    void getCloudVideoUrlByEventId(String iotId, String eventId, AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack callBack);
}
