/*
 * Downloads an app update package in an IntentService, shows its progress in a notification, then
 * checks the file's MD5 before opening the system installer. onHandleIntent reads the
 * AppUpdateResponse from the "updateInfo" extra and calls downLoadFile, which blocks until
 * FileDownloadTool finishes. The listener callbacks update the notification through
 * sendNotification and send the progress as a local broadcast under DOWNLOAD_UPDATE. A failure
 * adds a Retry action that starts this service again with the same info.
 * VersionUpdateConstants.isVersionUpdate is set back to false when the download ends, fails or the
 * service is destroyed.
 */
package com.belvirex.biz.app_update;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ailabs.tg.utils.StringUtils;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz.R;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.downloader.FileDownloadTool;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.sdk.logger.LogUtils;

import java.io.File;

public class ApkDownloadService extends IntentService {
    private static final String LOG_TAG = "ApkDownloadService";
    private static final String DOWNLOAD_UPDATE = "DOWNLOAD_UPDATE";
    private static final String channelId = "download_channel_id";
    private static final String channelName = "download_channel_name";
    /**
     * One builder is reused for every update in a run, so actions added to it stay;
     * haveAddRetryAction keeps the Retry button from being added more than once.
     */
    private Notification.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private int mCurrentProgress;
    private long mTotal;
    private int mCurrentLength;
    private AppUpdateResponse mAppUpdateResponse;
    /**
     * Set while the install thread runs, so onDestroy does not remove the notification under it.
     */
    private boolean tryInstall = false;
    /**
     * Set by onError and cleared by the next progress callback. sendNotification reads it to add
     * Retry, and onDestroy reads it to keep the failure notice showing.
     */
    private boolean isError = false;

