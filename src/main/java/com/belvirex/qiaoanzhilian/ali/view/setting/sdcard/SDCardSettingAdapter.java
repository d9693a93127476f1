/*
 * Picks the platform wrapper for the device when initWrapper runs, then forwards every
 * SDCardSettingFunction call to it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;

public class SDCardSettingAdapter extends BasePlatformAdapter implements SDCardSettingFunction {
    /**
     * Null until initWrapper runs, and left null for a device that is neither the Ali nor the
     * Belvirex platform. The forwarding methods call through it without a check.
     */
    private SDCardSettingFunction mInterface;
    private Activity mActivity;
    private SDCardSettingEntity mEntity;
    private SDCardWrapperCallback mCallback;

    public SDCardSettingAdapter(Activity activity, SDCardSettingEntity mEntity, SDCardWrapperCallback callback) {
        this.mActivity = activity;
        this.mEntity = mEntity;
        this.mCallback = callback;
    }

    @Override
    public BaseWrapper initWrapper() {
        // The Ali check comes first, so a device that reports both platforms gets
        // AliSDCardWrapper.
        if(mEntity.mSetting.mDevice.isPlatformAli()){
            mInterface = new AliSDCardWrapper(mActivity,mEntity,mCallback);
        } else if(mEntity.mSetting.mDevice.isPlatformBelvirex()){
            mInterface = new P2PSDCardWrapper(mActivity,mEntity,mCallback);
        }
        return (BaseWrapper) mInterface;
    }

    @Override
    public void doSDCardFormat() {
        mInterface.doSDCardFormat();
    }

    @Override
    public void querySDCard() {
        mInterface.querySDCard();
    }

    @Override
    public void setRecordPlan() {
        mInterface.setRecordPlan();
    }

    @Override
    public void getSDCardFormatProgress() {
        mInterface.getSDCardFormatProgress();
    }

    @Override
    public void setRunnable(Runnable timeoutRunnable) {
        mInterface.setRunnable(timeoutRunnable);
    }
}
