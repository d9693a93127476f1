/*
 * Steps through a shared list of cloud-storage videos, fetches the play URL for the chosen one and
 * reports results through the callback. Entries with cloud type 1 are resolved through the Ali
 * helper. Other entries go to the URL model, whose response becomes event data plus zero to three
 * extra lens URLs. When the model returns no usable index or lens data, the wrapper moves on by
 * itself in the direction of the last step, kept in loadNextVideo. It continues until it finds a
 * playable entry or reaches an end of the list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.GetALiCloudUrl;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CloudListWrapper implements CloudPlayAdapterInterface {

    /**
     * Static, so all instances share it; it must be set before navigation can find anything.
     */
    public static List<CloudVideoData.VideoContent> mCloudList;
    private String TAG = "CloudListWrapper";
    private Context mContext;
    private int mPosition;
    private CloudPlayCallback mCallback;
    /**
     * True after a forward step and false after a backward one; decides which way empty responses
     * are skipped.
     */
    public boolean loadNextVideo = true;

    private CloudVideoURLModelImpl mCloudVideoMessageModel;

    public CloudListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mPosition = intent.getIntExtra("position", 0);
        mCallback = callback;
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
    }

    private void getCloudVideoUrl(CloudVideoData.VideoContent content, final String rid) {
        // Type 1 is answered entirely by the Ali helper and returns before the URL model is used;
        // its success passes a null extra URL.
        if (content.getCloudType() == 1) {
            //ali
            AliDevice2RtcDeviceHelper.getAliCloudDetail(rid, content, 0, new GetALiCloudUrl() {
                @Override
                public void onFailure() {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                }

                @Override
                public void onSuccess(@NotNull BackupCsData backupCsData, @NotNull String url, int i) {
                    mCallback.getCloudUrlSuccess(url, backupCsData, null);
                }
            });
            return;
        }

        mCloudVideoMessageModel.getVideoURLByEventId(content, rid, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                LogUtils.i(TAG, "onGetURLSuccess()");
                //如果是球机，数据为空直接加载下一条
                EventVideoIndexInfo indexInfo = eventVideoRsp.getIndex_info();
                // An empty index is skipped by calling the same navigation method again, which
                // moves one more step; at a list end this finishes in noNextFile or
                // noPreviousFile.
                if (indexInfo == null) {
                    LogUtils.i(TAG, "球机数据为空,加载下一条");
                    if (loadNextVideo) {
                        getNextCloudVideoUrl(rid);
                    } else {
                        getPreviousCloudVideoUrl(rid);
                    }
                    return;
                }
                //如果是枪机，数据为空直接加载下一条
                if (eventVideoRsp.getVideo_info() != null) {
                    List<EventGunVideoIndexInfo> videoInfo = eventVideoRsp.getVideo_info();
                    // A present but empty lens list is skipped the same way, so the code that
                    // builds the URL below only sees a missing or non-empty lens list.
                    if (videoInfo == null || videoInfo.isEmpty()) {
                        LogUtils.i(TAG, "枪机数据为空,加载下一条");
                        if (loadNextVideo) {
                            getNextCloudVideoUrl(rid);
                        } else {
                            getPreviousCloudVideoUrl(rid);
                        }
                        return;
                    }
                }
                // Concatenation turns a null play URL into the text "null".
                String url = "" + indexInfo.getPlay_url();
                // Event fields are copied from the list entry; only the duration and backup flag
                // come from the response.
                BackupCsData csData = new BackupCsData();
                csData.setSource_bucket_name(content.getBucket_name());
                csData.setSource_date(content.getDate());
                csData.setSource_endpoint(content.getEnd_point());
                csData.setSource_event_id_list(content.getEvent_id());
                csData.setImage_url(content.getImage_url());
                // 获取视频时长
                csData.setPlay_duration(indexInfo.getPlay_duration());
                // 获取备份标志位
                csData.setBackup_flag(eventVideoRsp.getBackup_flag());
                // 获取视频endPoint
                csData.setEnd_point(content.getEnd_point());
                csData.setEvent_id(content.getEvent_id());
                csData.setDate(content.getDate());
                // 双目枪机
                if (eventVideoRsp.getVideo_info() != null) {
                    LogUtils.i(TAG, "走双目播放");
                    // One entry adds one URL, two add two, and three or more pass only the first
                    // three.
                    List<EventGunVideoIndexInfo> videoInfo = eventVideoRsp.getVideo_info();
                    if (videoInfo != null && !videoInfo.isEmpty()) {
                        if (videoInfo.size() == 1) {
                            mCallback.getCloudUrlSuccess(url, csData, "" + videoInfo.get(0).getPlay_url());
                        } else if (videoInfo.size() == 2) {
                            mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url());
                        } else {
                            mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url(), videoInfo.get(2).getPlay_url());
                        }
                    } else {
                        LogUtils.i(TAG, "这里应该是不会进来");
                        ToastUtil.showLong(mContext.getResources().getString(R.string.vas_upload_failed));
                        LoadingDialog.dismiss((FragmentActivity) mContext);
                    }
                } else {//单目摄像机
                    LogUtils.i(TAG, "走单目播放");
                    // Single-lens devices pass null as the extra URL.
                    mCallback.getCloudUrlSuccess(url, csData, null);
                }
            }

            @Override
            public void onGetURLFailed() {
                // A transport failure shows the network message, while an unrecognised error code
                // below shows the data message instead.
                mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String code) {
                // Unrecognised codes fall back to a generic failure. E_000_003 sends no failure
                // callback.
                if ("E_012_001".equalsIgnoreCase(code)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.E_012_001));
                } else if ("E_008_041".equalsIgnoreCase(code)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.no_flow_cloud_storage_stop));
                } else if ("E_000_003".equals(code)) {
                    Router.tokenErrorToLogin(mContext);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                }
            }
        });
    }

    private CloudVideoData.VideoContent getNextCloudVideo() {
        // The position moves before the bounds check, so it changes even when nothing is returned.
        mPosition++;
        if (mCloudList != null && mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        } else {
            return null;
        }
    }

    private CloudVideoData.VideoContent getPreviousCloudVideo() {
        // The position moves before the bounds check, so it changes even when nothing is returned.
        mPosition--;
        if (mCloudList != null && mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        } else {
            return null;
        }
    }

    @Override
    public void getNextCloudVideoUrl(String rid) {
        LogUtils.i(TAG, "mPosition = " + mPosition);
        // With a null list the end check is skipped; getNextCloudVideo then returns null, so
        // noNextFile is reported. Example: with four entries, position 3 stops at once, while
        // position 1 becomes 2 and that entry is fetched.
        if (mCloudList != null) {
            //如果是最后一个视频文件，则去加载更多云存
            if (mPosition >= mCloudList.size() - 1) {
                mCallback.noNextFile();
                return;
            }
        }
        CloudVideoData.VideoContent content = getNextCloudVideo();
        if (content == null) {
            mCallback.noNextFile();
        } else {
            mCallback.showLoadingDialog();
            // Set before the request so that a skip caused by an empty response keeps going
            // forward.
            loadNextVideo = true;
            getCloudVideoUrl(content, rid);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        LogUtils.i(TAG, "mPosition = " + mPosition);
        // A null list is not checked here; getPreviousCloudVideo returns null for it, and
        // noPreviousFile follows.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
        } else {
            CloudVideoData.VideoContent content = getPreviousCloudVideo();
            if (content == null) {
                mCallback.noPreviousFile();
            } else {
                mCallback.showLoadingDialog();
                // Set before the request so that empty responses keep stepping backward.
                loadNextVideo = false;
                getCloudVideoUrl(content, deviceId);
            }
        }
    }
}
