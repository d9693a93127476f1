package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.m3u8.download.M3U8DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

/**
 * Downloads the m3u8 video of a download-helper task (its device id, password and playlist url)
 * into one file, through the m3u8 downloader.
 */
public class M3U8DownloadTask2 {

    private final M3U8DownloadTask task;

    public M3U8DownloadTask2(String taskId) {
        task = new M3U8DownloadTask(taskId);
    }

    public String getTaskId() {
        return task.getTaskId();
    }

    public void setSaveFilePath(String path) {
        task.setSaveFilePath(path);
    }

    public void setTempDir(String dir) {
        task.setTempDir(dir);
    }

    public void download(DownloadTask downloadTask, OnDownloadListener2 listener) {
        task.download(new com.belvirex.m3u8.download.DownloadTask(downloadTask.getDeviceID(),
                downloadTask.getDevicePwd(), downloadTask.getUrl()), listener);
    }
}
