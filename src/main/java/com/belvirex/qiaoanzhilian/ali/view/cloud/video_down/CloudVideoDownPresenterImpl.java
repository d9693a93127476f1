/*
 * Downloads a cloud recording to a local path in two stages: it first asks
 * CloudVideoDownUrlPresenterImpl for a download URL for the device and file, then hands that URL
 * to DownloadUtils. Every outcome reaches the owner only through CloudVideoDownCallBack, which
 * also serves as the download's LifecycleOwner when it implements that interface. While the server
 * reports transcoding, the URL query is repeated until another status or a failure arrives.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.sdk.http.DownloadUtils;
import com.belvirex.sdk.http.listener.NoProgressDownloadListener;

import java.io.File;

public class CloudVideoDownPresenterImpl implements CloudVideoDownPresenter{

    private static final String TAG = "CloudVideoDownPresenterImpl";

    private CloudVideoDownCallBack cloudVideoDownCallBack;

    private CloudVideoDownUrlPresenter cloudVideoDownUrlPresenter;

    private String iotId;
    private String fileName;

    public CloudVideoDownPresenterImpl(CloudVideoDownCallBack cloudVideoDownCallBack) {
        this.cloudVideoDownCallBack = cloudVideoDownCallBack;
        cloudVideoDownUrlPresenter = new CloudVideoDownUrlPresenterImpl();
    }

    /**
     * Gives the callback itself as the lifecycle owner for DownloadUtils, or null when the
     * callback is not a LifecycleOwner.
     */
    private LifecycleOwner getOwner() {
        if (cloudVideoDownCallBack instanceof LifecycleOwner) {
            return (LifecycleOwner) cloudVideoDownCallBack;
        }
        return null;
    }

    @Override
    public void cloudVideoDown(final String iotId, final String fileName, final String downloadSavePath) {
        this.iotId = iotId;
        this.fileName = fileName;
        // The anonymous callback passes itself as this when it retries, so each retry reuses the
        // same handlers and the same downloadSavePath captured here.
        cloudVideoDownUrlPresenter.getCloudVideoDownUrl(iotId, fileName, new CloudVideoDownUrlPresenterImpl.GetCloudVideoDownUrlCallBack() {
            @Override
            public void getCloudVideoDownUrlSuccess(String url) {
                //url下载云录像
                downloadFile(url, downloadSavePath);
            }

            // The query is re-sent at once with the same arguments; the loop ends only when the
            // server returns another status or the request fails.
            @Override
            public void getCloudVideoDownUrlTranscoding() {
                //转码中，重新查询
                cloudVideoDownUrlPresenter.getCloudVideoDownUrl(iotId, fileName, this);
            }

            @Override
            public void getCloudVideoDownUrlError() {
                cloudVideoDownCallBack.downCloudVideoFail();
            }

            @Override
            public void getCloudVideoDownNetworkError() {
                cloudVideoDownCallBack.downCloudVieoNetworkError();
            }
        });
    }

    @Override
    public void downloadFile(String url, String downloadSavePath) {
        // Any download error, whatever its cause, is reported as a network error. Success reports
        // the requested save path rather than the File the listener receives, then logs a download
        // event.
        DownloadUtils.downloadFile(getOwner(), false, url, downloadSavePath, new NoProgressDownloadListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                cloudVideoDownCallBack.downCloudVieoNetworkError();

            }

            @Override
            public void onSuccess(@NonNull File file) {
                cloudVideoDownCallBack.downCloudVieoSuccess(downloadSavePath);
                MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
            }
        });
    }

    /**
     * Success, a failed or unavailable URL, and network or download errors each map to one of
     * these methods.
     */
    public interface CloudVideoDownCallBack {
        void downCloudVieoSuccess(String downloadSavePath);
        void downCloudVideoFail();
        void downCloudVieoNetworkError();
    }
}
