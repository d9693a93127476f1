/*
 * Picks a platform-specific detail wrapper for the camera and forwards the firmware and
 * instruction calls to it. initWrapper must run first, because only it sets mInterface.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.common.bean.FirmwareUpdateData;

public class CameraDetailAdapter extends BasePlatformAdapter implements DetailAdapterInterface {

    private CameraDetailEntity mEntity;
    private DetailWrapperCallback mCallback;
    private DetailAdapterInterface mInterface;
    private Activity mActivity;

    public CameraDetailAdapter(CameraDetailEntity mEntity, DetailWrapperCallback mCallback, Activity mActivity) {
        this.mEntity = mEntity;
        this.mCallback = mCallback;
        this.mActivity = mActivity;
    }

    /**
     * Picks the wrapper by platform and must run before the delegating methods. For a device that
     * is neither Ali nor Belvirex, mInterface stays null and those methods throw
     * NullPointerException.
     */
    @Override
    public BaseWrapper initWrapper() {
        if (mEntity.mDevice.isPlatformAli()){
            // The Ali wrapper is built without the entity, callback or activity; only the Belvirex
            // path receives them.
            mInterface = new AliDetailWrapper();
        } else if (mEntity.mDevice.isPlatformBelvirex()){
            mInterface = new P2PDetailWrapper(mEntity, mCallback, mActivity);
        }
        // The chosen wrapper must also extend BaseWrapper, or this cast throws ClassCastException.
        return (BaseWrapper) mInterface;
    }

    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        // Passes on the caller's activity and entity, not the ones given to the constructor.
        mInterface.getFirmwareStates(activity, entity, callback);
    }

    @Override
    public void doUpgrade() {
        mInterface.doUpgrade();
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {
        mInterface.p2pSendInstruction(data);
    }
}
