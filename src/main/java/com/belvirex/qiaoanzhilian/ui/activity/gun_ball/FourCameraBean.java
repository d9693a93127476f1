package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * One screen slot of the multi-picture view: the device and its P2P camera.
 */
public class FourCameraBean {
    public MYCamera p2PCamera;
    public NewDeviceInfo newDeviceInfo;

}
