/*
 * Sends the device-sharing requests of the settings screens to the cloud API and reports each
 * outcome to one of three view callbacks. Each method builds a map with a HeaderHelper header plus
 * its own fields, turns it into a request body, and hands it with a listener to RxRequestUtils.
 * The target view is passed as the lifecycle owner when it implements LifecycleOwner, and every
 * callback is skipped when that view is null. Share, apply, cancel and quit results go to
 * IShareView, the share-user list goes to QueryShareUsersView, and share counting goes to
 * ShareCountView. shareDevice and shareDeviceAgain route operation "0" to shareDeviceV4 or else to
 * the V3 endpoint, and first set the shared isAgain flag that shareDeviceV4 reads.
 * positiveSharePermission, set through its setter, is what the V4 request and shareDevice's V3
 * request send as share_permissions.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.Buglys;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 设备分享Presenter层的实现
 */

public class ShareDevicePresenter implements IShareDevice {
    private static final String TAG = ShareDevicePresenter.class.getSimpleName();
    /**
     * Set to false by shareDevice and to true by shareDeviceAgain before either can reach
     * shareDeviceV4, which turns it into share_confirm "0" or "1"; a direct call to shareDeviceV4
     * reuses whatever the last of those two calls left here.
     */
    private boolean isAgain = false;
    private IShareView mIShareView;
    /**
     * Null when the one-argument constructor is used, so getDeviceShareUserList still sends its
     * request but its result reaches no view and no lifecycle owner is passed.
     */
    private QueryShareUsersView queryDeviceShareUsersView;
    /**
     * Null when the one-argument constructor is used; the count methods then send their requests
     * without a lifecycle owner and drop the results.
     */
    private ShareCountView mShareCountView;

    /**
     * Starts empty and is sent until setPositiveSharePermission replaces it; shareDeviceV4 and the
     * V3 branch of shareDevice put this value in share_permissions instead of their own
     * share_permissions argument.
     */
    private String positiveSharePermission = "";

    public static final String BELVIREX = "BELVIREX"; // 乔安
    public static final String ALILV = "ALILV"; // 阿里

    /**
     * Only the share view is kept, which is enough for the apply, cancel, quit and share methods.
     */
    public ShareDevicePresenter(IShareView mIShareView) {
        this.mIShareView = mIShareView;
    }

    public ShareDevicePresenter(IShareView mIShareView, QueryShareUsersView queryDeviceShareUsersView, ShareCountView mShareCountView) {
        this.mIShareView = mIShareView;
        this.queryDeviceShareUsersView = queryDeviceShareUsersView;
        this.mShareCountView = mShareCountView;
    }

