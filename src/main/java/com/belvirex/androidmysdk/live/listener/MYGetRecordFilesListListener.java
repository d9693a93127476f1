/*
 * Callback that delivers a non-null ArrayList of PlaybackBean plus a long duration value, with no
 * result code or failure path.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.PlaybackBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface MYGetRecordFilesListListener {
    /**
     * 获取录像文件列表
     */
    void onGetRecordFilesList(@NotNull ArrayList<PlaybackBean> videoList, long the7DayVideoDurr);
}
