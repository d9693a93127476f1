/*
 * Callback that takes an integer result code and a non-null ArrayList of AlarmRecordTimeBean,
 * matching MYGetDetectEventVideoListener apart from the method name.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface MYGetMoveDetectListListener {

    /**
     * 获取报警录像文件列表
     * @param alarmRecordTimeList 报警录像文件列表
     */
    void onGetRecordFilesList(int resultCode, @NotNull ArrayList<AlarmRecordTimeBean> alarmRecordTimeList);
}