    /**
     * 申请分享设备
     *
     * @param device_id    被分享的设备id
     * @param share_user   被分享的用户账号
     * @param operation    分享操作
     * @param ownerAccount 设备主人账号
     * @param ownerUserId  设备主人用户id
     */
    @Override
    public void applyShareDevice(String device_id, String share_user, String operation, String ownerAccount, String ownerUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", device_id);
        map.put("share_user", share_user);
        map.put("operation", operation);
        // share_permissions is always sent empty for an apply, whatever positiveSharePermission
        // holds.
        map.put("share_permissions", "");

        map.put("owner_account", ownerAccount);
        map.put("owner_user_id", ownerUserId);

        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        // The view is passed as the lifecycle owner only if it implements LifecycleOwner,
        // otherwise null; the same pattern is used by every request in this class.
        RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.deviceShareApply(requestBody), new DefaultRequestListener<DeviceShareResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (mIShareView != null) {
                    // A failed apply reports false for both flags and a message that
                    // HttpResultUtilV3 derives from the error code.
                    mIShareView.shareOperationCallback(false, false, HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                }
            }

            @Override
            public void onSuccess(DeviceShareResponse success) {
                if (mIShareView != null) {
                    // Success is reported only when error_code equals "0" ignoring case, so a
                    // response with code "1" reaching onSuccess still reports false. The second
                    // flag is false here and true in cancelApply, which lets the view tell an
                    // apply result from a cancel result; the response data is passed as the third
                    // argument.
                    mIShareView.shareOperationCallback("0".equalsIgnoreCase(success.getError_code()), false, success.getData());
                }
            }
        });
    }

    /**
     * Withdraws a pending share request identified by its message id through the V4 cancelApply
     * endpoint.
     */
    @Override
    public void cancelApply(String msgId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("msgId", msgId);

        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.cancelApply(requestBody), new DefaultRequestListener<DeviceShareCancelResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
                super.onError(errorCode, errorMessage, throwable);
                // Only ApiException failures reach the view; any other error is handled by the
                // base listener alone.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (mIShareView != null) {
                        // The failure payload carried by the ApiException is parsed as a
                        // DeviceShareCancelResponse so its data can be handed to the view together
                        // with the error code.
                        DeviceShareCancelResponse response = (new Gson()).fromJson(apiException.getData(), DeviceShareCancelResponse.class);
                        mIShareView.cancelShareMsgInvalid(errorCode, response.getData());
                    }
                }
            }

            @Override
            public void onSuccess(DeviceShareCancelResponse success) {
                if (mIShareView != null) {
                    // The second flag is true to mark this as a cancel result; no data string is
                    // passed.
                    mIShareView.shareOperationCallback("0".equalsIgnoreCase(success.getError_code()), true, "");
                }
            }
        });
    }

    /**
     * 取消分享设备v4
     *
     * @param device_id  被分享的设备id
     * @param share_user 被分享的用户账号
     */
    @Override
    public void cancelShareDeviceV4(String device_id, String share_user) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        // Operation "3" is fixed for this request, and the success callback reports the same "3"
        // back.
        map.put("operation", "3");
        map.put("device_id", device_id);
        map.put("share_user", share_user);

        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        // Sent to the V4 quitShare endpoint; the response body is not read, only whether the call
        // succeeded.
        RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.quitShare(requestBody), new BusinessRequestListener<QueryUserBannerResponse>() {
            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMessage) {
                // A business error carries the server's code, so the view gets a message derived
                // from that code plus the code itself.
                LogUtils.i(TAG, "shareDevice onBusinessError error_code=" + errorCode);
                if (mIShareView != null) {
                    mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                // Any other failure has no usable code, so the view gets the generic set_fail text
                // and an empty code.
                LogUtils.i(TAG, "shareDevice onError error_code=" + errorCode);
                if (mIShareView != null) {
                    mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                }
            }

            @Override
            public void onSuccess(QueryUserBannerResponse success) {
                if (mIShareView != null) {
                    // Reported through the same shareSuccess callback that shareDevice uses, with
                    // operation "3", empty permissions, a decrypt flag of 0 and byQrCode false.
                    mIShareView.shareSuccess(device_id, share_user, "3", "", 0, false);
                }
            }
        });
    }

    /**
     * Fetches the users a device is shared with; the device id travels only inside the header
     * built by getV3Header3.
     */
    @Override
    public void getDeviceShareUserList(String device_id) {
        // A null or empty device id returns at once, with no request and no callback.
        if (TextUtils.isEmpty(device_id)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        // The lifecycle owner here comes from the list view, not the share view.
        RxRequestUtils.request(queryDeviceShareUsersView instanceof LifecycleOwner ? ((LifecycleOwner) queryDeviceShareUsersView) : null,
                cloudApi.queryDeviceShareUsers(requestBody),
                new BusinessRequestListener<QueryDeviceShareUsersResponse>() {

                    @Override
                    public void onBusinessError(@NonNull String errorCode, @Nullable String errorMessage) {
                        if (null != queryDeviceShareUsersView) {
                            // A business error gives the view a message derived from the error
                            // code and the code itself.
                            queryDeviceShareUsersView.getShareDeviceResult(
                                    HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        if (null != queryDeviceShareUsersView) {
                            // A transport failure reaches the view as getShareDeviceFailure, with
                            // no message.
                            queryDeviceShareUsersView.getShareDeviceFailure();
                        }
                    }

                    @Override
                    public void onSuccess(QueryDeviceShareUsersResponse success) {
                        // A response without share_info is treated like a failure and goes to
                        // getShareDeviceFailure, so getShareDeviceSuccess always gets a non-null
                        // list.
                        if (null != success.getShare_info()) {
                            if (null != queryDeviceShareUsersView) {
                                queryDeviceShareUsersView.getShareDeviceSuccess(device_id, success.getShare_info());
                            }
                        } else {
                            if (null != queryDeviceShareUsersView) {
                                queryDeviceShareUsersView.getShareDeviceFailure();
                            }
                        }
                    }
                });

    }

    public void setPositiveSharePermission(String permissionModel) {
        this.positiveSharePermission = permissionModel;
    }

    /**
     * 分享设备
     *
     * @param device_id         被分享的设备id
     * @param share_user        被分享的用户账号
     * @param operation         分享操作
     * @param share_permissions 分享权限
     * @param solution          支持的解决方案
     * @param byQrCode          是否是扫描二维码
     */
    @Override
    public void shareDevice(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode) {
        // Resetting the flag first makes a V4 request sent from here carry share_confirm "0", even
        // after an earlier shareDeviceAgain.
        isAgain = false;
        LogUtils.i("shareDevice ShareOperation.OWNER_ADD_SHARE.equals(operation) : " + "0".equals(operation) + " byQrCode : " + byQrCode);
        // Routes to V4 only for operation "0", not by QR code, and when needLoadAliData is false;
        // for example operation "0" scanned by QR code, or operation "3", goes to the V3 request
        // below.
        if ("0".equals(operation) && !byQrCode && !AliDevice2RtcDeviceHelper.needLoadAliData(device_id)) {
            shareDeviceV4(device_id, share_user, operation, share_permissions, solution);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("header", HeaderHelper.getV3Header2());
            map.put("device_id", device_id);
            map.put("share_user", share_user);
            map.put("operation", operation);
            // Sends positiveSharePermission rather than the share_permissions argument; the
            // argument is only echoed back to the view in shareSuccess.
            map.put("share_permissions", positiveSharePermission);
            map.put("solution", solution);

            CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
            RequestBody requestBody = RequestUtils.createRequestBody(map);

            RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.deviceShare(requestBody), new DefaultRequestListener<DeviceShareResponse>() {

                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMessage, Throwable throwable) {
                    super.onError(errorCode, errorMessage);
                    LogUtils.e(TAG, "shareDevice onError error_code=" + errorCode);
                    // An ApiException means the server answered, so the message is derived from
                    // its error code; any other throwable gets the generic set_fail text, an empty
                    // code and a Buglys log entry.
                    if (throwable instanceof ApiException) {
                        if (mIShareView != null) {
                            mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                        }
                    } else {
                        if (mIShareView != null) {
                            mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        //记录错误日志
                        Buglys.LogInThrowable("Error", "删除分享设备", throwable);
                    }
                }

                @Override
                public void onSuccess(DeviceShareResponse success) {
                    int resultDncrypt = success.getIsDncrypt();
                    // The decrypt flag from the response is kept only for operation "0"; for
                    // example operation "3" with an isDncrypt of 1 reaches the view as 0.
                    if (!"0".equals(operation)) {
                        resultDncrypt = 0;
                    }
                    if (mIShareView != null) {
                        LogUtils.d("shareDevice shareSuccess operation is : " + operation);
                        // byQrCode is passed through so the view knows the share came from a scan.
                        mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, resultDncrypt, byQrCode);
                    }
                }
            });
        }
    }

    /**
     * 再次分享设备
     *
     * @param device_id         被分享的设备id
     * @param share_user        被分享的用户账号
     * @param operation         分享操作
     * @param share_permissions 分享权限
     * @param solution          支持的解决方案
     */
    @Override
    public void shareDeviceAgain(String device_id, String share_user, String operation, String share_permissions, String solution) {
        // Setting the flag before routing makes a V4 request sent from here carry share_confirm
        // "1".
        isAgain = true;
        LogUtils.d("shareDevice isAgain true");
        // Unlike shareDevice, there is no QR check here: operation "0" goes to V4 whenever
        // needLoadAliData is false.
        if ("0".equals(operation) && !AliDevice2RtcDeviceHelper.needLoadAliData(device_id)) {
            shareDeviceV4(device_id, share_user, operation, share_permissions, solution);
        } else {

            Map<String, Object> map = new HashMap<>();
            map.put("header", HeaderHelper.getV3Header2());
            map.put("device_id", device_id);
            map.put("share_user", share_user);
            map.put("operation", operation);
            // This V3 request sends the share_permissions argument, not positiveSharePermission as
            // shareDevice does.
            map.put("share_permissions", share_permissions);
            map.put("solution", solution);

            CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
            RequestBody requestBody = RequestUtils.createRequestBody(map);

            RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.deviceShare(requestBody), new DefaultRequestListener<DeviceShareResponse>() {

                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
                    super.onError(errorCode, errorMessage, throwable);
                    LogUtils.e(TAG, "shareDevice onError error_code=" + errorCode);
                    if (throwable instanceof ApiException) {
                        if (mIShareView != null) {
                            mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                        }
                    } else {
                        if (mIShareView != null) {
                            mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        //记录错误日志
                        Buglys.LogInThrowable("Error", "删除分享设备", throwable);
                    }
                }

                @Override
                public void onSuccess(DeviceShareResponse success) {
                    int resultDncrypt = success.getIsDncrypt();
                    if (!"0".equals(operation)) {
                        resultDncrypt = 0;
                    }
                    if (mIShareView != null) {
                        // byQrCode is always reported as false for a repeated share.
                        mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, resultDncrypt, false);
                    }
                }
            });
        }
    }

    /**
     * 分享设备计数
     *
     * @param device_id         被分享的设备id
     * @param share_user        被分享的用户账号
     * @param operation         分享操作
     * @param share_permissions 分享权限
     * @param solution          支持的解决方案
     * @param byQrCode          是否是扫描二维码
     */
    public void shareDeviceCount(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode) {

        // When needAliShare is true no request is made and success is reported at once with the
        // same arguments as a server success.
        if (AliDevice2RtcDeviceHelper.needAliShare(device_id)) {

            if (null != mShareCountView) {
                mShareCountView.shareCountSuccess(share_user, byQrCode);
            }
        } else {

            Map<String, Object> map = new HashMap<>();
            // Only the device id, through the header, and share_user go into the count request.
            map.put("header", HeaderHelper.getV3Header3(device_id));
            map.put("share_user", share_user);

            CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
            RequestBody requestBody = RequestUtils.createRequestBody(map);

            RxRequestUtils.request(mShareCountView instanceof LifecycleOwner ? ((LifecycleOwner) mShareCountView) : null, cloudApi.deviceShareCount(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

                @Override
                public void onBusinessError(@NonNull String errorCode, @Nullable String errorMessage) {
                    if (null != mShareCountView) {
                        // A business error reaches the view with a message derived from the code
                        // and the code itself; a transport failure gives set_fail and an empty
                        // code.
                        mShareCountView.shareCountError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                    }
                }

                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    if (null != mShareCountView) {
                        mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                    }
                }

                @Override
                public void onSuccess(BaseResponseV3<BaseResponese> success) {
                    if (null != mShareCountView) {
                        mShareCountView.shareCountSuccess(share_user, byQrCode);
                    }
                }
            });
        }
    }

    /**
     * Counts a repeated share; unlike shareDeviceCount it always sends the request, with no
     * needAliShare check, and reports success through shareCountSuccessAgain without a QR flag.
     */
    public void shareDeviceCountAgain(String device_id, String share_user, String operation, String share_permissions, String solution) {
        LogUtils.d("shareDevice isAgain shareDeviceCountAgain");
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));
        map.put("share_user", share_user);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        RxRequestUtils.request(mShareCountView instanceof LifecycleOwner ? ((LifecycleOwner) mShareCountView) : null, cloudApi.deviceShareCount(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMessage) {
                LogUtils.i(TAG, "shareDevice onBusinessError error_code=" + errorCode);
                if (null != mShareCountView) {
                    mShareCountView.shareCountError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                LogUtils.i(TAG, "shareDevice onError error_code=" + errorCode);
                if (null != mShareCountView) {
                    mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> success) {
                if (null != mShareCountView) {
                    mShareCountView.shareCountSuccessAgain(share_user);
                }
            }
        });
    }

    /**
     * 分享设备v4
     *
     * @param device_id         被分享的设备id
     * @param share_user        被分享的用户账号
     * @param operation         分享操作
     * @param share_permissions 分享权限
     * @param solution          支持的解决方案
     */
    @Override
    public void shareDeviceV4(String device_id, String share_user, String operation, String share_permissions, String solution) {
        LogUtils.d("shareDevice isAgain V4" + isAgain);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", device_id);
        map.put("share_user", share_user);
        map.put("operation", operation);
        map.put("share_permissions", positiveSharePermission);
        LogUtils.d("shareDevice positiveSharePermission : " + positiveSharePermission);
        // isAgain, set by whichever of shareDevice or shareDeviceAgain ran last, decides
        // share_confirm: "1" after shareDeviceAgain, "0" after shareDevice.
        if (isAgain) {
            map.put("share_confirm", "1");
        } else {
            map.put("share_confirm", "0");
        }

        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        // Sent to the V4 deviceShare endpoint; the error handling matches the V3 share requests
        // above.
        RxRequestUtils.request(mIShareView instanceof LifecycleOwner ? ((LifecycleOwner) mIShareView) : null, cloudApi.deviceShare(requestBody), new DefaultRequestListener<DeviceShareResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
                super.onError(errorCode, errorMessage, throwable);
                LogUtils.e(TAG, "shareDevice onError error_code=" + errorCode);
                if (throwable instanceof ApiException) {
                    if (mIShareView != null) {
                        mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                    }
                } else {
                    if (mIShareView != null) {
                        mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                    }
                    //记录错误日志
                    Buglys.LogInThrowable("Error", "删除分享设备", throwable);
                }
            }

            @Override
            public void onSuccess(DeviceShareResponse success) {
                int resultDncrypt = success.getIsDncrypt();
                // As in the V3 path, the decrypt flag survives only for operation "0"; other
                // operations report 0.
                if (!"0".equals(operation)) {
                    resultDncrypt = 0;
                }
                if (mIShareView != null) {
                    // byQrCode is reported as false; shareDevice only routes here when byQrCode is
                    // false, so its calls stay consistent.
                    mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, resultDncrypt, false);
                }
            }
        });
    }

}
