/*
 * Static navigation helpers for the lock screens. Every method but one builds an Intent, packs the
 * device object and the flags that flow needs, and starts the target Activity from the caller. The
 * target reads these values back under the same keys. The keys are either literal strings such as
 * DEVICE_INFO, DEVICE_ID and LOCK_DOOR_USER_INFO or constants from LockConstant, so sender and
 * receiver must agree on each one. Screens that report back are started with
 * startActivityForResult, and the integer passed there is the request code the caller's
 * onActivityResult receives. The enrollment steps (intro, choose hand, choose finger, start input)
 * pass the same device, user and first-bind flag from one screen to the next.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorlock.AddLockTempPwdResp;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmFrequencyPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.VersionsUpgradleActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDevSuccessNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewPwdSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewTempPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewVisitorPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoFailedActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockChooseFingerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockChooseHandActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetectionAlarmSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorLingSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockHasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputFaceIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputFingerPrintIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputForceFingerIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputManagerPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputPalmVeinIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputTempPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputUserNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockIntelligentAlgorithmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockMultVolumeSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockNightSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockOutDoorRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockPowerManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockPushTypeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockShouldResetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputDoorCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputFaceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputFingerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputPalmVeinActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockTempPwdListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockUserDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockUserManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockVolumeSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

import java.util.HashMap;

/**
 * Description: 门锁相关的页面跳转工具类
 */
public class IntentUtil {

    /**
     * Process-wide mutable flag that starts as false. It is public, static and non-final, so any
     * class can change it, and the value lasts until the process ends. None of the methods below
     * read or write it.
     */
    public static boolean SYNC_DEV_DATA = false;

    /**
     * 进入添加新设备
     * @param activity
     */
    public static void enterAddDeviceActivity(Activity activity) {
        // The device-adding screen is opened with a plain Intent that carries no extras.
        Intent intent = new Intent(activity, AddDeviceActivity.class);
        activity.startActivity(intent);
        // The caller is finished right after the new screen starts, so it leaves the back stack
        // and pressing back from the add-device screen does not return to it.
        activity.finish();
    }

    /**
     * 进入【设备设置】界面
     */
    public static void enterNewDeviceSettingActivity(Activity activity, NewDeviceInfo info) {
        // No Intent is built here. Routing goes to MixStacksManager.rout2DeviceSettingPage with
        // the device, false and 25, and the activity argument plays no part in the call.
        MixStacksManager.rout2DeviceSettingPage(info,false,25);
    }

    /**
     * 进入【MBQ门锁设置】界面
     * @param activity
     */
    public static void enterMBQDeviceSettingActivity(Activity activity, NewDeviceInfo info, BluetoothDevice bluetoothDevice,int electric) {
        // The device travels as a Serializable in a Bundle. putExtras later merges that Bundle
        // into the Intent's own extras, so the receiver reads every value from getIntent() alike.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",info);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // BluetoothDevice is Parcelable, so this call binds to the putExtra(String, Parcelable)
        // overload and the device object goes to the target directly.
        intent.putExtra("bluetoothDevice",bluetoothDevice);
        intent.putExtra(LockConstant.INTENT_ELECTRIC,electric);
        intent.setClass(activity,MBQLockSettingActivity.class);
        // Started for a result with request code 25, so the caller's onActivityResult must check
        // 25 to handle what this settings screen returns.
        activity.startActivityForResult(intent,25);
    }


