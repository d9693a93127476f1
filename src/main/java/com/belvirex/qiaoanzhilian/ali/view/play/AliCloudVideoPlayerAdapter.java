/*
 * Picks a cloud-video navigation strategy from an integer cloud type and passes next and previous
 * calls on to it. Type 1 uses the cloud list wrapper and type 3 the alarm message list wrapper.
 * Type 2, or any other value, leaves no strategy, and both calls then do nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

/**
 * 云视频播放列表适配封装类
 */
public class AliCloudVideoPlayerAdapter implements CloudPlayAdapterInterface {

    private Context mContext;

    private int mCloudType;

    private Intent mIntent;

    private CloudPlayAdapterInterface mAdapter;

    private CloudPlayCallback mCallback;

    public AliCloudVideoPlayerAdapter(Context context, Intent intent, int cloudType, CloudPlayCallback ui) {
        mContext = context;
        mIntent = intent;
        mCloudType = cloudType;
        mCallback = ui;
        initWrapper();
    }

    private void initWrapper() {
        // Runs once, from the constructor. mAdapter is never replaced afterwards.
        switch (mCloudType) {
            case 1:
                mAdapter = new AliCloudVideoListPlayerWrapper(mContext, mIntent, mCallback);
                break;
            case 2:
                break;
            case 3:
                mAdapter = new AliCloudVideoPlayerMsgListWrapper(mContext, mIntent, mCallback);
                break;
        }
    }


    @Override
    public void getNextCloudVideoUrl(String deviceId) {
        // A null check, because types other than 1 and 3 leave mAdapter unset.
        if (mAdapter != null) {
            mAdapter.getNextCloudVideoUrl(deviceId);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceId) {
        if (mAdapter != null) {
            mAdapter.getPreviousCloudVideoUrl(deviceId);
        }
    }


}
