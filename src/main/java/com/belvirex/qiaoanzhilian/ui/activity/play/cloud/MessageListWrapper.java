package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Steps a cloud player through the event messages of the message list (the static list the list
 * screens hand over); messages without an event video are passed over.
 */
public class MessageListWrapper implements CloudPlayAdapterInterface {

    public static List<MessageData> mMsgList;
    private final Context mContext;
    private final CloudPlayCallback mCallback;
    private final CloudVideoURLModelImpl mUrlModel = new CloudVideoURLModelImpl();
    private int mPosition;

    public MessageListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);
    }

    private static boolean hasVideo(MessageData msg) {
        return msg != null && !TextUtils.isEmpty(msg.getEvent_id());
    }

    @Override
    public void getNextCloudVideoUrl(String deviceId) {
        if (mMsgList != null) {
            for (int i = mPosition + 1; i < mMsgList.size(); i++) {
                if (hasVideo(mMsgList.get(i))) {
                    mPosition = i;
                    mCallback.showLoadingDialog();
                    getCloudVideoUrl(mMsgList.get(i), deviceId);
                    return;
                }
            }
        }
        mCallback.noNextFile();
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        if (mMsgList != null) {
            for (int i = Math.min(mPosition, mMsgList.size()) - 1; i >= 0; i--) {
                if (hasVideo(mMsgList.get(i))) {
                    mPosition = i;
                    mCallback.showLoadingDialog();
                    getCloudVideoUrl(mMsgList.get(i), deviceId);
                    return;
                }
            }
        }
        mCallback.noPreviousFile();
    }

    private void getCloudVideoUrl(MessageData msg, String deviceId) {
        mUrlModel.getVideoURLByEventId(msg, deviceId, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                EventVideoIndexInfo indexInfo = eventVideoRsp.getIndex_info();
                if (indexInfo == null) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                    return;
                }
                String url = "" + indexInfo.getPlay_url();
                BackupCsData csData = new BackupCsData();
                csData.setSource_bucket_name(msg.getBucket_name());
                csData.setSource_date(msg.getEvent_date());
                csData.setSource_endpoint(msg.getEnd_point());
                csData.setSource_event_id_list(msg.getEvent_id());
                csData.setImage_url(msg.getImageUrl());
                csData.setPlay_duration(indexInfo.getPlay_duration());
                csData.setBackup_flag(eventVideoRsp.getBackup_flag());
                csData.setEnd_point(msg.getEnd_point());
                csData.setEvent_id(msg.getEvent_id());
                csData.setDate(msg.getEvent_date());
                List<EventGunVideoIndexInfo> videoInfo = eventVideoRsp.getVideo_info();
                // Multi-lens devices send one more URL per lens.
                if (videoInfo == null || videoInfo.isEmpty()) {
                    mCallback.getCloudUrlSuccess(url, csData, null);
                } else if (videoInfo.size() == 1) {
                    mCallback.getCloudUrlSuccess(url, csData, "" + videoInfo.get(0).getPlay_url());
                } else if (videoInfo.size() == 2) {
                    mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url());
                } else {
                    mCallback.getCloudUrlSuccess(url, csData, videoInfo.get(0).getPlay_url(), videoInfo.get(1).getPlay_url(), videoInfo.get(2).getPlay_url());
                }
            }

            @Override
            public void onGetURLFailed() {
                mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String code) {
                if ("E_008_041".equalsIgnoreCase(code)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.no_flow_cloud_storage_stop));
                } else if ("E_000_003".equals(code)) {
                    Router.tokenErrorToLogin(mContext);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                }
            }
        });
    }
}
