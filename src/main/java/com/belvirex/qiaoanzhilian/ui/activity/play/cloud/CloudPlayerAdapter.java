/*
 * Chooses one navigation wrapper by cloud type when constructed and forwards next and previous
 * requests to it. Callers thus use a single object whatever list the video came from.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;

public class CloudPlayerAdapter implements CloudPlayAdapterInterface {

    private Context mContext;
    private int mCloudType;
    private CloudPlayCallback mCallback;
    private Intent mIntent;

    public CloudPlayAdapterInterface mAdapter;

    public CloudPlayerAdapter(Context context, int cloudType, Intent intent, CloudPlayCallback callback) {
        mCloudType = cloudType;
        mCallback = callback;
        mIntent = intent;
        mContext = context;
        // Runs last because initWrapper reads the fields assigned above.
        initWrapper();
    }

    // 1: cloud list, 2: backup cloud list, 3: message list
    private void initWrapper() {
        // Any type other than 1, 2 or 3 leaves mAdapter null, and both navigation calls then do
        // nothing.
        if (mCloudType == 1) {
            mAdapter = new CloudListWrapper(mContext, mIntent, mCallback);
        } else if (mCloudType == 2) {
            mAdapter = new CloudBackupListWrapper(mContext, mIntent, mCallback);
        } else if (mCloudType == 3) {
            mAdapter = new MessageListWrapper(mContext, mIntent, mCallback);
        }
    }

    @Override
    public void getNextCloudVideoUrl(String deviceId) {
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
