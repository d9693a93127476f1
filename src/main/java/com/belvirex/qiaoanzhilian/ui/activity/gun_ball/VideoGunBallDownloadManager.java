/*
 * Downloads an M3U8 stream into one output file at mDownloadDir + mFileName through an
 * M3U8DownloadTask2, with a segment temp directory chosen by Android version, and relays the
 * task's events to a VideoDownloadManagerCallback. startDownload resets the progress gate, deletes
 * any earlier output, sets both paths and then starts the task. Progress is forwarded only when
 * the reported total has grown since the last forwarded value. The directory and file name are
 * static, so every instance writes to the same path.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.os.Build;

import com.hdl.m3u8.utils.NetSpeedUtils;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.sdk.logger.LogUtils;

import java.io.File;

public class VideoGunBallDownloadManager {

    /**
     * Fixed id for the underlying task; it also prefixes the speed log line.
     */
    private final String TASK_ID = "1001";
    /**
     * Static and shared, so a change here moves the output of every later download; it must end
     * with a separator, because the path is built by plain concatenation.
     */
    public static String mDownloadDir = PathConfig.PATH_RECORD;
    private final M3U8DownloadTask2 mDownloadTask;

    public static String mFileName = "out.ts";
    /**
     * Total size at the last forwarded progress event; it gates forwarding and gives the size
     * growth logged as speed.
     */
    private long lastLength = 0;

    public interface VideoDownloadManagerCallback {

        /**
         * startDownload fills these, in order, with bytes downloaded, total size, segment count
         * and current segment index.
         */
        void onProgress(long progress, long total, int max, int position);

        void onSuccess();

        void onFail();
    }


    public VideoGunBallDownloadManager() {
        mDownloadTask = new M3U8DownloadTask2(TASK_ID);
    }

    /**
     * From Android Q on, segments go to the app-specific external "record/m3u8/" directory; on
     * older versions they go under PathConfig.PATH_RECORD.
     */
    public static String getTsTempPath(final Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getExternalFilesDir("record")
                    + File.separator
                    + "m3u8"
                    + File.separator;
        } else {
            return PathConfig.PATH_RECORD
                    + "m3u8"
                    + File.separator;
        }
    }

    public void startDownload(DownloadTask task, VideoDownloadManagerCallback callback) {

        final String absolutePath = mDownloadDir + mFileName;
        // Reset so that the first progress event of this run is forwarded.
        lastLength = 0;
        // Removes output left by an earlier run before the task writes to the same path.
        MyFileUtil.deleteFile(absolutePath);
        mDownloadTask.setSaveFilePath(absolutePath);
        //m3u8临时目录
        mDownloadTask.setTempDir(getTsTempPath(BasicApplication.getAppContext()));

        mDownloadTask.download(task, new OnDownloadListener2() {
            @Override
            public void onStart() {
                LogUtils.d("开始下载");
            }

            @Override
            public void onError(Throwable errorMsg) {
                LogUtils.e("TAG", errorMsg.getMessage());
                callback.onFail();
            }

            @Override
            public void onProgress(long fileSizeDownloaded, long totalFileSize,
                                   int totalTs, int curTs) {

                // Drops events whose total did not grow. For example, with lastLength 1000 and a
                // total of 1500, it logs the size of 500 bytes with "/s" appended and forwards the
                // event; a repeated 1500 is ignored.
                if (totalFileSize - lastLength > 0) {

                    String fileSize = NetSpeedUtils.getInstance().displayFileSize(totalFileSize - lastLength);
                    fileSize += "/s";
                    LogUtils.e(mDownloadTask.getTaskId() + "下载速度 speed = " + fileSize);
                    // Only the log uses this: the first two digits of the total, so 1536000 is
                    // logged as "15%".
                    String s = "" + totalFileSize;
                    s = s.substring(0, Math.min(2, s.length()));
                    LogUtils.d("正在下载" + s + "%");
                    callback.onProgress(fileSizeDownloaded, totalFileSize, totalTs, curTs);
                    // Updated only after forwarding, so the next event is measured against the
                    // last value the caller saw.
                    lastLength = totalFileSize;
                }
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                LogUtils.d("下载完成");
            }
        });
    }

}
