/*
 * Static navigation helpers that pick a target screen for a device and start it with an Intent
 * carrying the device record or its UId under fixed extra keys. Most routes branch on the device's
 * platform, on model checks from DeviceConfig and on its AI-algorithm status, where the values 1
 * or 3 hand off to MixStacksManager instead of starting an Activity. For models that
 * AliDevice2RtcDeviceHelper recognises, the message, cloud-list and share routes first run an
 * asynchronous self-device check and navigate only from its onResult callback, so the screen opens
 * later, and on error a toast shows instead. When the caller passes a non-Activity Context, routes
 * add FLAG_ACTIVITY_NEW_TASK, which Android needs to start an Activity from outside one.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ActivityBindSuccessToGuide;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockShareDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AlarmSwitchCameraActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.CheckAliSelfDeviceResult;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.AliSelfDeviceData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  页面跳转的统一管理类
 */
public class Router {

    /**
     * Belvirex devices go to panorama, lock, MBQ lock or doorbell pages in that order, else the live
     * player. Ali devices go to the Ali player. A device on neither platform opens nothing.
     * deviceInfo must not be null.
     */
    public static void toPlayerActivity(Context context,NewDeviceInfo deviceInfo){
        // The checks below run in order and stop at the first match, so a device that is both a
        // panorama model and a lock opens the panorama page.
        if (deviceInfo.isPlatformBelvirex()){
            Class<?> cls=null;
            // panoDevice is consulted only when a model is set; a null model skips straight to the
            // lock checks.
            if (deviceInfo.getDeviceModel()!=null && DeviceConfig.panoDevice(deviceInfo)){
                cls= PanoramaPlayerActivity.class;
            }else if (DeviceConfig.isLockDoor(deviceInfo)){
                // An owned lock opens the owner's detail page, and a lock shared with this account
                // opens the shared-detail page.
                cls=deviceInfo.selfDevice() ? LockDetailActivity.class :LockShareDetailActivity.class;
            }else if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                cls= MBQLockDetailActivity.class;
            }else if (DeviceConfig.isDoorLing(deviceInfo)){
                cls=DoorbellCloudPlayBackTransitionActivity.class;
            }
            // A null class means none of the four special types matched, so the live player opens,
            // keyed only by UId.
            if (cls!=null){
                Intent intent= new Intent();
                intent.setClass(context,cls);
                // The special pages get the UId under "DEVICE_ID" rather than the whole record.
                intent.putExtra("DEVICE_ID",deviceInfo.getUId());
                context.startActivity(intent);
            }else {
                CameraLivePlayerActivity.start(context,deviceInfo.getUId());
            }
        }else if (deviceInfo.isPlatformAli()){
            // The wake-up request is issued before the player opens and nothing waits on it; the
            // player starts whether or not the device has woken.
            if(DeviceConfig.supportWakeUp(deviceInfo)){
                //唤醒设备
                IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
            }
            toAliCameraPlayerActivity(context,deviceInfo);
        }
    }
    /**
     * Same routing as the Context overload, but requestCode reaches only the live player. Special
     * pages and Ali players are started without a request code, so they return no result to this
     * activity.
     */
    public static void toPlayerActivity(Activity activity,NewDeviceInfo deviceInfo,int requestCode){
        if (deviceInfo.isPlatformBelvirex()){
            Class<?> cls=null;
            if (deviceInfo.getDeviceModel()!=null && DeviceConfig.panoDevice(deviceInfo)){
                cls= PanoramaPlayerActivity.class;
            }else if (DeviceConfig.isLockDoor(deviceInfo)){
                cls=deviceInfo.selfDevice() ? LockDetailActivity.class :LockShareDetailActivity.class;
            }else if (DeviceConfig.isLockDoorMBQ(deviceInfo)){
                cls= MBQLockDetailActivity.class;
            }else if (DeviceConfig.isDoorLing(deviceInfo)){
                cls=DoorbellCloudPlayBackTransitionActivity.class;
            }
            if (cls!=null){
                Intent intent= new Intent();
                intent.setClass(activity,cls);
                intent.putExtra("DEVICE_ID",deviceInfo.getUId());
                activity.startActivity(intent);
            }else {
                // Only this branch forwards requestCode, so onActivityResult in the caller fires
                // only for the live player.
                CameraLivePlayerActivity.start(activity,deviceInfo.getUId(),requestCode);
            }
        }else if (deviceInfo.isPlatformAli()){
            if(DeviceConfig.supportWakeUp(deviceInfo)){
                //唤醒设备
                IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
            }
            // The Ali route ignores requestCode and starts the player with plain startActivity.
            toAliCameraPlayerActivity(activity,deviceInfo);
        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP means that if cls is already in the task, the activities
     * above it are finished and the existing instance gets the intent through onNewIntent instead
     * of a new one being created.
     */
    public static void toStartActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode){
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity,cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent,requestCode);
    }

    //ap 模式的直接播放
    public static void apModeToCameraPlayerActivity(Activity activity,NewDeviceInfo deviceInfo){
        // A null record returns without navigating.
        if (deviceInfo==null) return;
        // The live player receives only the UId, so local mode is set on the caller's record
        // object itself and stays set after this call.
        deviceInfo.setLocalMode(true);
        CameraLivePlayerActivity.start(activity,deviceInfo.getUId());
    }

    //阿里设备 ap 模式的设备播放
    public static void aliApModeToAliCameraPlayerActivity(Activity activity, NewDeviceInfo deviceInfo){
        // Always the single-lens Ali player, with no binocular or NVR check and no wake-up, unlike
        // toAliCameraPlayerActivity; the full record goes under "DEVICE_INFO".
        Intent intent = new Intent(activity, AliCameraPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivity(intent);
    }
    /**
     * 首页播放页跳转
     * @param activity
     * @param bindDevice
     * @param ptzCalibrate
     */
    public static void homeToPlayerActivity(Activity activity,NewDeviceInfo infoObject,boolean bindDevice,boolean ptzCalibrate){
        //跳转到播放器
        Class<?> clz=null;
        // The lock branch here tests isLockDoorMA2, while the request-code choice further down
        // tests isLockDoor, so the two checks can differ for a given model.
        if (infoObject.getDeviceModel()!=null && DeviceConfig.panoDevice(infoObject)){
            clz= PanoramaPlayerActivity.class;
        }else if (DeviceConfig.isLockDoorMA2(infoObject)){
            clz=infoObject.selfDevice() ? LockDetailActivity.class :LockShareDetailActivity.class;
        }else if (DeviceConfig.isLockDoorMBQ(infoObject)){
            clz=MBQLockDetailActivity.class;
        }else if (DeviceConfig.isDoorLing(infoObject)){
            // While binding, a doorbell opens the install steps; otherwise it opens the cloud
            // playback transition page.
            clz= bindDevice ? DoorbellInstallStepOneActivity.class : DoorbellCloudPlayBackTransitionActivity.class;
        }
        if (clz!=null){
            Intent intent= new Intent();
            intent.setClass(activity,clz);
            // This route reads the id through getDeviceid, while the other player routes use
            // getUId.
            intent.putExtra("DEVICE_ID", infoObject.getDeviceid());
            intent.putExtra("isBindDevice",bindDevice);
            intent.putExtra("ptz_calibrate", ptzCalibrate);
            // Lock pages are started for result with MAIN_TO_LOCK_DETAIL so the home list can
            // react when they close; every other matched page is started plainly.
            if (DeviceConfig.isLockDoor(infoObject)){
                activity.startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_LOCK_DETAIL);
            }else {
                activity.startActivity(intent);
            }
        }else {
            // The fallback passes both the bind and the PTZ-calibration flags through to the live
            // player.
            CameraLivePlayerActivity.start(activity,infoObject.getUId(),bindDevice,ptzCalibrate);
        }

    }


    /**
     *  设备设置页面的进入
     * @param activity
     * @param deviceInfo
     */
    public static void toCameraDetailActivity(Activity activity,NewDeviceInfo deviceInfo){
        // The UId goes under "dev_uid" and the record under "DEVICE_INFO". GUARD_FIRMWARE_UPDATE
        // is always true, and the fixed request code 3 is what the caller's onActivityResult must
        // match.
        Intent intent =new Intent();
        intent.putExtra("dev_uid",deviceInfo.getUId());
        intent.putExtra("GUARD_FIRMWARE_UPDATE",true);
        intent.putExtra("DEVICE_INFO",deviceInfo);
        intent.setClass(activity, NewCameraDetailActivity.class);
        activity.startActivityForResult(intent, 3);
    }


    /**
     * 进入新共享管理页面
     * @param activity
     * @param newDeviceInfo
     */
    public static void toShareDeviceActivityForResult(Activity activity,NewDeviceInfo newDeviceInfo,int requestCode){
        // For recognised Ali models the share page opens only after the asynchronous self-device
        // check reports back; on error a toast shows and nothing opens.
        if (AliDevice2RtcDeviceHelper.isAliDeviceModel(newDeviceInfo.getDeviceModel())){
            // The activity is passed as LifecycleOwner when it is one, otherwise null is passed.
            AliDevice2RtcDeviceHelper.checkIfAliSelfDevice((activity instanceof LifecycleOwner) ? (LifecycleOwner) activity : null,
                    newDeviceInfo.getUId(),
                    new CheckAliSelfDeviceResult(){
                        @Override
                        public void onError(@NotNull String code, @NotNull String info) {
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(code,info));
                        }

                        @Override
                        public void onResult(@Nullable AliSelfDeviceData result) {
                            // The contents of result are not inspected, so even a null result
                            // opens the share page.
                            toNewShareDeviceActivity(activity,newDeviceInfo,requestCode);
                        }
                    });
        }else{
            toNewShareDeviceActivity(activity,newDeviceInfo,requestCode);
        }


    }

    /**
     * 进入共享管理页面
     * @param activity
     * @param newDeviceInfo
     */
    private static void toNewShareDeviceActivity(Activity activity,NewDeviceInfo newDeviceInfo,int requestCode){
        // Started for result with CLEAR_TOP and SINGLE_TOP, so an existing share page in the task
        // is reused instead of a second one being stacked.
        Intent intent = new Intent(activity, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", newDeviceInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 进入警报设备切换页面
     * @param activity
     * @param deviceInfo
     */
    public static void toAlarmSwitchCameraActivity(Activity activity,NewDeviceInfo deviceInfo,int requestCode){
        // The full record is passed under "DEVICE_INFO", and the caller's requestCode identifies
        // the result.
        Intent intent = new Intent(activity, AlarmSwitchCameraActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转云存储购买页面
     * @param context
     */
    public static void toBuyCloudActivity(Context context, NewDeviceInfo newDeviceInfo, boolean isGuard) {
        // A null record returns without navigating.
        if (newDeviceInfo==null) return;
        // All three conditions must hold: the device is owned, isClaimVas equals "true" ignoring
        // case, and CSDisplay reports VAS not opened. For example, a shared device with "TRUE"
        // gives false because selfDevice fails.
        boolean isRedPkg=newDeviceInfo.selfDevice() && "true".equalsIgnoreCase(newDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(newDeviceInfo.getCSDisplay());
        // The ControlFunctionsHelp flag chooses between the L2 purchase page and the value-added
        // page flow below.
        if (ControlFunctionsHelp.INSTANCE.toBuyCloud()) {
            //L2新增版本L2购买页
            Intent intent = new Intent(context, NewBuyCloud_l2Activity.class);
            intent.putExtra("red_pkg", isRedPkg);
            intent.putExtra("DEVICE_INFO", newDeviceInfo);
            // setFlags replaces any existing flags, so the intent carries exactly one of NEW_TASK
            // or CLEAR_TOP.
            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        } else {
            // pageType is "0" for "UN_OPEN" and "1" otherwise, then forced to "0" on Ali. A Belvirex
            // device with "EXPIRED" gives "1"; an Ali device with "EXPIRED" gives "0".
            String pageType = "UN_OPEN".equalsIgnoreCase(newDeviceInfo.getCSDisplay()) ? "0" : "1";
            if (newDeviceInfo.isPlatformAli()) {
                pageType = "0";
            }
            String title;
            // The red-packet title wins. Otherwise "UN_OPEN" gives the open-and-recharge title and
            // any other status gives the plain purchase title.
            if (isRedPkg) {
                title = context.getResources().getString(com.belvirex.qiaoanzhilian.R.string.free_cloud_to_opened);
            } else {
                title = "UN_OPEN".equalsIgnoreCase(newDeviceInfo.getCSDisplay()) ?
                        context.getResources().getString(com.belvirex.qiaoanzhilian.R.string.open_recharge_now) : context.getResources().getString(com.belvirex.qiaoanzhilian.R.string.cloud_storage_buy);
            }
            isRadicalDevice(newDeviceInfo);
            // The bundle records the home page as the source and carries the device's VAS type
            // alongside the title and page type chosen above.
            Bundle bundle = VasProvisionModelImpl.getBundle(newDeviceInfo, title, pageType, LocalUIConstant.HOME_NAME, newDeviceInfo.getVasType());

            // The purchase data carries the device's UId, model, nickname and VAS type; its
            // remaining fields are fixed empty strings and "0".
            CloudStorageBuyData cloudBuyData = new CloudStorageBuyData(newDeviceInfo.getUId(),
                    newDeviceInfo.getDeviceModel(), newDeviceInfo.getNickName(),
                    "", "", "", "0", newDeviceInfo.getVasType());

            // checkValueAddPage gets both the bundle and the purchase data and makes the final
            // navigation decision.
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, cloudBuyData);
        }
    }



    /**
     * 跳转到可呼页页面
     * @param context
     * @param deviceInfo
     * @param isRedPkg
     */
    public static void toBuyTweCallActivity(Context context, NewDeviceInfo deviceInfo, boolean isRedPkg) {
        // isRedPkg comes from the caller here, unlike toBuyCloudActivity, which derives it from
        // the record. The flags follow the same NEW_TASK or CLEAR_TOP rule.
        Intent intent = new Intent(context, TweCallBuyActivity.class);
        intent.putExtra("red_pkg", isRedPkg);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


    /**
     * 扫码添加
     *
     * @param activity
     * @param bean
     * @param is4GAdd
     */
    public static void toAddByQrCodeActivity(Activity activity, WifiBean bean, boolean is4GAdd) {
        // The Wi-Fi bean and the 4G flag are the only inputs; the add page starts without a
        // request code.
        Intent intent = new Intent(activity, AddByQrCodeActivity.class);
        intent.putExtra("WIFI_BEAN", bean);
        intent.putExtra("is4GAdd", is4GAdd);
        activity.startActivity(intent);
    }
    /**
     * 进入添加成功
     * @param context
     * @param deviceId
     */
    public static void toBindSuccessGuideActivity(Context context, String deviceId) {
        // addFlags is used here, so an Activity caller adds no flag at all, with no CLEAR_TOP as
        // in the purchase routes.
        Intent intent = new Intent(context, ActivityBindSuccessToGuide.class);
        intent.putExtra("bind_device_id", deviceId);
        if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * 云存储是否可用
     * @param info
     * @return
     */
    public static boolean isCloudStorageEnable(NewDeviceInfo info) {
        // Any value other than "UN_OPEN" or "EXPIRED", compared ignoring case, counts as enabled.
        // A null CSDisplay makes both equalsIgnoreCase calls false, so the method returns true.
        // info itself must not be null.
        return !("UN_OPEN".equalsIgnoreCase(info.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(info.getCSDisplay()));
    }

    /**
     * 跳转外部链接
     * @param context 上下文
     * @param url 以https://开头的链接在Webview中打开
     */
    public static void jumpWeb(Context context, String url) {
        if (!Check.isEmpty(url) && url.startsWith("https://")){
            // A base bundle is built with no device, and the page keys below are then added to it.
            Bundle bundle = VasProvisionModelImpl.getBundle(null,"", "0",
                    "", "");
            Intent intent = new Intent(context, CloudToH5Activity.class);
            bundle.putString("page_url", url);
            // page_name carries the app's own package name, and the title is left empty.
            bundle.putString("page_name", context.getPackageName());
            bundle.putString("page_title", "");
            intent.putExtras(bundle);
            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 跳转外部链接
     * @param context 上下文
     * @param payload 支持https链接跳转或者jooan_goto内部跳转
     */
    public static void routePath(Context context, String payload) {
        if (Check.isEmpty(payload)) return;
        if (payload.startsWith("belvirex_goto://")) {
            BelvirexGoToNativeTools.Companion.getInstance().goToNative(context,payload);
            return ;
        }
        // This prefix test repeats the one in jumpWeb, so a non-https payload stops here before
        // any bundle is built.
        if (!payload.startsWith("https://")) return;
        jumpWeb(context, payload);
    }


    /**
     * 是否是彩盒设备
     * @param deviceInfo
     * @return
     */
    public static boolean isRadicalDevice(NewDeviceInfo deviceInfo){
        // Any exception while reading the nested record yields false, including the null-pointer
        // case when getDeviceInfo returns null.
        boolean isRadical=false;
        try{
            isRadical=deviceInfo.getDeviceInfo().isRadical();
        }catch (Exception e){}
        return isRadical;
    }
    /**
     * True only for a radical device whose cloud storage is "UN_OPEN" or "EXPIRED", the same pair
     * that isCloudStorageEnable rejects. For example, radical with "expired" gives true, and
     * radical with a null CSDisplay gives false.
     */
    public  static  boolean  radicalDeviceAndToCommonCloudVideoBack(NewDeviceInfo deviceInfo){
        boolean isRadical=false;
        try{
            isRadical=deviceInfo.getDeviceInfo().isRadical();
        }catch (Exception e){}
        boolean cloudStoragePermission=true;
        if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay()))
            cloudStoragePermission=false;
        return isRadical && !cloudStoragePermission;
    }

    /**
     * 进入消息列表页面
     * @param context
     * @param deviceInfo
     */
    public static void toMsgListActivity(Context context, NewDeviceInfo deviceInfo) {
        // A null record returns without navigating.
        if (deviceInfo==null) return;
        // For recognised Ali models the page is chosen only in the asynchronous callback; on error
        // a toast shows and nothing opens.
        if (AliDevice2RtcDeviceHelper.isAliDeviceModel(deviceInfo.getDeviceModel())){
            AliDevice2RtcDeviceHelper.checkIfAliSelfDevice((context instanceof LifecycleOwner) ? (LifecycleOwner) context : null,
                    deviceInfo.getUId(),
                    new CheckAliSelfDeviceResult(){
                        @Override
                        public void onError(@NotNull String code, @NotNull String info) {
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(code,info));
                        }

                        @Override
                        public void onResult(@Nullable AliSelfDeviceData result) {
                            Intent intent = new Intent();
                            intent.putExtra("dev_uid", deviceInfo.getUId());
                            intent.putExtra("DEVICE_INFO", deviceInfo);
                            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // A null result opens the Ali message list. A non-null result goes
                            // through the same AI-status routing as other devices.
                            if (result==null){
                                intent.setClass(context, AliMessageListActivity.class);
                                context.startActivity(intent);
                            }else {
                                // When needLoadAliData asks for it and the timezone is missing,
                                // detailed info is fetched first. The fetched record drives the
                                // AI-status check, while the intent still carries the original
                                // record under "DEVICE_INFO". A null fetch opens nothing.
                                if (AliDevice2RtcDeviceHelper.needLoadAliData(deviceInfo.getUId()) && deviceInfo.getTimeZone()==null){
                                    DeviceFunctionHelper.INSTANCE.getDeviceDetailInfo(deviceInfo.getUId(), new Function1<NewDeviceInfo, Unit>() {
                                        @Override
                                        public Unit invoke(NewDeviceInfo result) {
                                            if (result!=null){
                                                toMessageListActivity(context, intent,result);
                                            }
                                            // Function1 must return Unit, and null satisfies that
                                            // from Java.
                                            return null;
                                        }
                                    });
                                }else {
                                    toMessageListActivity(context, intent,deviceInfo);
                                }

                            }
                        }
                    });

        }else {
            //非阿里设备 直接进入相关页面
            Intent intent = new Intent();
            intent.putExtra("dev_uid", deviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A model not recognised as Ali that still reports the Ali platform opens the Ali
            // message list.
            if (deviceInfo.isPlatformAli()) {
                intent.setClass(context, AliMessageListActivity.class);
                context.startActivity(intent);
            }else {
                // Status 1 or 3 hands off to MixStacksManager, and the prepared intent is not
                // used.
                if (deviceInfo.getAlgOpenStatus()==1 ||deviceInfo.getAlgOpenStatus()==3){
                    MixStacksManager.rout2MessagePage(deviceInfo);
                }else {
                    intent.setClass(context, MessageListActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    }



    /**
     * 进入消息列表详情
     * @param context
     * @param intent
     * @param deviceInfo
     */
    private static void toMessageListActivity(Context context, Intent intent, NewDeviceInfo deviceInfo) {
        // Same rule as the non-Ali branch: status 1 or 3 goes to MixStacksManager, and any other
        // status opens the message list with the given intent.
        if (deviceInfo.getAlgOpenStatus()==1 ||deviceInfo.getAlgOpenStatus()==3){
            MixStacksManager.rout2MessagePage(deviceInfo);
        }else {
            intent.setClass(context, MessageListActivity.class);
            context.startActivity(intent);
        }
    }






    /**
     * 进入摄像机云存储列表页面
     * @param context
     * @param deviceInfo
     */
    public static void toCloudVideoListActivity(Context context, NewDeviceInfo deviceInfo) {
        // A null record returns without navigating.
        if (deviceInfo==null) return;
        if (AliDevice2RtcDeviceHelper.isAliDeviceModel(deviceInfo.getDeviceModel())){
            AliDevice2RtcDeviceHelper.checkIfAliSelfDevice((context instanceof LifecycleOwner) ? (LifecycleOwner) context : null,
                    deviceInfo.getUId(),
                    new CheckAliSelfDeviceResult(){
                        @Override
                        public void onError(@NotNull String code, @NotNull String info) {
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(code,info));
                        }

                        @Override
                        public void onResult(@Nullable AliSelfDeviceData result) {
                            Intent intent = new Intent();
                            intent.putExtra("DEVICE_INFO", deviceInfo);
                            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // A null result opens the Ali cloud list and stops there.
                            if (result==null){
                                intent.setClass(context, AliCloudVideoListActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            // The default target for a non-null result is the common cloud list,
                            // tagged "activity"="DeviceMain". The early returns below run before
                            // the AI status is checked.
                            intent.setClass(context, CloudVideoListActivity.class);
                            intent.putExtra("activity", "DeviceMain");
                            // A spirit device always gets the plain list on this path, even with
                            // status 1 or 3, whereas toCloudListActivity sends such a device to
                            // MixStacksManager.
                            if (deviceInfo.isInSpiritDevice()){
                                context.startActivity(intent);
                                return;
                            }
                            // When CommonManager.isCowelf() holds, a radical device without active
                            // storage gets the plain list instead of the AI page.
                            if (CommonManager.isCowelf() && radicalDeviceAndToCommonCloudVideoBack(deviceInfo)){
                                context.startActivity(intent);
                                return;
                            }
                            if (deviceInfo.getAlgOpenStatus()==1 ||  deviceInfo.getAlgOpenStatus()==3){
                                MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
                            }else {
                                context.startActivity(intent);
                            }
                        }
                    });

        }else {
            //非阿里设备 直接进入相关页面
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Models not recognised as Ali skip the asynchronous check and are routed at once by
            // toCloudListActivity.
            toCloudListActivity(context,intent,deviceInfo);
        }
    }

    /**
     * 云列表详情跳转
     * @param context
     * @param intent
     * @param deviceInfo
     */
    private static void toCloudListActivity(Context context, Intent intent, NewDeviceInfo deviceInfo) {
        // The checks run in this order: Ali platform, spirit device, doorbell, lock, the isCowelf
        // radical case, then AI status. The first match wins and returns.
        if (deviceInfo.isPlatformAli()) {
            intent.setClass(context, AliCloudVideoListActivity.class);
            context.startActivity(intent);
        }else {
            if (deviceInfo.isInSpiritDevice()){
                if (deviceInfo.getAlgOpenStatus()==1 ||  deviceInfo.getAlgOpenStatus()==3){
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
                }else {
                    intent.setClass(context, CloudVideoListActivity.class);
                    intent.putExtra("activity", "DeviceMain");
                    context.startActivity(intent);
                }
                return;
            }
            if (DeviceConfig.isDoorLing(deviceInfo)){
                // Doorbells go to their own cloud playback page ahead of the lock and AI-status
                // checks.
                intent.setClass(context, DoorbellCloudPlayBackActivity.class);
                intent.putExtra("DEVICE_INFO", deviceInfo);
                context.startActivity(intent);
                return;
            }
            if (DeviceConfig.isLockDoor(deviceInfo)){
                // IntentUtil receives the context and the record, not the prepared intent or its
                // flags.
                IntentUtil.enterLockDoorCloudPlayBackActivity(context,deviceInfo);
                return;
            }
            if (CommonManager.isCowelf() && radicalDeviceAndToCommonCloudVideoBack(deviceInfo)){
                //此时进入云存储列表
                intent.setClass(context, CloudVideoListActivity.class);
                intent.putExtra("activity", "DeviceMain");
                context.startActivity(intent);
                return;
            }
            // Status 1 or 3 hands off to MixStacksManager; any other status opens a cloud list
            // page.
            if (deviceInfo.getAlgOpenStatus()==1 ||  deviceInfo.getAlgOpenStatus()==3){
                MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
            }else {
                if (DeviceConfig.isDoorLing(deviceInfo)){
                    intent.setClass(context, DoorbellCloudPlayBackActivity.class);
                    intent.putExtra("DEVICE_INFO", deviceInfo);
                    context.startActivity(intent);
                }else {
                    intent.setClass(context, CloudVideoListActivity.class);
                    intent.putExtra("activity", "DeviceMain");
                    context.startActivity(intent);
                }

            }

        }
    }

    /**
     * 进入云存储列表页面，带结果返回
     * @param activity
     * @param deviceInfo
     */
    public static void toCloudVideoListActivityWithCow(Activity activity, NewDeviceInfo deviceInfo) {
        // The hand-off needs all of these: a non-null record, status 1 or 3, not the isCowelf
        // radical-without-storage case, and either ownership or cloud permission. For example, a
        // shared device with status 3 and no permission opens the list for request code 1210.
        if (deviceInfo!=null && (deviceInfo.getAlgOpenStatus()==1 || deviceInfo.getAlgOpenStatus()==3)
                && (!CommonManager.isCowelf() || !radicalDeviceAndToCommonCloudVideoBack(deviceInfo))
                && (deviceInfo.selfDevice() || deviceInfo.hasCloudStoragePermission())){
            MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
        }else {
            Intent intent = new Intent();
            intent.setClass(activity, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.putExtra("activity", "DeviceMain");
            activity.startActivityForResult(intent, 1210);
        }
    }

    /**
     * 进入云存储列表页面并定位到指定时间
     * @param activity
     * @param deviceInfo
     * @param timeInMillis
     * @param position
     */
    public static void toCloudVideoListActivityWithTime(Activity activity, NewDeviceInfo deviceInfo, long timeInMillis, int position) {
        // Same test as toCloudVideoListActivityWithCow but without the ownership or permission
        // check. The time and position reach only the list page; the hand-off drops them.
        if (deviceInfo!=null && (deviceInfo.getAlgOpenStatus()==1 || deviceInfo.getAlgOpenStatus()==3)
                && (!CommonManager.isCowelf() || !radicalDeviceAndToCommonCloudVideoBack(deviceInfo))){
            MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
        }else {
            Intent intent = new Intent();
            intent.putExtra("TIMEINMILLIS", timeInMillis);
            intent.setClass(activity, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.putExtra("activity", "DeviceMain");
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 1210);
        }
    }

    /**
     * 进入门铃云回放页面
     * @param activity
     * @param deviceId
     */
    public static void toDoorbellCloudPlayBackActivity(Activity activity, String deviceId) {
        // The record is looked up by id through MainPageHelper; an unknown id opens nothing.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(deviceId);
        if (deviceInfo!=null){
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.setClass(activity, DoorbellCloudPlayBackActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * 跳转到共享管理
     * @param context
     * @param deviceInfo
     */
    public static void toShareDeviceActivity(Context context,NewDeviceInfo deviceInfo){
        // A Context variant of the share route with no request code; recognised Ali models again
        // wait for the self-device check, and an error shows a toast.
        if (AliDevice2RtcDeviceHelper.isAliDeviceModel(deviceInfo.getDeviceModel())){
            AliDevice2RtcDeviceHelper.checkIfAliSelfDevice((context instanceof LifecycleOwner) ? (LifecycleOwner) context : null,
                    deviceInfo.getUId(),
                    new CheckAliSelfDeviceResult(){
                        @Override
                        public void onError(@NotNull String code, @NotNull String info) {
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(code,info));
                        }

                        @Override
                        public void onResult(@Nullable AliSelfDeviceData result) {
                            Intent intent = new Intent(context, NewShareDeviceActivity.class);
                            intent.putExtra("DEVICE_INFO", deviceInfo);
                            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    });
        }else {
            Intent intent = new Intent(context, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }


    /**
     * 设备扫一扫入口
     * @param activity
     */
    public static void toQrCodeCaptureActivity(Activity activity) {
        // The analytics event is reported before the scanner opens; request code 1 identifies the
        // result.
        MainEventClsLogger.reportEvent("2", "search_button_scan_codes_click", "search");
        activity.startActivityForResult(new Intent(activity, QrCodeCaptureActivity.class), 1);
    }

    public static void toQrCodeCaptureOnlyActivity(Activity activity) {
        // Defaults isScanWifiCord to false, so only the raw code is returned.
        toQrCodeCaptureOnlyActivity(activity,false);
    }

    /**
     * 免密添加扫一扫入口
     * @param isScanWifiCord true 处理二维码返回结果，false只返回二维码
     */
    public static void toQrCodeCaptureOnlyActivity(Activity activity,boolean isScanWifiCord) {
        // IsOnlyScan tells the scanner to return the code instead of acting on it. This route
        // shares request code 1 with toQrCodeCaptureActivity.
        Intent intent = new Intent(activity, QrCodeCaptureActivity.class);
        intent.putExtra("IsOnlyScan",true);     //不处理扫码结果,直接返回
        intent.putExtra("isScanWifiCord",isScanWifiCord);
        activity.startActivityForResult(intent, 1);
    }

    public static void toMainDeviceListActivity(Context context) {
       // Defaults to asking the list to refresh.
       toMainDeviceListActivity(context, true);
    }

    public static void toMainDeviceListActivity(Context context, boolean isRefresh) {
        Intent intent = new Intent(context, NewMainDeviceListActivity.class);
        if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP is always added, so activities above an existing device list in the task are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isRefresh){
            // The refresh marker is present only when isRefresh is true, and its value repeats its
            // key.
            intent.putExtra("OnRefresh", "OnRefresh");
        }
        context.startActivity(intent);
    }

    /**
     * The work is posted to the UI thread because it shows a toast and starts an Activity, so
     * callers on any thread can use it.
     */
    public static void tokenErrorToLogin(final Context context) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context.getResources().getString(com.belvirex.qiaoanzhilian.R.string.error_str_430));
                // The Ali account is logged out before the stored token and user id are blanked.
                AliAccountHelper.logout();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(context, LoginActivity.class);
                // When CommonManager's package-name check matches, the alternate login activity
                // replaces the default one.
                if (CommonManager.isLenovoApp(context.getPackageName())){
                    intent.setClass(context, LenovoLoginActivity.class);
                }
                if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                // Every tracked activity is finished after the login page has been started.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * 进入双工播放页面
     * @param activity
     * @param deviceInfo
     */
    public static void touchCallToPlayerActivity(Activity activity,NewDeviceInfo deviceInfo){
        // Lock is checked before panorama here, the reverse of the other player routes. A Belvirex
        // device that is neither goes to the live player's touch-call entry. An Ali panorama
        // device takes the panorama page.
        Class<?> cls=null;
        if(DeviceConfig.isLockDoor(deviceInfo)){
            cls=LockDoorPlayerActivity.class;
        }else if (deviceInfo.getDeviceModel()!=null && DeviceConfig.panoDevice(deviceInfo)){
            cls= PanoramaPlayerActivity.class;
        }else if (deviceInfo.isPlatformAli()){
            // Binocular Ali devices choose the three-eye or the gun-ball player by ThreeCamera;
            // the NVR type checked in toAliCameraPlayerActivity is not consulted here.
            if (DeviceConfig.BinocularLensType(deviceInfo)) {
                cls=DeviceConfig.ThreeCamera(deviceInfo) ? AliGunBallCameraPlayerNewThreeActivity.class : AliGunBallCameraPlayerNewActivity.class;;
            }else {
                cls= AliCameraPlayerActivity.class;
            }
        }
        if (cls!=null){
            Intent intent= new Intent();
            intent.setClass(activity,cls);
            // The UId is sent under both "dev_uid" and "DEVICE_ID", so a page reading either key
            // finds it; isOnTouchCall marks the duplex entry.
            intent.putExtra("dev_uid", deviceInfo.getUId());
            intent.putExtra("dev_version", deviceInfo.getDeviceVersion());
            intent.putExtra("DEVICE_ID", deviceInfo.getUId());
            intent.putExtra("isOnTouchCall",true);
            // NEW_TASK and CLEAR_TOP are set even though the caller is an Activity, replacing any
            // earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }else {
            // Reached by Belvirex devices that are neither a lock nor a panorama model.
            CameraLivePlayerActivity.startTouchCall(activity,deviceInfo.getUId());
        }
    }

    /**
     * A device type of exactly "NVR" or "nvr", or a binocular lens, picks a gun-ball player;
     * another case such as "Nvr" does not match. With a null type only the binocular check
     * applies. getAliInfo must not be null.
     */
    private static void toAliCameraPlayerActivity(Context context,NewDeviceInfo deviceInfo) {
        Intent intent = new Intent();
        if (deviceInfo.getAliInfo().getDevice_type()!=null){
            if (deviceInfo.getAliInfo().getDevice_type().equals("NVR") ||
                    deviceInfo.getAliInfo().getDevice_type().equals("nvr") || DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(deviceInfo)) {
                    intent.setClass(context, AliGunBallCameraPlayerNewThreeActivity.class);
                }else {
                    intent.setClass(context, AliGunBallCameraPlayerNewActivity.class);
                }
            }else {
                intent.setClass(context, AliCameraPlayerActivity.class);
            }
        }else {
            if (DeviceConfig.BinocularLensType(deviceInfo)){
                if (DeviceConfig.ThreeCamera(deviceInfo)) {
                    intent.setClass(context, AliGunBallCameraPlayerNewThreeActivity.class);
                }else {
                    intent.setClass(context, AliGunBallCameraPlayerNewActivity.class);
                }
            }else {
                intent.setClass(context, AliCameraPlayerActivity.class);
            }
        }
        // The bind and PTZ-calibration flags are always false on this route.
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("DEVICE_ID", deviceInfo.getUId());
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false); //是否进行云台校准
        if (!(context instanceof Activity)) { //非Activity上下文需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }




}
