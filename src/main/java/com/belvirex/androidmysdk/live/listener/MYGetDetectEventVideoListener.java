/*
 * Callback that delivers an integer result code with a non-null ArrayList of AlarmRecordTimeBean
 * entries, the same shape as MYGetMoveDetectListListener's callback.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface MYGetDetectEventVideoListener {
    /**
     * 获取报警录像文件列表
     * @param alarmRecordTimeList 报警录像文件列表
     */
    void onGetDetectEventVideo(int resultCode, @NotNull ArrayList<AlarmRecordTimeBean> alarmRecordTimeList);

}