    /**
     * 版本升级
     * @param activity
     */
    public static void enterVersionsUpgradleActivity(Activity activity, NewDeviceInfo deviceInfo, FirmwareUpdateResponse.UpgradeTaskBean upgradeTask){
        // Both the device and the upgrade task go in with putSerializable, so both types must
        // implement Serializable for this to compile. The target reads them as
        // getSerializableExtra under these two keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        bundle.putSerializable("INTENT_UPGRADLE_TASK",upgradeTask);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, VersionsUpgradleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入【MBQ门锁首页】界面
     * @param activity
     */
    public static void enterMBQLockDetail(Activity activity, NewDeviceInfo info, boolean fromMbqFirstBind) {
        // Passing NewDeviceInfo straight to putExtra binds to the Serializable overload, because
        // the other methods compile putSerializable with the same type. So this key holds the same
        // kind of value as the Bundle form used elsewhere.
        Intent intent = new Intent(activity, MBQLockDetailActivity.class);
        intent.putExtra("DEVICE_INFO",info);
        // Tells the detail screen whether it was reached right after a first bind. The receiver
        // reads it as a boolean under LockConstant.INTENT_FROM_MBQ_FIRST_BIND.
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        activity.startActivity(intent);
    }

    /**
     * 跳转【设备通知】
     * @param activity
     * @param info
     */
    public static void enterMessageList(Activity activity, NewDeviceInfo info) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        // getUId() is called on info before anything else, so info must not be null. The uid is
        // sent twice: as the dev_uid string here and inside the full device object below.
        intent.putExtra("dev_uid", info.getUId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 进入门锁【设备详情】界面
     * @param activity
     * @param info
     */
    public static void enterLockDetailActivity(Activity activity, NewDeviceInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", info);
        // The monitor flag is set to false explicitly, so this lock-detail entry always opens in
        // non-local mode.
        bundle.putBoolean("isLocalMonitor",false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, LockDetailActivity.class);
        // The request code comes from MainDeviceListConstant.MAIN_TO_LOCK_DETAIL instead of a
        // literal, so the list screen that handles the result must compare against that same
        // constant.
        activity.startActivityForResult(intent,MainDeviceListConstant.MAIN_TO_LOCK_DETAIL);
    }

    /**
     * 门锁添加成功，设置名称
     */
    public static void enterLockAddDevSuccessNameActivity(Activity activity, String deviceId, String mac,
                                                          BluetoothDevice bluetoothDevice, int lockDeviceType, String pairingCode) {
        // Only plain values go into the Bundle here. The lock has no NewDeviceInfo yet at this
        // step, so the naming screen gets its id, MAC, type and pairing code separately.
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_MAC", mac);
        bundle.putString("DEVICE_ID", deviceId);
        bundle.putInt("LOCK_DEVICE_TYPE", lockDeviceType);
        bundle.putString("LOCK_PAIRING_CODE", pairingCode);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The BluetoothDevice goes in as a Parcelable extra outside the Bundle. The merge keeps
        // both sets, since the keys differ.
        intent.putExtra("bluetoothDevice",bluetoothDevice);
        intent.setClass(activity, LockAddDevSuccessNameActivity.class);
        // A plain startActivity is used, so no result comes back to the caller from the naming
        // screen.
        activity.startActivity(intent);
    }

    /**
     * 需要重置门锁
     */
    public static void enterLockShouldResetActivity(Activity activity, int lockDeviceType) {
        Intent intent = new Intent();
        intent.setClass(activity, LockShouldResetActivity.class);
        // Only the lock type is passed, under LockConstant.INTENT_LOCK_DEVICE_TYPE. The reset
        // screen gets no device object.
        intent.putExtra(LockConstant.INTENT_LOCK_DEVICE_TYPE, lockDeviceType);
        activity.startActivity(intent);
    }

    /**
     * 【视频播放信息】界面
     */
    public static void enterLockDoorPlayerActivity(Activity activity, String uId) {
        Intent intent = new Intent();
        intent.setClass(activity, LockDoorPlayerActivity.class);
        intent.putExtra("DEVICE_ID", uId);
        // isBindDevice is fixed to false for this entry point.
        intent.putExtra("isBindDevice",false);
        // Request code 113 is also used by enterPushAlarmFrequencyActivity, so a caller that can
        // start both screens cannot tell their results apart by request code alone.
        activity.startActivityForResult(intent,113);
    }

    /**
     * 门锁绑定失败
     * @param activity
     * @param uId
     * @param errorMsg
     */
    public static void enterLockHasBeenBoundActivity(Activity activity, String uId, String errorMsg) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_ID", uId);
        // The error message is stored under LockConstant.INTENT_PHONE, so the bound-lock screen
        // has to read that key to show it.
        intent.putExtra(LockConstant.INTENT_PHONE, errorMsg);
        intent.setClass(activity, LockHasBeenBoundActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 门铃设置界面
     * @param activity
     * @param deviceInfo
     */
    public static void enterLockDoorLingSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockDoorLingSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // Doorbell settings report back under request code 33.
        activity.startActivityForResult(intent,33);
    }

    /**
     * 【临时密码列表】界面
     * @param activity
     */
    public static void enterTempPwdListActivity(Activity activity,NewDeviceInfo deviceInfo) {
        // The temp-password list gets only the device and is started without a result.
        Intent intent = new Intent(activity, LockTempPwdListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 进入门锁【云回放】界面
     * @param context
     * @param deviceInfo
     */
    public static void enterLockDoorCloudPlayBackActivity(Context context, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, LockDoorCloudPlayBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // Starting an Activity from a non-Activity Context (an Application or Service, for
        // example) needs FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity. An Activity
        // caller keeps the normal task behaviour.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 创建【临时密码】界面
     * @param activity
     */
    public static void enterAddNewTempPwdActivity(Activity activity, NewDeviceInfo deviceInfo, int effectTempPwd) {
        Intent intent = new Intent(activity, LockAddNewTempPwdActivity.class);
        // The device is added only when present. With null, the DEVICE_INFO key is simply missing,
        // and the target's lookup returns null.
        if (deviceInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO",deviceInfo);
            intent.putExtras(bundle);
        }
        // The count is always written, even when deviceInfo is null, so the target can read it
        // with getIntExtra without a fallback case.
        intent.putExtra(LockConstant.INTENT_EFFECT_TEMP_PWD_COUNT,effectTempPwd);
        activity.startActivity(intent);
    }

    /**
     * 临时密码创建成功
     * @param activity
     */
    public static void enterNewAddPwdSuccessActivity(Activity activity, AddLockTempPwdResp addLockTempPwdResp, NewDeviceInfo deviceInfo, int pwdType) {
        Intent intent = new Intent(activity, LockAddNewPwdSuccessActivity.class);
        Bundle bundle = new Bundle();
        // The temp-password response object is carried whole as a Serializable, next to the
        // device, so the success screen can show its fields without another request.
        bundle.putSerializable(LockConstant.INTENT_PWD_INFO,addLockTempPwdResp);
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // pwdType goes outside the Bundle, which makes no difference to the receiver after
        // putExtras has merged everything.
        intent.putExtra(LockConstant.INTENT_PWD_TYPE,pwdType);
        activity.startActivity(intent);
    }

    /**
     * 创建【访客密码】界面
     * @param activity
     */
    public static void enterAddNewVisitorPwdActivity(Activity activity,NewDeviceInfo newDeviceInfo,int pwdType) {
        Intent intent = new Intent(activity, LockAddNewVisitorPwdActivity.class);
        // The visitor screen gets the device through the direct putExtra form and the password
        // type, with no Bundle.
        intent.putExtra("DEVICE_INFO",newDeviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE,pwdType);
        activity.startActivity(intent);
    }

    /**
     * 设置访问密码时间
     * @param activity
     */
    public static void enterAddOneTimePwdActivity(Activity activity, NewDeviceInfo newDeviceInfo, int pwdType) {
        // This method and enterAddVisitorPwdActivity open the same LockInputTempPwdActivity. Here
        // only the device and type are sent, and the five time-window extras that the other method
        // adds are absent.
        Intent intent = new Intent(activity, LockInputTempPwdActivity.class);
        intent.putExtra("DEVICE_INFO",newDeviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE,pwdType);
        activity.startActivity(intent);
    }

    /**
     * 访问密码创建
     * @param activity
     */
    public static void enterAddVisitorPwdActivity(Activity activity, NewDeviceInfo newDeviceInfo, int pwdType,
                                                  String effectiveTime, String expiredTime, String week, String startTime, String endTime) {
        Intent intent = new Intent(activity, LockInputTempPwdActivity.class);
        intent.putExtra("DEVICE_INFO",newDeviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE,pwdType);
        // The five time strings go in as given. Any null argument is stored as a null value under
        // its key, so the target sees null from getStringExtra either way.
        intent.putExtra(LockConstant.INTENT_PWD_EFFECTIVE_TIME,effectiveTime);
        intent.putExtra(LockConstant.INTENT_PWD_EXPIRED_TIME,expiredTime);
        intent.putExtra(LockConstant.INTENT_PWD_WEEK,week);
        intent.putExtra(LockConstant.INTENT_PWD_START_TIME,startTime);
        intent.putExtra(LockConstant.INTENT_PWD_END_TIME,endTime);
        activity.startActivity(intent);
    }


    /**
     * 创建成功
     * @param activity
     * @param title
     */
    public static void enterAddUserInfoSuccessActivity(Activity activity, String title, String contentStr, String addSuccessType,
                                                       int pwdType, int pwdId,
                                                       NewDeviceInfo deviceInfo, String deviceId, LockUserListResponse.LockUserInfo userInfo) {
        // This overload sends title, content, success type, password type and id, device id and
        // device. It does not send the finger or first-bind flags of the longer overload below.
        Intent intent = new Intent(activity, LockAddUserInfoSuccessActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT,contentStr);
        intent.putExtra(LockConstant.INTENT_ADD_USER_SUCCESS_TYPE,addSuccessType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID,pwdId);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("DEVICE_INFO",deviceInfo);
        // The Bundle is created even when userInfo is null. Merging an empty Bundle adds nothing,
        // so the user-info key is then simply missing.
        Bundle bundle = new Bundle();
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 创建成功
     * @param activity
     * @param title
     */
    public static void enterAddUserInfoSuccessActivity(Activity activity, String title, String contentStr, String addSuccessType,
                                                       boolean isForceFinger,
                                                       NewDeviceInfo deviceInfo, int pwdType, int pwd_id, String deviceId, int which, LockUserListResponse.LockUserInfo userInfo, boolean fromMbqFirstBindAddFp) {
        // This longer overload also carries the force-finger flag, the chosen finger index and the
        // first-bind-add-fingerprint flag. Callers in the fingerprint flow use it so the success
        // screen knows how the enrollment started.
        Intent intent = new Intent(activity, LockAddUserInfoSuccessActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT,contentStr);
        intent.putExtra(LockConstant.INTENT_ADD_USER_SUCCESS_TYPE,addSuccessType);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER,isForceFinger);
        intent.putExtra("DEVICE_INFO",deviceInfo);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID,pwd_id);
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER,which);
        intent.putExtra("DEVICE_ID", deviceId);
        // This flag uses its own key, LockConstant.INTENT_FROM_MBQ_FIRST_BIND_ADD_FP, separate
        // from the plain first-bind flag used by other screens.
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND_ADD_FP,fromMbqFirstBindAddFp);
        Bundle bundle = new Bundle();
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 创建失败
     * @param activity
     * @param title
     */
    public static void enterAddUserInfoFailedActivity(Activity activity, String title, String contentStr, Boolean addResultType, int pwdType) {
        Intent intent = new Intent(activity, LockAddUserInfoFailedActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT,contentStr);
        // addResultType is a boxed Boolean, and Boolean is Serializable, so Java binds this call
        // to putExtra(String, Serializable) without unboxing. A null argument is stored as null
        // instead of throwing.
        intent.putExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE,addResultType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        activity.startActivity(intent);
    }

    /**
     * 创建失败
     * @param activity
     * @param title
     */
    public static void enterAddUserInfoFailedActivity(Activity activity, String title, String contentStr, Boolean addResultType, int pwdType,
                                                      NewDeviceInfo deviceInfo,boolean fromMbqFirstBind,String deviceId,
                                                      boolean isFinishActivity,boolean isShowRetryMsg) {
        // Of the three failure overloads, this one carries the most. Besides the first-bind flag
        // and device id, it tells the failure screen whether to finish an activity and whether to
        // show a retry message, and it adds the device through the Bundle.
        Intent intent = new Intent(activity, LockAddUserInfoFailedActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT,contentStr);
        intent.putExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE,addResultType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        intent.putExtra(LockConstant.INTENT_ACTIVITY_FINISH,isFinishActivity);
        intent.putExtra(LockConstant.INTENT_SHOW_RETRY,isShowRetryMsg);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 创建失败
     * @param activity
     * @param title
     */
    public static void enterAddUserInfoFailedActivity(Activity activity, String title, String contentStr, Boolean addResultType,boolean fromMbqFirstBind,String deviceId,int pwdType) {
        // This overload sends the first-bind flag and device id but no device object, so the
        // failure screen's DEVICE_INFO lookup returns null when reached this way.
        Intent intent = new Intent(activity, LockAddUserInfoFailedActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT,contentStr);
        intent.putExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE,addResultType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        activity.startActivity(intent);
    }

    /**
     * 验证密码
     * @param activity
     * @param deviceInfo
     */
    public static void enterLockInputPwd(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // Password check entry without a separate uid. The device and the optional user travel in
        // one Bundle.
        Intent intent = new Intent(activity, LockInputPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        // Every method here adds the user object only when it is non-null. The key is then absent
        // instead of mapped to null, which matters if a target uses hasExtra to tell "edit
        // existing user" from "new user".
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 创建管理/普通密码
     * @param activity
     */
    public static void enterLockMBQInputManagerPwdActivity(Activity activity, NewDeviceInfo deviceInfo, HashMap<String,Object> map, int pwdType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        // HashMap is Serializable, but the map's values must also be Serializable. Otherwise
        // writing the extras out when they leave the process fails with a serialization error.
        bundle.putSerializable("MAP_DATA",map);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // pwdType is read by the target under LockConstant.INTENT_PWD_TYPE.
        intent.putExtra(LockConstant.INTENT_PWD_TYPE,pwdType);
        intent.setClass(activity,LockInputManagerPwdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 创建输入名字界面
     * @param activity
     * @param type
     * @param uid
     * @param deviceInfo
     */
    public static void enterLockInputUserNameActivity(Activity activity, int type, String uid,NewDeviceInfo deviceInfo,LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockInputUserNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        // The type and device id go in as separate extras after the Bundle merge. Their keys don't
        // clash with the Bundle's keys, so merge order doesn't matter.
        intent.putExtra("type", type);
        intent.putExtra("DEVICE_ID", uid);
        // Both name-input overloads use request code 125, so the caller handles their results in
        // the same branch.
        activity.startActivityForResult(intent,125);
    }

    /**
     * 创建输入名字界面
     * @param activity
     * @param type
     * @param uid
     * @param deviceInfo
     */
    public static void enterLockInputUserNameActivity(Activity activity, int type, String uid,NewDeviceInfo deviceInfo,boolean changeNickname,LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockInputUserNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        intent.putExtra("type", type);
        intent.putExtra("DEVICE_ID", uid);
        // This is the only difference from the overload above. The name screen gets
        // LockConstant.CHANGE_NICKNAME and can tell a rename from a new entry, while the first
        // overload leaves the key missing.
        intent.putExtra(LockConstant.CHANGE_NICKNAME, changeNickname);
        activity.startActivityForResult(intent,125);
    }

    /**
     * 开始录入门卡
     */
    public static void enterStartInputDoorCardActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // Door-card enrollment starts without a result, carrying only the device and the optional
        // user.
        Intent intent = new Intent(activity, LockStartInputDoorCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 开启录入手掌静脉
     * @param activity
     */
    public static void enterStartInputPalmVeinActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // Palm-vein enrollment uses the same device-plus-optional-user payload as the door-card
        // screen, also without a result.
        Intent intent = new Intent(activity, LockStartInputPalmVeinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 进入强制指纹录入介绍界面
     * @param activity
     * @param deviceInfo
     */
    public static void enterInputForceFingerIntroduceActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // The force-finger intro screen gets only the device and optional user. The force flag
        // itself is set later, when the hand screen is opened.
        Intent intent = new Intent(activity, LockInputForceFingerIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 手掌静脉录入说明
     * @param activity
     */
    public static void enterInputPalmVeinIntroduceActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // The palm-vein intro screen gets the same payload as the palm-vein start screen.
        Intent intent = new Intent(activity, LockInputPalmVeinIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 选择左右手界面
     * @param activity
     */
    public static void enterChooseHandActivity(Activity activity, boolean isForceFinger/** 是否是强行录指纹**/, NewDeviceInfo deviceInfo, boolean fromMbqFirstBind, String deviceId,LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockChooseHandActivity.class);
        // The force-finger flag set here goes forward unchanged to the finger-choice and
        // start-input screens, which read the same LockConstant.INTENT_FORCE_FINGER key.
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER,isForceFinger);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        // The fingerprint steps use separate request codes: 36 for the intro, 37 for choosing a
        // hand, 38 for choosing a finger and 39 for starting input. One caller can tell which step
        // returned.
        activity.startActivityForResult(intent, 37);
    }

    /**
     * 选择大拇指或其他手指
     * @param activity
     */
    public static void enterChooseFingerActivity(Activity activity, boolean whichHand,
                                                 boolean isForceFinger,
                                                 NewDeviceInfo deviceInfo, boolean fromMbqFirstBind, String deviceId,LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockChooseFingerActivity.class);
        // whichHand is a boolean, so only two hands can be told apart. The same key and type are
        // used again for the start-input screen.
        intent.putExtra(LockConstant.INTENT_WHICH_HAND,whichHand);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER,isForceFinger);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        // putExtra calls come before putExtras(bundle) here, unlike most methods. None of the keys
        // are shared, so the merged extras are the same either way.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,38);
    }

    /**
     * 指纹录入说明
     * @param activity
     */
    public static void enterFingerPrintIntroduceActivity(Activity activity,NewDeviceInfo deviceInfo,boolean fromMbqFirstBind,String deviceId,LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockInputFingerPrintIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        // Request code 36 lets the caller detect a return from the fingerprint intro screen.
        activity.startActivityForResult(intent,36);
    }


    /**
     * 开始输入指纹
     * @param activity
     */
    public static void enterStartInputFingerActivity(Activity activity, int whichFinger,
                                                     boolean isForceFinger,
                                                     boolean whichHand,
                                                     NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo, boolean fromMbqFirstBind, String deviceId) {
        Intent intent = new Intent(activity, LockStartInputFingerActivity.class);
        // whichFinger is an int index, written under the same key that the long success overload
        // uses. The value can pass from input to success unchanged.
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER,whichFinger);
        intent.putExtra(LockConstant.INTENT_WHICH_HAND,whichHand);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER,isForceFinger);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        intent.putExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND,fromMbqFirstBind);
        intent.putExtra("DEVICE_ID",deviceId);
        // The last fingerprint step returns under request code 39 and carries finger, hand, force
        // flag, device, user, first-bind flag and device id.
        activity.startActivityForResult(intent,39);
    }

    /**
     * 人脸录入说明
     * @param activity
     */
    public static void enterInputFaceIntroduceActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // The face intro and the face start screen get identical payloads and both start without a
        // result.
        Intent intent = new Intent(activity, LockInputFaceIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 开始人脸录入
     * @param activity
     */
    public static void enterStartInputFaceActivity(Activity activity,NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        // The face capture screen is launched directly, with no request code.
        Intent intent = new Intent(activity, LockStartInputFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 智能算法界面
     * @param activity
     */
    public static void enterLockIntelligentAlgorithmActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockIntelligentAlgorithmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The intelligent-algorithm settings screen returns under request code 18.
        activity.startActivityForResult(intent,18);
    }

    /**
     * 智能侦测界面
     * @param activity
     */
    public static void enterDetectionAlarmSettingsActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockDetectionAlarmSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The detection-alarm settings screen returns under request code 21.
        activity.startActivityForResult(intent,21);
    }

    /**
     * 侦测灵敏度界面
     * @param activity
     */
    public static void enterNewMotionDetectSenseActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, NewMotionDetectSenseActivity.class);
        // This target reads the device under DEVICE_SETTING_ENTITY, not DEVICE_INFO, so the usual
        // key would not reach it.
        intent.putExtra("DEVICE_SETTING_ENTITY",deviceInfo);
        intent.putExtra("isLocalMonitor",false);
        intent.putExtra("detectionType",8);
        // The title is resolved from the string resource when the call is made, so it follows the
        // locale active at that moment, not the one active when the screen is later shown.
        intent.putExtra("title",activity.getResources().getString(R.string.lock_detection_sensitivity));
        // The sensitivity screen returns under request code 123, together with the fixed detection
        // type and monitor flag set above.
        activity.startActivityForResult(intent,123);
    }

    /**
     * 夜视设置界面
     * @param activity
     */
    public static void enterLockNightSettingsActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockNightSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The night-vision settings screen returns under request code 22.
        activity.startActivityForResult(intent,22);
    }

    /**
     * 屏幕设置界面
     * @param activity
     */
    public static void enterLockScreenSettingsActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockScreenSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The screen settings return under request code 35.
        activity.startActivityForResult(intent,35);
    }


    /**
     * 音量设置界面
     * @param activity
     */
    public static void enterLockVolumeSettingActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockVolumeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // Single and multi volume settings both use request code 24. The caller cannot tell from
        // the code which of the two returned.
        activity.startActivityForResult(intent,24);
    }

    /**
     * 多合一音量设置界面
     * @param activity
     */
    public static void enterLockMultVolumeSettingActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockMultVolumeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // Same request code 24 as enterLockVolumeSettingActivity, although a different Activity
        // class is opened.
        activity.startActivityForResult(intent,24);
    }

