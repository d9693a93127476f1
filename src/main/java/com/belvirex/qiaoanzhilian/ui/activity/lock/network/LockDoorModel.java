/*
 * Declares seven request methods, each taking the caller's user token and a listener, and the
 * listener interfaces through which answers return. Most listeners pair a success callback
 * carrying parsed data with a failure callback. The two list listeners' failures carry the
 * server's error code. The bind and owner-check listeners also separate error answers from token
 * errors. Several listeners with no data extend SimpleListener, so one implementation can serve
 * any of them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;
import java.util.Map;

/**
 * The smart-lock network model (LockDoorModelImpl) and the callbacks its requests answer through.
 */
public interface LockDoorModel {

    /**
     * Ties the credential the lock stored (pwdType with its slot pwdId, plus fingerType for
     * prints) to user smartLockUserId.
     */
    void addLockPwdId(String userToken, long smartLockUserId, int pwdType, int pwdId, int fingerType, LockAddLockPwdIdListener listener);

    /**
     * The listener receives the new user's server id and slot number.
     */
    void addLockUser(int type, String userName, String userTokeN, AddLockUserListener listener);

    void updateLockUserInfo(long smartLockUserId, String userNickName, String userTokeN, LockUpdateUserInfoListener listener);

    /**
     * params carries the PIN's schedule fields as a map; the listener receives the created PIN.
     */
    void addNewTempPwd(Map<String, Object> params, String userTokeN, LockAddNewTempPwdListener listener);

    /**
     * index and size page the list; the listener gets the page and the count in effect.
     */
    void getLockTempPwdList(int mode, String userTokeN, int index, int size, LockTempPwdListListener listener);

    /**
     * Takes the PIN's server id, as from LockTempPwdInfo.getSmartLockTempwdId, not the PIN text.
     */
    void deleteTempPwd(long smartLockTempwdId, String userTokeN, LockDeleteTempPwdListener listener);

    void getLockUserList(int mode, String userTokeN, int index, int size, LockUserListListener listener);

    /** Requests that answer only "done" or "failed". */
    interface SimpleListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockAddLockPwdIdListener {
        /**
         * pwdType and pwdId identify the credential just recorded.
         */
        void dataSuccess(int pwdType, int pwdId);

        void dataFailed();
    }

    interface LockDeleteLockUserListener extends SimpleListener {
    }

    interface AddLockUserListener {
        void dataSuccess(long smartLockUserId, int smartLockUserNumber);

        void dataFailed();
    }

    interface LockUpdateUserInfoListener extends SimpleListener {
    }

    interface LockBindDeviceListener {
        void dataSuccess(LockBindDeviceResponse.BodyInfo bodyInfo);

        /**
         * Four outcomes each have their own callback: a bind result, a server error with code and
         * message, a plain failure and a token error.
         */
        void dataError(String errorCode, String errorMsg);

        void dataFailed();

        void onTokenError();
    }

    interface LockUnbindDeviceListener {
        void unbindDeviceSuccess();

        void unbindDeviceFail();
    }

    interface LockQueryDevBindListener {
        /**
         * isBind arrives as a String, as in LockQueryDeviceBindResponse, together with the bound
         * phone.
         */
        void dataSuccess(String isBind, String bindPhone);

        void dataFailed();
    }

    interface LockQueryServerTimeListener {
        void dataSuccess(long time);

        void dataFailed();
    }

    interface LockConfirmServerTimeListener extends SimpleListener {
    }

    interface LockAddNewTempPwdListener {
        void dataSuccess(LockAddNewTempPwdResponse.AddNewTempPwdInfo bean);

        void dataFailed();
    }

    interface LockTempPwdListListener {
        /**
         * Both values come from the same LockTempPwdListResponse: the page of PINs and the count
         * in effect.
         */
        void dataSuccess(List<LockTempPwdListResponse.LockTempPwdInfo> data, int effectTempPwdCount);

        void dataFailed(String errorCode);
    }

    interface LockDeleteTempPwdListener extends SimpleListener {
    }

    interface LockUserListListener {
        void dataSuccess(List<LockUserListResponse.LockUserInfo> userInfoList);

        void dataFailed(String errorCode);
    }

    interface LockGetUserInfoListener {
        void dataSuccess(LockUserInfoResponse.DeviceSmartLockUserDTO deviceSmartLockUserDTO);

        void dataFailed();
    }

    interface LockQueryPwdCountListener {
        void dataSuccess(int pwdCount);

        void dataFailed();
    }

    interface LockSyncSmartLockPwdInfoListener extends SimpleListener {
    }

    interface LockDeviceSettingListener extends SimpleListener {
    }

    interface LockDelFingerprintListener extends SimpleListener {
    }

    interface LockGetShareUrlListener {
        void dataSuccess(String shareUrl);

        void dataFailed();
    }

    interface LockcheckBelvirexDeviceOwnerListener {
        /**
         * Gives an owner list on success and the server's code on a refused check, with separate
         * callbacks for a failed request and a token error.
         */
        void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerList);

        void checkBelvirexDeviceOwnerFail(String errorCode);

        void checkDeviceOwnerError();

        void checkDeviceOwnerTokenError();
    }
}
