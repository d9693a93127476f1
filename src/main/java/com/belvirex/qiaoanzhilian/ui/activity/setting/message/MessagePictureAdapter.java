package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Chooses a platform-specific wrapper from the DEVICE_INFO extra and forwards every call to it.
 */
public class MessagePictureAdapter implements MessagePictureAdapterInterface {

    public MessagePictureAdapterInterface mAdapter;

    private Context mContext;
    private Intent mIntent;
    private MessagePictureCallback mCallback;
    private NewDeviceInfo mDevice;

    public MessagePictureAdapter(Context context, Intent intent, MessagePictureCallback callback) {
        mContext = context;
        mIntent = intent;
        mCallback = callback;
        initWrapper();
    }

    private void initWrapper(){
        // If the extra is missing or the device is neither Belvirex nor Ali, mAdapter stays null.
        // getPosition then returns 0, and next/previous do nothing.
        mDevice = (NewDeviceInfo) mIntent.getSerializableExtra("DEVICE_INFO");
        if (mDevice != null) {
            // Belvirex is checked first, so a device reporting both platforms gets the Belvirex wrapper.
            if (mDevice.isPlatformBelvirex()) {
                mAdapter = new MessagePictureBelvirexWrapper(mContext, mIntent, mCallback);
            } else if (mDevice.isPlatformAli()) {
                mAdapter = new MessagePictureAliWrapper(mContext, mIntent, mCallback);
            }
        }
    }

    @Override
    public int getPosition() {
        return mAdapter != null ? mAdapter.getPosition() : 0;
    }

    @Override
    public void nextMessage() {
        if (mAdapter != null){
            mAdapter.nextMessage();
        }

    }

    @Override
    public void previousMessage() {
        if (mAdapter != null){
            mAdapter.previousMessage();
        }
    }
}
