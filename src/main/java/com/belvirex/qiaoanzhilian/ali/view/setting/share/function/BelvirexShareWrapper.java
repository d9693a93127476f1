/*
 * Runs device sharing for devices on the own platform, keeping the share users in mSharesInfo.
 * Adding a share is a two-step call through the presenter: a count check, then shareDevice with a
 * permission set chosen from the device's talk and cloud-service support. Changes use operation
 * codes: "0" adds, "1" changes permissions and "2" deletes. shareSuccess applies each code to the
 * local list before calling back. The list itself comes from getShareList, through
 * getShareDeviceSuccess, which drops results that belong to another device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import android.text.TextUtils;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.QueryShareUsersView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareCountView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有平台的共享设备的包装类，主要创建自有平台共享设备相关实体
 */
public class BelvirexShareWrapper implements ShareAdapterInterface, IShareView, QueryShareUsersView, ShareCountView {

    private boolean isShareAgain = false;
    /**
     * Its uid keys every presenter call and is also checked against the device id that comes back
     * with each list result.
     */
    private NewDeviceInfo mDevice;
    private ShareCallBack mShareCallBack;

    //共享用户列表
    public List<QueryDeviceShareUsersResponse.DeviceShareInfo> mSharesInfo = new ArrayList<>();


    //分享接口类
    private ShareDevicePresenter mShareDevicePresenter;

    public BelvirexShareWrapper(NewDeviceInfo device, ShareCallBack shareCallBack) {
        this.mDevice = device;
        this.mShareCallBack = shareCallBack;
        // This object is passed as all three presenter views, so count, share and list results all
        // return to it.
        mShareDevicePresenter = new ShareDevicePresenter(this, this, this);
    }

    /**
     * Adds an entry only when no entry with the same phone exists, so a repeated add leaves one
     * entry.
     */
    private void addShareUser(String identity, String account, String opertion) {
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUser = getShareUserByUserAccount(account);
        if (mSharesInfo == null || shareUser != null)
            return;
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUserInfo = new QueryDeviceShareUsersResponse.DeviceShareInfo(identity, "", account, opertion);
        mSharesInfo.add(shareUserInfo);
    }

    /**
     * Removes the first entry whose phone matches; an unknown account leaves the list unchanged.
     */
    private void deleteShareUser(String account) {
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUser = getShareUserByUserAccount(account);
        if (mSharesInfo == null || shareUser == null)
            return;
        mSharesInfo.remove(shareUser);
    }

    /**
     * Builds an entry without storing it, and gives null when the list is null or the account is
     * already listed.
     */
    private QueryDeviceShareUsersResponse.DeviceShareInfo getShareInfo(String identity, String account, String opertion) {
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUser = getShareUserByUserAccount(account);
        if (mSharesInfo == null || shareUser != null)
            return null;

        QueryDeviceShareUsersResponse.DeviceShareInfo shareUserInfo = new QueryDeviceShareUsersResponse.DeviceShareInfo(identity, "", account, opertion);
        return shareUserInfo;
    }

    /**
     * Linear search that returns the first entry whose share_user_phone equals the account, or
     * null when there is none.
     */
    private QueryDeviceShareUsersResponse.DeviceShareInfo getShareUserByUserAccount(String account) {
        if (mSharesInfo == null)
            return null;
        for (int i = 0; i < mSharesInfo.size(); i++) {
            if (mSharesInfo.get(i).getShare_user_phone().equals(account))
                return mSharesInfo.get(i);
        }
        return null;
    }

    /**
     * Changes the entry in place, so callers that hold mSharesInfo see the new permissions.
     */
    private void modifyShareUserPermision(String account, String opertion) {
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUser = getShareUserByUserAccount(account);
        if (shareUser == null)
            return;
        shareUser.setShare_permissions(opertion);
    }

    //增加共享设备
    @Override
    public void addShare(String account, boolean isAgain) {
        // First step of adding; shareCountSuccess continues with the real share.
        if (mDevice != null) {
            mShareDevicePresenter.shareDeviceCount(mDevice.getUId(), account, "0",
                    "[201,203,205]", "BELVIREX", isAgain);
        }
    }

    //增加共享设备---再次共享
    @Override
    public void addShareAgain(String account) {
        if (mDevice != null) {
            mShareDevicePresenter.shareDeviceCountAgain(mDevice.getUId(), account, "0",
                    "[201,203,205]", "BELVIREX");
        }
    }

    //删除共享用户
    @Override
    public void deleteShare(Object deviceShare) {
        // The object must be a DeviceShareInfo, such as an entry from mSharesInfo.
        QueryDeviceShareUsersResponse.DeviceShareInfo shareInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) deviceShare;