    /**
     * The state tells sendNotification how to set the progress bar and whether to start the
     * install.
     */
    private static final int STATE_START = 1;
    private static final int STATE_ING = 2;
    private static final int STATE_END = 3;
    private static final int STATE_FAIL = 4;
    /**
     * The foreground notification and the download notifications share this id, so notify replaces
     * the foreground one, and cancel or stopForeground removes whichever is showing.
     */
    private static final int NOTIFICATION_ID = 101;

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    private boolean haveAddRetryAction = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void downLoadFile(AppUpdateResponse mAppUpdateResponse) {
        haveAddRetryAction = false;
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        try {
            mCurrentProgress = 0;
            // Removes any notification left from an earlier run before the start notification is
            // shown.
            clearNotification();
            sendNotification(getString(R.string.download),
                    getString(R.string.start_download), getString(R.string.start_download),
                    STATE_START, mAppUpdateResponse);
            FileDownloadTool.Listener listener = new FileDownloadTool.Listener() {
                @Override
                public void onProgress(int progress) {
                    isError = false;
                    // For example, a progress of 42 gives the content text download_progress
                    // followed by "42%" and a bar at 42 of 100.
                    mCurrentProgress = progress;
                    sendNotification(getString(R.string.downloading), getString(R.string.download_progress) + progress + "%",
                            getString(R.string.start_download), STATE_ING, mAppUpdateResponse);
                    LocalBroadcastManager.getInstance(ApkDownloadService.this).
                            sendBroadcast(new Intent(DOWNLOAD_UPDATE).putExtra("progress", progress));
                }

                @Override
                public void onError(String msg) {
                    clearNotification();
                    // isError is set before sendNotification runs, so that call adds the Retry
                    // action.
                    isError = true;
                    ToastUtil.showToast(getString(R.string.network_unavailable));
                    sendNotification(getString(R.string.network_error_str), getString(R.string.network_unavailable),
                            "", STATE_FAIL, mAppUpdateResponse);
                }

                @Override
                public void onPaused() {
                    LogUtils.i("暂停下载安装包");
                }

                @Override
                public void onComplete(final File downFile) {
                    // The STATE_END notification also starts the MD5 check and install, inside
                    // sendNotification.
                    clearNotification();
                    sendNotification(getString(R.string.download_completed),
                            getString(R.string.download_100), getString(R.string.download_completed),
                            STATE_END, mAppUpdateResponse);
                }

                @Override
                public void onStart(@NonNull File file) {
                    LogUtils.i("开始下载安装包");
                }
            };
            // The file is saved in PathConfig.PATH_APK under the version_upgrade_to name, which
            // startInstallNew uses to find it again. The download uses one thread per CPU core.
            // awaitFinish blocks, so onHandleIntent returns, and the IntentService can stop, only
            // after the download ends.
            FileDownloadTool.downloadApk(mAppUpdateResponse.getUrl(),
                    PathConfig.PATH_APK, mAppUpdateResponse.getVersion_upgrade_to(),
                    Runtime.getRuntime().availableProcessors(), listener).awaitFinish();
        } catch (Exception e) {
            // An exception thrown here is only printed; the notification is left as it was.
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendNotification(String title, String content, String ticker, int state,
                                  AppUpdateResponse updateInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating the channel again with the same id is harmless, because Android keeps an
            // existing channel and its first importance.
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setChannelId(channelId)
                    .setTicker(ticker);
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker);
        }
        if (isError && !haveAddRetryAction) {
            haveAddRetryAction = true;
            // The retry intent carries the same update info plus "updateType" 1. onHandleIntent
            // reads only "updateInfo", so tapping Retry simply runs the download again.
            Intent intent = new Intent(this, ApkDownloadService.class);
            intent.putExtra("updateInfo", mAppUpdateResponse);
            intent.putExtra("updateType", 1);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.addAction(R.mipmap.ic_launcher, getString(R.string.retry), pendingIntent);
        }

        if (state == STATE_START) {
            mBuilder.setProgress(100, 0, false);
        } else if (state == STATE_ING) {
            mBuilder.setProgress(100, mCurrentProgress, false);
        } else if (state == STATE_END) {
            VersionUpdateConstants.isVersionUpdate = false;
        } else if (state == STATE_FAIL) {
            VersionUpdateConstants.isVersionUpdate = false;
        }
        // This uses the same id every time, so each call replaces the notification shown before
        // it.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        // The install starts only after the final notification has been posted. Progress is reset
        // to 0 for a later run.
        if (state == STATE_END) {
            startInstallNew(updateInfo);
            VersionUpdateConstants.isVersionUpdate = false;
            mCurrentProgress = 0;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification getNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW);
        // onCreate calls this first, so the shared channel id is created with IMPORTANCE_LOW; the
        // later IMPORTANCE_DEFAULT request in sendNotification does not change it.
        notificationManager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(this)
                .setChannelId(channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name));
        return builder.build();
    }

    /**
     * 校验安装包MD5后启动安装
     */
    private void startInstallNew(AppUpdateResponse updateInfo) {
        tryInstall = true;
        // Runs on its own thread, so the MD5 check and install start continue after onHandleIntent
        // returns.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.i(LOG_TAG, "watch application is in foreground thread start");
                LocalBroadcastManager.getInstance(ApkDownloadService.this).
                        sendBroadcast(new Intent(DOWNLOAD_UPDATE).putExtra("progress", 100));
                File file = new File(PathConfig.PATH_APK, mAppUpdateResponse.getVersion_upgrade_to());
                String md5 = CommonUtil.getMD5(file);
                Log.d(LOG_TAG, "apk file MD5 = " + md5);
                // A null response or an empty MD5 from the server counts as a mismatch, so the
                // installer is not opened.
                String md5_network = updateInfo != null ? updateInfo.getMd5() : "";
                // Comparing without case lets upper- and lower-case hex digests match.
                if (!StringUtils.isEmpty(md5_network) && md5_network.equalsIgnoreCase(md5)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = CommonManager.sAppId + ".fileprovider";
                        uri = FileProvider.getUriForFile(ApkDownloadService.this, authority, file);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        uri = Uri.fromFile(file);
                    }
                    // The package-archive MIME type sends the intent to the system package
                    // installer.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    // Toast needs a Looper, this runs on a worker thread
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BasicApplication.getAppContext(),
                            R.string.download_apk_md5_error, Toast.LENGTH_SHORT).show());
                    LogUtils.e(LOG_TAG, "download apk md5 error !!!!!!!!!!");
                }
                // The notification is removed whether or not the MD5 matched.
                clearNotification();
                tryInstall = false;
                LogUtils.i(LOG_TAG, "watch application is in foreground thread end");
            }
        };
        new Thread(runnable).start();
    }

    @SuppressLint("WrongConstant")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate() {
        super.onCreate();
        // From Android 14 on, startForeground must be given a service type that matches the one
        // declared for this service. On O and later it must be called soon after the service
        // starts in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, getNotification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VersionUpdateConstants.isVersionUpdate = false;
        // A failure notification stays up so its Retry action can still be used, and during an
        // install the install thread removes the notification itself.
        if (!isError && !tryInstall) {
            clearNotification();
        }
        haveAddRetryAction = false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onHandleIntent(Intent intent) {
        mAppUpdateResponse = (AppUpdateResponse) intent.getSerializableExtra("updateInfo");
        // If the extra is missing, the intent does nothing and the service stops without a
        // download.
        if (mAppUpdateResponse != null) {
            downLoadFile(mAppUpdateResponse);
        }
    }

    /**
     * 删除通知栏
     */
    private void clearNotification() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        // stopForeground(true) also removes the notification, so a cancelled download leaves
        // nothing behind.
        stopForeground(true);
    }
}
