/*
 * Runs device sharing for devices handled through the Ali platform, and keeps the own platform's
 * share records in step. Adding a share goes through three stages: the presenter's count check,
 * then an identity lookup by account, then a LinkVisualAPI share call whose result arrives in
 * ioTCallback. A successful Ali share either refreshes the Ali share list or records the share on
 * the own platform. A list fetch parses the Ali share entries, then asks the presenter for the own
 * platform's share users and merges their permissions and phone into the Ali entries by identity
 * id. Deleting unbinds on Ali first, then tells the presenter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.GetIdentityPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.QueryShareUsersView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareCountView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetIdentityByAccountResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里的共享设备的包装类，主要创建阿里共享设备相关实体
 */
public class AliShareWrapper implements ShareAdapterInterface, GetIdentityPresenterImpl.GetIdentityCallBack,
        IShareView, QueryShareUsersView, ShareCountView {

    /**
     * Its uid goes into every Ali and presenter call, and its platform and lens type choose which
     * share call is made.
     */
    private NewDeviceInfo mDevice;
    private ShareCallBack mShareCallBack;
    /**
     * Turns the count-check result into an identity and reports back through getIdentitySuccess or
     * getIdentityFail on this object.
     */
    private GetIdentityPresenterImpl getIdentityPresenter;

    /**
     * Account from the latest successful identity lookup; ioTCallback reads it when it records an
     * Ali share on the own platform.
     */
    public String account;

    /**
     * This object is passed as all three presenter views, so count, share and list results come
     * back to methods of this class.
     */
    public AliShareWrapper(NewDeviceInfo device, ShareCallBack shareCallBack) {
        this.mDevice = device;
        this.mShareCallBack = shareCallBack;
        getIdentityPresenter = new GetIdentityPresenterImpl(this);
        mShareDevicePresenter = new ShareDevicePresenter(this, this, this);
    }

    //阿里返回的实体
    public ShareListResponse shareListResponse;

    //阿里的回调
    public IoTCallback ioTCallback = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest ioTRequest, Exception allShareViewNotNullException) {
            if (mShareCallBack != null)
                mShareCallBack.aliShareError(BasicApplication.getAppContext().getString(R.string.share_fali));
        }

        @Override
        public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
            // Code 200 always counts as success; 2087 counts only when needAliShare holds for the
            // uid. For example, 2087 on a device where needAliShare is false reaches the last
            // branch and shows the server message.
            if (response.getCode() == 200 || (response.getCode() == 2087 && AliDevice2RtcDeviceHelper.needAliShare(mDevice.getUId()))) {
                //分享成功
                if (AliDevice2RtcDeviceHelper.needAliShare(mDevice.getUId()) || mDevice.isPlatformAli())
                    aliGetShareList();
                else
                    mShareDevicePresenter.shareDevice(mDevice.getUId(), account, "0", "[204,205]", "ALILV", false);
            } else if (response.getCode() == 2062) {
                if (mShareCallBack != null)
                    mShareCallBack.aliShareError(BasicApplication.getAppContext().getString(R.string.share_user_not_exist));
            } else {
                if (mShareCallBack != null)
                    mShareCallBack.aliShareError(response.getMessage());
            }
        }
    };

    //阿里共享列表
    public List<ShareListResponse.ShareInfo> aliShareList = new ArrayList<>();

    //分享接口类
    private ShareDevicePresenter mShareDevicePresenter;

    //增加阿里共享
    @Override
    public void addShare(String account, boolean isAgain) {
        // First stage of adding: the count check. Success continues in shareCountSuccess, which
        // starts the identity lookup.
        mShareDevicePresenter.shareDeviceCount(mDevice.getUId(), account, "0",
                "[201,203,205]", "ALILV", isAgain);
    }

    //增加阿里共享---再次共享
    @Override
    public void addShareAgain(String account) {
        // A re-share whose success arrives in shareCountSuccessAgain, which also starts the
        // identity lookup.
        mShareDevicePresenter.shareDeviceCountAgain(mDevice.getUId(), account, "0", "[201,203,205]", "ALILV");
    }

    //删除阿里共享
    @Override
    public void deleteShare(Object deviceShare) {
        // The object must be a ShareListResponse.ShareInfo, such as an entry from aliShareList;
        // any other type throws ClassCastException.
        aliDeleteShare((ShareListResponse.ShareInfo) deviceShare);
    }

    @Override
    public void getIdentityFail(String account, String errroMsg) {
        mShareCallBack.aliShareError(account, errroMsg);
    }

    @Override
    public void getIdentitySuccess(GetIdentityByAccountResponse getIdentityByAccountResponse, String account) {
        // Saved before the share call so that ioTCallback can use it.
        this.account = account;
        // When needLoadAliData holds, a binocular-lens device uses the gun-ball share, which also
        // takes the whole device. Otherwise the gun-ball share needs the Ali platform as well.
        // Every other case uses the plain shareDevice call.
        if (AliDevice2RtcDeviceHelper.needLoadAliData(mDevice.getUId())) {
            if (DeviceConfig.BinocularLensType(mDevice)) {
                //是枪机
                LinkVisualAPI.getInstance().shareAliGunBallDevice(
                        mDevice.getUId(),
                        getIdentityByAccountResponse.getIdentity_id(),
                        account,
                        ioTCallback,
                        mDevice);
            } else {
                LinkVisualAPI.getInstance().shareDevice(mDevice.getUId(),
                        getIdentityByAccountResponse.getIdentity_id(),
                        account,
                        ioTCallback);
            }
        } else {
            if (mDevice.isPlatformAli() && DeviceConfig.BinocularLensType(mDevice)) {
                //是枪机
                LinkVisualAPI.getInstance().shareAliGunBallDevice(
                        mDevice.getUId(),
                        getIdentityByAccountResponse.getIdentity_id(),
                        account,
                        ioTCallback,
                        mDevice);
            } else {
                LinkVisualAPI.getInstance().shareDevice(mDevice.getUId(),
                        getIdentityByAccountResponse.getIdentity_id(),
                        account,
                        ioTCallback);
            }
        }
    }

    @Override
    public void getShareDeviceFailure() {
        if (mShareCallBack != null)
            mShareCallBack.belvirexGetShareListFail();
    }

    @Override
    public void shareOperationCallback(boolean sucess, boolean isAgain, String operationResult) {
        //没有
    }

    @Override
    public void cancelShareMsgInvalid(String result, SystemMessageListResponse.DataBean.RowsBean bean) {
    }

    @Override
    public void getShareDeviceResult(String errorCode, String errorMsg) {
        if (mShareCallBack != null) {
            // The list is cleared only when a callback is present to hear of the failure.
            aliShareList.clear();
            mShareCallBack.belvirexGetShareListFail(errorCode, errorMsg);
        }
    }

    @Override
    public void getShareDeviceSuccess(String device_id, List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
        //添加分享权限
        if (list != null && aliShareList != null) {
            // Every Ali entry is checked against every server row, and any row with the same
            // identity id copies its permissions and phone onto it. For example, Ali entries A and
            // B with a server row for A leave B unchanged.
            for (int i = 0; i < aliShareList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (aliShareList.get(i).getIdentityId().equals(list.get(j).getIdentity_id())) {
                        aliShareList.get(i).setShare_permissions(list.get(j).getShare_permissions());
                        aliShareList.get(i).setShare_user_phone(list.get(j).getShare_user_phone());
                    }
                }
            }
        }

        // Reached even when list is null, in which case the entries are sent without the merge.
        if (mShareCallBack != null) {
            mShareCallBack.aliGetShareListSuccess(aliShareList);
        }
    }

    //拉取分享列表
    @Override
    public void getShareList() {
        aliGetShareList();
    }

    //拉取分享列表
    private void aliGetShareList() {
        // Fetches the Ali share list; a non-empty result leads on to the own-platform merge before
        // the caller hears back.
        LinkVisualAPI.getInstance().getDeviceShareList(mDevice.getUId(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                if (mShareCallBack != null) {
                    mShareCallBack.aliGetShareListFail();
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                try {
                    // The response data is read as text and parsed with fastjson; a parse error
                    // falls into the catch and is reported as a list failure.
                    shareListResponse = JSON.parseObject(ioTResponse.getData().toString(), ShareListResponse.class);

                    if (shareListResponse != null) {
                        aliShareList = shareListResponse.getData();
                        if (aliShareList != null) {    //获取分享人的权限
                            // A non-empty list still needs the own-platform permissions, so the
                            // final result arrives through getShareDeviceSuccess or
                            // getShareDeviceResult. An empty list is reported at once.
                            if (aliShareList.size() > 0)
                                mShareDevicePresenter.getDeviceShareUserList(mDevice.getUId());
                            else if (mShareCallBack != null) {
                                mShareCallBack.aliGetShareListSuccess(aliShareList);
                            }
                            // Skips the failure callback below, which is reached only when the
                            // response or its data is null.
                            return;
                        }
                    }

                    if (mShareCallBack != null) {
                        mShareCallBack.aliGetShareListFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mShareCallBack != null) {
                        mShareCallBack.aliGetShareListFail();
                    }
                }
            }

        });
    }

    //阿里删除分享
    private void aliDeleteShare(ShareListResponse.ShareInfo bean) {
        // Unbinds using the entry's own iotId and identityId, not the wrapped device's uid.
        LinkVisualAPI.getInstance().unbindShareDevice(bean.getIotId(), bean.getIdentityId(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (mShareCallBack != null) {
                    mShareCallBack.aliDeleteError();
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    //解绑成功
                    mShareDevicePresenter.shareDevice(mDevice.getUId(), bean.getShare_user_phone(), "2",
                            bean.getShare_permissions(), "ALILV", false);
                    // The removed entry leaves the shared list, and the callback receives the
                    // remaining entries.
                    aliShareList.remove(bean);
                    if (mShareCallBack != null) {
                        mShareCallBack.aliShareSucess(aliShareList);
                    }
                } else {
                    if (mShareCallBack != null) {
                        mShareCallBack.aliDeleteError();
                    }
                }
            }

        });
    }

    @Override
    public void shareCountError(String errCode, String errMsg) {
        mShareCallBack.aliShareError(errMsg, errCode);
    }

    @Override
    public void shareCountSuccess(String responseString, boolean isAgain) {
        // The count-check result is the input for the identity lookup, which then continues in
        // getIdentitySuccess.
        getIdentityPresenter.getIdentity(responseString);
    }

    @Override
    public void shareCountSuccessAgain(String responseString) {
        getIdentityPresenter.getIdentity(responseString);
    }

    @Override
    public void shareSuccess(String responseString, String share_user_phone, String opertion, String share_permission, int status, boolean isAgain) {

    }

    @Override
    public void shareError(String opertion, String errCode) {

    }

    @Override
    public void setPermission(String permission) {
    }
}
