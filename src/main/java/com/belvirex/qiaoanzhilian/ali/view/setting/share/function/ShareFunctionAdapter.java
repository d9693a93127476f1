/*
 * Picks the share implementation from the device's platform and passes the calls on to it. Ali
 * devices use AliShareWrapper; own-platform devices use BelvirexShareWrapper, plus an
 * AliShareWrapper when needAliShare holds for the uid. A device on neither platform gets no
 * wrapper, so every call does nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 主要区分该共享的类型，然后创建相应共享的类
 */
public class ShareFunctionAdapter implements ShareAdapterInterface {

    public ShareAdapterInterface mAdaper, mAliAdapter;
    public NewDeviceInfo mDevice;
    public ShareCallBack mShareCallBack;

    public ShareFunctionAdapter(NewDeviceInfo device, ShareCallBack shareCallBack) {

        this.mDevice = device;
        this.mShareCallBack = shareCallBack;

        // The Ali check comes first, so a device that matches both platforms gets only the Ali
        // wrapper.
        if (device.isPlatformAli()) {
            mAdaper = new AliShareWrapper(mDevice, mShareCallBack);
        } else if (device.isPlatformBelvirex()){
            mAdaper = new BelvirexShareWrapper(mDevice, mShareCallBack);
            if (AliDevice2RtcDeviceHelper.needAliShare(device.getUId()))
                mAliAdapter = new AliShareWrapper(mDevice, mShareCallBack);
        }
    }

    //增加共享
    @Override
    public void addShare(String account, boolean isAgain) {
        if (mAdaper != null) {
            mAdaper.addShare(account, isAgain);
        }

        // Only adding a share reaches the second wrapper; every other call goes to mAdaper alone.
        if (mAliAdapter != null) {
            mAliAdapter.addShare(account, isAgain);
        }
    }

    //增加共享---再次分享
    @Override
    public void addShareAgain(String account) {
        if (mAdaper != null) {
            mAdaper.addShareAgain(account);
        }
    }

    //删除共享
    @Override
    public void deleteShare(Object deviceShare) {
        if (mAdaper != null) {
            mAdaper.deleteShare(deviceShare);
        }
    }

    //获取共享列表
    @Override
    public void getShareList() {
        if (mAdaper != null) {
            mAdaper.getShareList();
        }
    }

    //设置分享权限
    @Override
    public void setPermission(String permission) {
        if (mAdaper != null) {
            mAdaper.setPermission(permission);
        }
    }

}