        // Deletion is a shareDevice call with operation "2"; the local list changes only later, in
        // shareSuccess.
        mShareDevicePresenter.shareDevice(mDevice.getUId(), shareInfo.getShare_user_phone(), "2",
                shareInfo.getShare_permissions(), "BELVIREX", false);
    }

    @Override
    public void getShareDeviceFailure() {
        if (mShareCallBack != null)
            mShareCallBack.belvirexGetShareListFail();
    }


    @Override
    public void getShareDeviceResult(String errorCode, String errorMsg) {
        if (mShareCallBack != null)
            mShareCallBack.belvirexGetShareListFail(errorCode, errorMsg);
    }

    @Override
    public void getShareDeviceSuccess(String device_id, List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
        // A result for another device, or for an empty uid, is dropped without a callback.
        if (TextUtils.isEmpty(mDevice.getUId()) || (!mDevice.getUId().equals(device_id)))
            return;
        // Keeps the server's list object itself, so later add, change and delete steps edit that
        // same list.
        mSharesInfo = list;
        if (mShareCallBack != null) {
            mShareCallBack.belvirexGetShareListSuccess(list);
        }
    }

    //获取共享用户列表
    @Override
    public void getShareList() {
        mShareDevicePresenter.getDeviceShareUserList(mDevice.getUId());
    }

    //设置分享权限
    @Override
    public void setPermission(String permission) {
        mShareDevicePresenter.setPositiveSharePermission(permission);
    }

    @Override
    public void shareCountError(String errCode, String errMsg) {
        if (mShareCallBack != null)
            mShareCallBack.belvirexShareError(errCode, errMsg);
    }

    @Override
    public void shareCountSuccess(String responseString, boolean isAgain) {
        // Permission 202 is added only when the device supports talk, and 204 only with the v2
        // cloud service. For example, a device with talk and v2 gets "[201,202,203,204,205]".
        // responseString from the count check is passed as the share account.
        if (DeviceConfig.notSupportTalk(mDevice)) {
            // 不支持双向呼叫
            if (DeviceConfig.notSupportCloudFunctionV2(mDevice)) {
                // 老的云服务
                mShareDevicePresenter.shareDevice(mDevice.getUId(), responseString, "0",
                        "[201,203,205]", "BELVIREX", isAgain);
            } else {
                // v2云服务
                mShareDevicePresenter.shareDevice(mDevice.getUId(), responseString, "0",
                        "[201,203,204,205]", "BELVIREX", isAgain);
            }
        } else {
            if (DeviceConfig.notSupportCloudFunctionV2(mDevice)) {
                // 老的云服务
                mShareDevicePresenter.shareDevice(mDevice.getUId(), responseString, "0",
                        "[201,202,203,205]", "BELVIREX", isAgain);
            } else {
                // v2云服务
                mShareDevicePresenter.shareDevice(mDevice.getUId(), responseString, "0",
                        "[201,202,203,204,205]", "BELVIREX", isAgain);
            }
        }
    }

    @Override
    public void shareCountSuccessAgain(String responseString) {
        LogUtils.d("shareDevice isAgain shareCountSuccessAgain");

        // Same permission matrix as shareCountSuccess, but sent through shareDeviceAgain.
        if (DeviceConfig.notSupportTalk(mDevice)) {
            // 不支持双向呼叫
            if (DeviceConfig.notSupportCloudFunctionV2(mDevice)) {
                // 老的云服务
                mShareDevicePresenter.shareDeviceAgain(mDevice.getUId(), responseString, "0",
                        "[201,203,205]", "BELVIREX");
            } else {
                // v2云服务
                mShareDevicePresenter.shareDeviceAgain(mDevice.getUId(), responseString, "0",
                        "[201,203,204,205]", "BELVIREX");
            }
        } else {
            if (DeviceConfig.notSupportCloudFunctionV2(mDevice)) {
                // 老的云服务
                mShareDevicePresenter.shareDeviceAgain(mDevice.getUId(), responseString, "0",
                        "[201,202,203,205]", "BELVIREX");
            } else {
                // v2云服务
                mShareDevicePresenter.shareDeviceAgain(mDevice.getUId(), responseString, "0",
                        "[201,202,203,204,205]", "BELVIREX");
            }
        }
    }


    @Override
    public void shareSuccess(String responseString, String share_user_phone, String opertion, String share_permission, int status, boolean isAgain) {
        // Codes other than "0", "1" and "2" fall through with no update and no callback.
        switch (opertion) {
            case "0":
                if (isAgain) {
                    // A re-share is stored in mSharesInfo, skipped if the phone is already listed,
                    // and the whole list is reported.
                    addShareUser(responseString, share_user_phone, share_permission);
                    mShareCallBack.belvirexShareSuccesss(mSharesInfo, status, isAgain);
                } else {
                    // A first share is not stored; the callback gets a one-item list marked with
                    // operation "0". Either branch builds a new entry from the same values.
                    QueryDeviceShareUsersResponse.DeviceShareInfo shareInfo = getShareInfo(responseString, share_user_phone, share_permission);
                    if (shareInfo == null)
                        shareInfo = new QueryDeviceShareUsersResponse.DeviceShareInfo(responseString, "", share_user_phone, share_permission);

                    List<QueryDeviceShareUsersResponse.DeviceShareInfo> list = new ArrayList<>();
                    shareInfo.setOperation(opertion);
                    list.add(shareInfo);
                    mShareCallBack.belvirexShareSuccesss(list, status, isAgain);
                }
                break;
            case "1":
                //修改权限成功
                modifyShareUserPermision(share_user_phone, share_permission);
                mShareCallBack.belvirexShareSuccesss(mSharesInfo, status, isAgain);
                break;
            case "2":
                //删除共享成功
                deleteShareUser(share_user_phone);
                mShareCallBack.belvirexShareSuccesss(mSharesInfo, status, isAgain);
                break;
        }
    }

    @Override
    public void shareError(String opertion, String errCode) {
        if (mShareCallBack != null)
            mShareCallBack.belvirexShareError(opertion, errCode);
    }

    @Override
    public void shareOperationCallback(boolean sucess, boolean isAgain, String operationResult) {

    }

    @Override
    public void cancelShareMsgInvalid(String result, SystemMessageListResponse.DataBean.RowsBean bean) {

    }
}
