/*
 * Steps backward and forward through a shared list of backup cloud-storage events and fetches the
 * play URL for the chosen one. Each navigation method moves mPosition, shows the loading dialog
 * and calls getCloudVideoUrl. That method asks the URL model and reports through the callback
 * either a main URL, event data and zero to three extra lens URLs, or a failure message. The
 * static list must be assigned before navigation; while it is null, moves return early or report
 * no file.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.ExtUtilsKt;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

public class CloudBackupListWrapper implements CloudPlayAdapterInterface {

    /**
     * Static, so every instance reads the same list; this class never fills it.
     */
    public static List<GetBackupVideoListResponse.EventImageInfo> mCloudBackupList;
    private Context mContext;
    private int mPosition;
    private CloudPlayCallback mCallback;

    private CloudVideoURLModelImpl cloudVideoURLModel;

    public CloudBackupListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        // Index of the event currently shown, taken from the launching intent and defaulting to 0.
        mPosition = intent.getIntExtra("position", 0);

        cloudVideoURLModel = new CloudVideoURLModelImpl();
    }

    private void getCloudVideoUrl(final GetBackupVideoListResponse.EventImageInfo eventImageInfo, String uid) {
        cloudVideoURLModel.getVideoURLByEventId(eventImageInfo, uid, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                // Without index information there is no main URL, so the request fails with the
                // generic data message.
                if (eventVideoRsp.getIndex_info() == null) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                    return;
                }
                // String concatenation turns a null play URL into the text "null" rather than
                // throwing.
                String url = "" + eventVideoRsp.getIndex_info().getPlay_url();

                BackupCsData csData = ExtUtilsKt.convert2BackupCsData(eventImageInfo, "");

                // 双目枪机
                if (eventVideoRsp.getVideo_info() != null) {
                    // Multi-lens response: one entry also supplies the play duration, two or three
                    // entries pass that many extra URLs, and entries past the third are dropped.
                    List<EventGunVideoIndexInfo> videoInfo = eventVideoRsp.getVideo_info();
                    if (videoInfo != null && !videoInfo.isEmpty()) {
                        Log.i("CloudBackupListWrapper", "video_info = " + videoInfo.size());
                        if (videoInfo.size() == 1) {
                            csData.setPlay_duration(videoInfo.get(0).getPlay_duration());
                            mCallback.getCloudUrlSuccess(url, csData, "" + videoInfo.get(0).getPlay_url());
                        } else if (videoInfo.size() == 2) {
                            mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url());
                        } else {
                            mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url(), videoInfo.get(2).getPlay_url());
                        }
                    } else {
                        // With an empty list no callback fires; the loading dialog is closed
                        // directly, which needs the context to be a FragmentActivity.
                        ToastUtil.showLong(mContext.getResources().getString(R.string.vas_upload_failed));
                        LoadingDialog.dismiss((FragmentActivity) mContext);
                    }
                } else {//单目摄像机
                    // Single-lens devices pass an empty string as the extra URL.
                    mCallback.getCloudUrlSuccess(url, csData, "");
                }

            }

            @Override
            public void onGetURLFailed() {
                // A transport failure always shows the network message.
                mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String code) {
                // These two codes are handled specially; any other code reports a failure.
                if ("E_008_041".equalsIgnoreCase(code)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.no_flow_cloud_storage_stop));
                } else if ("E_000_003".equals(code)) {
                    // A token error sends the user to login and reports no failure through the
                    // callback.
                    Router.tokenErrorToLogin(mContext);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
                }
            }
        });
    }

    private GetBackupVideoListResponse.EventImageInfo getNextBackupCloudVideo() {
        if (mCloudBackupList == null) {
            return null;
        }
        // The position moves before the bounds check, so it changes even when null is returned.
        mPosition++;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        } else {
            return null;
        }
    }

    private GetBackupVideoListResponse.EventImageInfo getPreviousBackupCloudVideo() {
        if (mCloudBackupList == null) {
            return null;
        }
        // The position moves before the bounds check, so it changes even when null is returned.
        mPosition--;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        } else {
            return null;
        }
    }

    @Override
    public void getNextCloudVideoUrl(String deviceId) {
        // A null list returns without any callback. With five events and position 4, the check
        // below reports no next file without moving; at position 2 the position becomes 3 and that
        // event's URL is fetched.
        if (mCloudBackupList == null) {
            return;
        }
        //如果是最后一个视频文件，则去加载更多云存
        if (mPosition >= mCloudBackupList.size() - 1) {
            mCallback.noNextFile();
        } else {
            GetBackupVideoListResponse.EventImageInfo info = getNextBackupCloudVideo();
            if (info == null) {
                mCallback.noNextFile();
            } else {
                mCallback.showLoadingDialog();
                getCloudVideoUrl(info, deviceId);
            }
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        // Position 0 or less has nothing before it, and a missing or one-item list likewise
        // reports no previous file. Example: position 3 moves to 2 and fetches that event.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
        } else if (mCloudBackupList == null || mCloudBackupList.size() == 1) {
            mCallback.noPreviousFile();
        } else {
            GetBackupVideoListResponse.EventImageInfo info = getPreviousBackupCloudVideo();
            if (info == null) {
                mCallback.noPreviousFile();
            } else {
                mCallback.showLoadingDialog();
                getCloudVideoUrl(info, deviceId);
            }
        }
    }
}