    /**
     * 门外提醒界面
     * @param activity
     */
    public static void enterLockOutDoorRemindActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockOutDoorRemindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The out-door reminder settings return under request code 32.
        activity.startActivityForResult(intent,32);
    }

    /**
     * 电源管理
     * @param activity
     */
    public static void enterLockPowerManagerActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockPowerManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        // The power-management settings return under request code 23.
        activity.startActivityForResult(intent,23);
    }

    /**
     * 进入时间计划界面
     */
    public static void enterTimePeriodPlanSetActivity(Activity activity, NewDeviceInfo deviceInfo, DeviceSettingResponse.DataBean dsb) {
        Intent intent = new Intent();
        intent.setClass(activity, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("title_name", 10);
        if (dsb != null) {
            // The settings bean is turned into a JSON string with Gson, so the target has to parse
            // it back into DeviceSettingResponse.DataBean. When dsb is null the key is left out
            // instead of carrying the string "null".
            intent.putExtra("deviceSettingInfo",new Gson().toJson(dsb));
        }
        // The fixed title id 10 and type 3 go to the shared time-plan screen. The result comes
        // back under request code 103.
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent,103);
    }


    /**
     * 进入消息推送
     */
    public static void enterLockPushTypeActivity(Activity activity, NewDeviceInfo deviceInfo, DeviceSettingResponse.DataBean dsb) {
        Intent intent = new Intent(activity, LockPushTypeActivity.class);
        if (dsb != null) {
            // Same JSON handling as the time-plan entry. The push-type screen is started without a
            // result, so changes made there do not come back through onActivityResult.
            intent.putExtra("deviceSettingInfo",new Gson().toJson(dsb));
        }
        intent.putExtra("DEVICE_INFO",deviceInfo);
        activity.startActivity(intent);
    }

    /**
     * 进入消息轮询间隔
     */
    public static void enterPushAlarmFrequencyActivity(Activity activity, NewDeviceInfo deviceInfo, DeviceSettingResponse.DataBean sb) {
        Intent intent = new Intent();
        intent.setClass(activity, AlarmFrequencyPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        intent.putExtras(bundle);
        if (sb != null) {
            // The settings bean again goes as Gson JSON under deviceSettingInfo, while the device
            // goes through a Bundle in this method.
            intent.putExtra("deviceSettingInfo",new Gson().toJson(sb));
        }
        activity.startActivityForResult(intent,113);
    }

    /**
     * 用户管理
     * @param activity
     */
    public static void enterLockUserManagerActivity(Activity activity,NewDeviceInfo deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity,LockUserManagerActivity.class);
        // The user-management screen returns under request code 49.
        activity.startActivityForResult(intent,49);
    }

    /**
     * 用户管理详情
     * @param activity
     * @param deviceInfo
     * @param userInfo
     */
    public static void enterLockUserDetailActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockUserDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing LockUserDetailActivity in the task. The
        // screens above it are cleared, and the existing instance gets the new extras through
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,126);
    }

    /**
     * 用户管理详情
     * @param activity
     * @param deviceInfo
     * @param pwdType
     * @param pwdId
     * @param which
     * @param userInfo
     */
    public static void enterLockUserDetailActivity(Activity activity, NewDeviceInfo deviceInfo, int pwdType, int pwdId, int which, LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockUserDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // Unlike the shorter overload, this one also guards the device, so both keys may be
        // missing when the caller passes null.
        if (deviceInfo != null) {
            bundle.putSerializable("DEVICE_INFO",deviceInfo);
        }
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE,pwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID,pwdId);
        // The finger index goes under the same key the fingerprint flow uses, so a detail screen
        // reached after enrollment can show which finger was saved.
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER,which);
        intent.putExtras(bundle);
        // addFlags ORs into the existing bits, so adding CLEAR_TOP again leaves the flags
        // unchanged from the earlier line.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This overload returns under request code 34 and the shorter one under 126. A caller
        // handling both must check both codes.
        activity.startActivityForResult(intent,34);
    }

    /**
     * 验证密码
     * @param activity
     * @param deviceInfo
     * @param uId
     * @param userInfo
     */
    public static void enterLockInputPwd(Activity activity, NewDeviceInfo deviceInfo, String uId, LockUserListResponse.LockUserInfo userInfo) {
        Intent intent = new Intent(activity, LockInputPwdActivity.class);
        Bundle bundle = new Bundle();
        // The uid string is put into the Bundle under DEVICE_ID next to the device. After the
        // merge the target reads it like any other extra, which the shorter overload does not
        // provide.
        bundle.putSerializable("DEVICE_ID",uId);
        bundle.putSerializable("DEVICE_INFO",deviceInfo);
        if (userInfo != null) {
            bundle.putSerializable("LOCK_DOOR_USER_INFO",userInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
