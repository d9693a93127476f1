/*
 * Builds the call_phone_update_extend request body for adding or removing a reminder number. It
 * sends the body through AMApiV3.modifyPhoneReminderSet. Both operations share body() and
 * request(). The Result adapter turns the network listener's three outcomes into the caller's add
 * or delete callback, with the caller's position passed through unchanged.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 电话提醒号码: adds a number to or removes one from the numbers a device's phone reminder calls
 * (call_phone_update_extend). The whole new list goes as phone_list_str ("A,B"); an added number
 * also goes alone as phone_no with the verification code sent to it. The answer carries the list
 * the server now keeps; the position (slot 1 or 2) comes back with it.
 */
public class PhoneReminderPresenterImpl {
    /**
     * The view is used here only as the lifecycle owner of requests; its own callbacks are not
     * called in this class.
     */
    private final PhoneReminderSetCallBack mView;

    public PhoneReminderPresenterImpl(PhoneReminderSetCallBack view) {
        mView = view;
    }

    /**
     * phoneListStr is the full list after adding, such as "A,B". phone and verifyCode go in
     * alongside it for the new number.
     */
    public void addPhoneRemindPhoneNumber(String deviceId, String phone, String phoneListStr, String verifyCode, int position, AddPhoneNumberCallBack callBack) {
        Map<String, Object> map = body(deviceId, phoneListStr);
        map.put("phone_no", phone);
        map.put("verify_code", verifyCode);
        // position isn't sent; it comes back unchanged in onAddSuccess, for example 2 for the
        // second slot.
        request(map, new Result() {
            @Override public void success(PhoneReminderSetResponse response) { callBack.onAddSuccess(response, position); }
            @Override public void fail(String errorCode, String errorMessage) { callBack.onAddFail(errorCode, errorMessage); }
        });
    }

    /**
     * Deleting sends only the list that remains, with no phone_no or verification code.
     */
    public void deletePhoneRemindPhoneNumber(String deviceId, String phoneListStr, int position, DeletePhoneNumberCallBack callBack) {
        request(body(deviceId, phoneListStr), new Result() {
            @Override public void success(PhoneReminderSetResponse response) { callBack.ondeleteSuccess(response, position); }
            @Override public void fail(String errorCode, String errorMessage) { callBack.ondeleteFail(errorCode, errorMessage); }
        });
    }

    /**
     * A null list is sent as an empty string, which removes every number.
     */
    private static Map<String, Object> body(String deviceId, String phoneListStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", deviceId);
        map.put("phone_list_str", phoneListStr == null ? "" : phoneListStr);
        return map;
    }

    private void request(Map<String, Object> map, Result result) {
        // When the view isn't a LifecycleOwner the request is made with a null owner.
        LifecycleOwner owner = mView instanceof LifecycleOwner ? (LifecycleOwner) mView : null;
        RxRequestUtils.request(owner, RequestUtils.createMainApi(AMApiV3.class).modifyPhoneReminderSet(RequestUtils.createRequestBody(map)),
                new BusinessRequestListener<PhoneReminderSetResponse>() {
                    @Override
                    public void onSuccess(PhoneReminderSetResponse response) {
                        result.success(response);
                    }

                    @Override
                    public void onBusinessError(@NonNull String errorCode, @Nullable String msg) {
                        // A business error is shown with the message HttpResultUtilV3 derives from
                        // the server's code and text.
                        result.fail(errorCode, HttpResultUtilV3.requestSuccessShow(errorCode, msg));
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        // Network and other errors always show the generic try-again text,
                        // whatever msg was.
                        result.fail(errorCode, HttpResultUtilV3.netErrorTryAgain());
                    }
                });
    }

    /**
     * Lets add and delete share request() while each keeps its own callback methods.
     */
    private interface Result {
        void success(PhoneReminderSetResponse response);

        void fail(String errorCode, String errorMessage);
    }

    public interface PhoneReminderSetCallBack {
        void onPhoneReminderSetSuccess(PhoneReminderSetResponse response);

        void onPhoneReminderSetFail(String errorCode, String errorMessage);
    }

    /**
     * onAddSuccess carries the server's answer with the position that was asked for.
     */
    public interface AddPhoneNumberCallBack {
        void onAddFail(String errorCode, String errorMessage);

        void onAddSuccess(PhoneReminderSetResponse response, int position);
    }

    /**
     * ondeleteSuccess carries the server's answer with the position of the removed number.
     */
    public interface DeletePhoneNumberCallBack {
        void ondeleteFail(String errorCode, String errorMessage);

        void ondeleteSuccess(PhoneReminderSetResponse response, int position);
    }
}
