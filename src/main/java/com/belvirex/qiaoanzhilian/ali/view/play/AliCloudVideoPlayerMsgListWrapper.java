/*
 * Steps through the static list of alarm messages, mAliMsgList. For each message it asks
 * AliAlarmPushMessgePresenterImpl for a cloud video URL by the message's event id. The position
 * starts from the intent's "position" extra (default 0). It moves before each request, and on
 * failure it is put back to mLastPosition. Results reach the caller through CloudPlayCallback: a
 * CloudVideoInfoData tagged "msglist" on success, and a failure message on error.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;

import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliAlarmPushMessgePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

import java.util.List;

public class AliCloudVideoPlayerMsgListWrapper implements
        CloudPlayAdapterInterface {
    private AliAlarmPushMessgePresenterImpl alarmPushMessgePresenter;
    private CloudPlayCallback mCallback;
    private int mPosition;
    private int mLastPosition;
    /**
     * Static and shared by all instances. It must be set before next or previous is called, since
     * both read its size.
     */
    public static List<AliAlarmMessageInfo> mAliMsgList;
    private Context mContext;

    public AliCloudVideoPlayerMsgListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);
        alarmPushMessgePresenter = new AliAlarmPushMessgePresenterImpl();
    }

    @Override
    public void getNextCloudVideoUrl(String deviceId) {
        // With 3 messages and position 2, 2 >= 2 gives noNextFile. From 0 or 1 the position moves
        // up one and that message is fetched.
        if (mPosition >= mAliMsgList.size() - 1) {
            mCallback.noNextFile();
        } else {
            AliAlarmMessageInfo bean = getNextBackupCloudVideo();
            // A null bean ends the call with no callback at all, not even noNextFile.
            if (bean != null) {
                mCallback.showLoadingDialog();
                aliGetCloudVideoUrl(deviceId, bean);
            }
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        // From 0 the call stops at noPreviousFile. Any higher index moves down one and fetches
        // that message.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
        } else {
            AliAlarmMessageInfo bean = getPreviousBackupCloudVideo();
            if (bean != null) {
                mCallback.showLoadingDialog();
                aliGetCloudVideoUrl(deviceId, bean);
            }
        }
    }

    private void aliGetCloudVideoUrl(String deviceId, AliAlarmMessageInfo bean){
        // The lookup uses the message's event id only. The resulting URL comes back asynchronously
        // through callBack.
        alarmPushMessgePresenter.getCloudVideoUrlByEventId(deviceId,bean.getEventId(),callBack);
    }
    public AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack callBack = new AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String url, String fileId, String beginTime, String endTime) {
            // Begin and end times come from the presenter's reply, not from the message. Only
            // beginTime is kept.
            CloudVideoInfoData data = new CloudVideoInfoData(url,fileId, beginTime,"msglist");
            mCallback.getCloudUrlSuccess(url,data);
        }

        @Override
        public void getCloudVideoUrlFail() {
            // Puts back the index saved before the step, so the failed move does not count.
            mPosition = mLastPosition;
            mCallback.getCloudUrlFail(mContext.getString(R.string.toast_get_data_failed));
        }
    };

    /**
     * 获取下一个报警云录像
     */
    private AliAlarmMessageInfo getNextBackupCloudVideo() {
        // The position moves before the request and is restored if the URL fetch fails.
        mLastPosition = mPosition;
        mPosition++;
        if (mPosition >= 0 && mPosition < mAliMsgList.size()) {
            return mAliMsgList.get(mPosition);
        }
        return null;
    }

    /**
     * 获取前一个 报警 云录像
     */
    private AliAlarmMessageInfo getPreviousBackupCloudVideo() {
        // Like the next step, it records the old index before decrementing, for rollback on
        // failure.
        mLastPosition = mPosition;
        mPosition--;
        if (mPosition >= 0 && mPosition < mAliMsgList.size()) {
            return mAliMsgList.get(mPosition);
        }
        return null;
    }
}
