/*
 * Downloads a video through the system DownloadManager into the public Downloads folder and
 * watches the system broadcasts for that download. downloadMp4 enqueues the request and remembers
 * its id in downloadId, and sets isDownload. The receiver compares each completion broadcast with
 * that id, clears isDownload, shows a toast only on success, and notifies the listener. The
 * receiver must be registered with registerReceiver before a download finishes, or its completion
 * is missed. Callers must balance that with unregisterReceiver.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.io.File;

public class FileDownloader {
    private Context context;
    /**
     * Holds only the most recent enqueued id. A second downloadMp4 overwrites it, so only the
     * newer download's completion clears isDownload and reaches the listener.
     */
    private long downloadId;
    private DownloadListener downloadListener;
    /**
     * Set true on enqueue and false only by a matching completion broadcast. It is not cleared if
     * the receiver is unregistered first.
     */
    public boolean isDownload;//是否正在下载文件

    public FileDownloader(Context context) {
        this.context = context;
    }

    /**
     * 通过系统下载管理器把视频下载到公共下载目录
     * @param url 视频地址
     * @param description 通知栏标题
     */
    public void downloadMp4(String url, String description) {
        // Name is the current millis plus the extension of the URL's last path segment, e.g. 1000
        // and ".../a.mp4?x=1" give "1000.mp4". No extension is added when that segment has none.
        String lastSegment = Uri.parse(url).getLastPathSegment();
        // -1 marks "no extension", either because the URL has no path segment or because the
        // segment has no dot.
        int dot = lastSegment == null ? -1 : lastSegment.lastIndexOf('.');
        String fileName = System.currentTimeMillis() + (dot >= 0 ? lastSegment.substring(dot) : "");
        // The absolute file Uri is handed to DownloadManager as the destination, so the file lands
        // directly in the shared Downloads directory.
        Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置通知栏标题
        request.setTitle(description);
        // Keeps the notification visible while downloading and after completion. Clicking it
        // produces the ACTION_NOTIFICATION_CLICKED broadcast handled below.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("video/mp4");
        request.setDestinationUri(uri);
        // The application context is used for the system service, so the lookup does not depend on
        // the lifetime of the passed context.
        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        isDownload = true;
    }

    /**
     * 注册广播:数据下载完成后广播
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Two actions share one receiver: completion of any DownloadManager download, and a click
        // on its notification.
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the exported flag is passed explicitly so that these system
            // broadcasts still reach a runtime-registered receiver.
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void unregisterReceiver() {
        // Must follow a matching registerReceiver on the same context. Android throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(receiver);
    }

    /**
     * Reports success only when the query returns a row whose status is STATUS_SUCCESSFUL. A null
     * cursor or no row, for example a removed download, gives false.
     */
    private boolean isDownloadSuccessful(long id) {
        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            // Closed in finally so the cursor is released on both the return and the exception
            // path of getColumnIndexOrThrow.
            cursor.close();
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long receiDownID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts for other apps' or earlier downloads carry other ids and are ignored.
                // A missing extra gives -1.
                if (receiDownID == downloadId) {
                    isDownload = false;
                    if (isDownloadSuccessful(receiDownID)) {
                        ToastUtil.showShort(R.string.download_completed);
                    }
                    // The listener runs on failure too, so it marks the end of the download, not
                    // its success.
                    if (downloadListener != null) {
                        downloadListener.downloadFinished();
                    }
                }
            } else if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Intent intentDL = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // NEW_TASK is needed because the receiver's context need not be an Activity.
                intentDL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentDL);
            }

        }
    };

    /**
     * Receives one call per completion of the tracked download, on the receiver's thread.
     */
    public interface DownloadListener {
        void downloadFinished();
    }

}
