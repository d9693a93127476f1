/*
 * Steps forward and back through the static mCloudList of cloud recordings. For each step it asks
 * ALiCloudVideoPresenterImpl for the recording's URL and reports the outcome through
 * CloudPlayCallback. mPosition starts at the intent's "position" extra, defaulting to 0, and moves
 * before each request. mLastPosition keeps the old index, so a failed fetch puts the position
 * back. mCloudList must be filled before either navigation method is called.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

import java.util.List;

/**
 * 阿里手机云视频列表模式
 */
public class AliCloudVideoListPlayerWrapper implements
        CloudPlayAdapterInterface {

    private ALiCloudVideoPresenterImpl aliCloudVideoPresenter;
    private CloudPlayCallback mCallback;
    private int mPosition;
    private int mLastPosition;
    /**
     * Static, so every wrapper shares one list, and it is read on each navigation call.
     */
    public static List<AliCloudVideoInfo> mCloudList;
    private Context mContext;
    /**
     * The item being fetched. The success callback reads its begin time.
     */
    public AliCloudVideoInfo mAliCloudVideoInfo;

    public AliCloudVideoListPlayerWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl();
    }

    @Override
    public void getNextCloudVideoUrl(String deviceId) {
        // For a list of 5, position 4 passes the check (4 >= 4), so noNextFile is called and the
        // position stays put. Position 2 moves to 3 and requests item 3.
        if (mPosition >= mCloudList.size() - 1) {
            mCallback.noNextFile();
            return;
        }
        // Advances mPosition before the URL request. A failed request rolls it back.
        mAliCloudVideoInfo = getNextCloudVideo();
        if (mAliCloudVideoInfo == null) {
            mCallback.noNextFile();
        } else {
            mCallback.showLoadingDialog();
            aliCloudVideoPresenter.getCloudVideoUrl(deviceId, mAliCloudVideoInfo.getFileName(), callBack, mPosition);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        // At index 0 there is nothing before, so noPreviousFile is called with no request and no
        // change of position.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }
        mAliCloudVideoInfo = getPreviousCloudVideo();
        if (mAliCloudVideoInfo == null) {
            mCallback.noPreviousFile();
        } else {
            mCallback.showLoadingDialog();
            // mPosition has already moved at this point, so the presenter gets the new index.
            aliCloudVideoPresenter.getCloudVideoUrl(deviceId, mAliCloudVideoInfo.getFileName(), callBack, mPosition);
        }
    }

    /**
     * 获取下一个录像
     */
    private AliCloudVideoInfo getNextCloudVideo() {
        // Saves the old index before moving, so getCloudVideoUrlFail can restore it.
        mLastPosition = mPosition;
        mPosition++;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        }
        return null;
    }

    /**
     * 获取前一个录像
     */
    private AliCloudVideoInfo getPreviousCloudVideo() {
        mLastPosition = mPosition;
        mPosition--;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        }
        return null;
    }

    public ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String url, String fileId, int position) {
            // An empty URL is reported as a failure; a missing current item ends here without any call to mCallback.
            if (TextUtils.isEmpty(url)) {
                getCloudVideoUrlFail();
                return;
            }
            if (mAliCloudVideoInfo == null) {
                return;
            }

            // Built from the returned URL and file id and the current item's begin time, and
            // tagged "cloudlist".
            CloudVideoInfoData data = new CloudVideoInfoData(url, fileId, mAliCloudVideoInfo.getBeginTime(), "cloudlist");
            mCallback.getCloudUrlSuccess(data.getUrl(),data);
        }

        @Override
        public void getCloudVideoUrlFail() {
            // Undoes the step: from 3 back to 2 after a failed request for item 3. The next
            // attempt then starts from the same place.
            mPosition = mLastPosition;
            mCallback.getCloudUrlFail(mContext.getString(R.string.toast_get_data_failed));
        }
    };
}
