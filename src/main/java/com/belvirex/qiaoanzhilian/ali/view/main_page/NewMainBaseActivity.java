/*
 * Base screen for the main device-list activities. It implements IMainPageViewV3 with empty
 * callbacks, so subclasses override only the results they handle. It creates the main-page
 * presenter in onCreate, so the presenter-backed methods (onTouchCallActivity, queryDeviceDetail)
 * can only be used after that. It also routes to the call, message, playback and add-device
 * screens, and handles Lenovo-account logout with periodic token refresh. It pushes the phone's
 * time zone to Ali-platform devices that still need it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.lenovo.RefreshTokenRunnable;
import com.belvirex.biz_am.logout.PersonalInformationViewImpl;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewMainBaseActivity extends BelvirexBaseActivity implements IMainPageViewV3 {
    /**
     * Public for subclasses and other callers; nothing in this class assigns it.
     */
    public HomeFragment homeFragment;

    private IMainPagePresenter mMainPagePresenter;
    private String TAG = NewMainBaseActivity.class.getSimpleName();

    /**
     * Sets the force-refresh flag before navigating. With CLEAR_TOP, an existing
     * NewMainDeviceListActivity is brought forward and every screen above it is closed.
     */
    public static void clearTopToMainActivity(Activity activity) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    /**
     * 联想-设置了退出登录监听
     */
    public void lenovoLogoutListenerAndRefreshToken() {
        //首先监听注销
        LenovoSdkHelper.logoutListener(new OnLogoutFinishListener() {
            @Override
            public void onLogoutFinish() {
                // The server-side logout reads the current user id and token first, before the
                // stored login keys are blanked. Then the login screen opens and every other
                // activity is finished.
                LogUtils.e(TAG, "联想-退出登录");
                logoutBelvirex();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                SharedPrefsManager.putBoolean("logoutFinish", true);
                Intent intent = new Intent(NewMainBaseActivity.this, LenovoLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });

        //然后启动token刷新任务
        Handler handler = new Handler();
        // A Handler built without a Looper uses the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread. The zero delay starts the first refresh
        // on the next message-loop pass.
        RefreshTokenRunnable refreshTokenRunnable = new RefreshTokenRunnable(this, handler);
        handler.postDelayed(refreshTokenRunnable, 0);
    }

    /**
     * Uses a fresh presenter with a standalone view object, so the logout result is not reported
     * back to this activity.
     */
    private void logoutBelvirex() {
        String userId = AccountManager.getUserId();
        String token = AccountManager.getToken();
        PersonalInformationPresenter personalInformationPresenter = new PersonalInformationPresenter(new PersonalInformationViewImpl());
        personalInformationPresenter.logout(userId, token);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every method that uses mMainPagePresenter assumes this has run; calling them earlier
        // hits a null presenter.
        mMainPagePresenter = new NewMainPagePresenter(this);
    }

    /**
     * Empty defaults for the view interface; subclasses override the ones they react to.
     */
    @Override
    public void ali_GetDeviceListFail() {

    }

    @Override
    public void ali_GetDeviceListError(String msg) {

    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse getDeviceListResponse, int sortType) {

    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> list) {

    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> list) {

    }

    @Override
    public void unbindDeviceSuccess(String uid) {

    }

    @Override
    public void unbindDeviceFail() {

    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo newDeviceInfo, boolean isShareDevice) {

    }

    @Override
    public void aliGetDevicePropertiesFail() {

    }

    @Override
    public void aliGetDevicePropertiesFail(String errorMsg) {

    }

    @Override
    public void shareSuccess(String share_id, String account, String name, String uid, int period, boolean sharing_cloud_message) {

    }

    @Override
    public void shareError(String errorCode, String errorMsg) {

    }

    @Override
    public void aliUnbindDeviceSuccess(String uid) {

    }

    @Override
    public void aliUnbindDeviceFail() {

    }

    @Override
    public void addManualUnbindDeviceSuccess(String uid, NewBaseHeader newBaseHeader) {

    }

    @Override
    public void addManualUnbindDeviceError(String errorMsg) {

    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo) {

    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo deviceInfo) {

    }

    @Override
    public void queryNoticeSuccess(Notice notice) {

    }

    @Override
    public void queryCallInfoSuccess() {

    }

    /**
     * The cached device list is checked before the network query. A device that is not cached yet
     * is added to the shared list and to MQTT once its details arrive, so later events can find
     * it.
     */
    public void onTouchCallActivity(String uid) {
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        mMainPagePresenter.queryDeviceDetail(uid, new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo info) {
                dismissLoading();
                if (null == deviceInfo) {
                    MainPageHelper.getDeviceListData().add(info);
                    MqttHelp.INSTANCE.addSingleCluster(info);
                }
                // Belvirex-platform devices are also put in the presenter's camera list (index 0)
                // before the call screen opens.
                if (info.isPlatformBelvirex()) {
                    mMainPagePresenter.addToCameraList(info, 0);
                }
                toTouchCallActivity(info);
            }

            @Override
            public void onGetDeviceDetailError(String errorMsg) {
                showErrorMsg(errorMsg);
            }
        });
    }

    /** A failed device look-up (a call from a device this account does not hold) is told to the user. */
    @Override
    public void showErrorMsg(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            com.belvirex.lib_common_ui.toast.ToastUtil.showShort(message);
        }
    }

    private void toTouchCallActivity(NewDeviceInfo deviceInfo) {
        // Any voice still playing is stopped so it does not overlap the call screen.
        MediaPlayUtils.getInstance().stopPlayVoice();
        Intent intent;
        // Doorbell, lock-door and related models open the doorbell call screen; every other device
        // uses the generic one-touch call screen.
        if (DeviceConfig.isA7B(deviceInfo) || DeviceConfig.isLing(deviceInfo) ||
                DeviceConfig.isS3(deviceInfo) || DeviceConfig.isLockDoor(deviceInfo) ||
                DeviceConfig.isLingDouble(deviceInfo) || DeviceConfig.isLingNew(deviceInfo)) {
            intent = new Intent(this, DoorbellOneTouchCallActivity.class);
        } else {
            intent = new Intent(this, OneTouchCallActivity.class);
        }
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // NEW_TASK together with CLEAR_TOP lets this start from outside a normal task and clears
        // screens above an existing call activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public void toNewMessageActivity() {
        Intent intent = new Intent(NewMainBaseActivity.this, NewMessageActivity.class);
        startActivity(intent);
    }

    /**
     * Both this and toMsgListActivity pass the device to the same Router call.
     */
    public void tryToMsgListActivity(NewDeviceInfo deviceInfo) {
        Router.toMsgListActivity(this, deviceInfo);
    }

    public void toMsgListActivity(NewDeviceInfo deviceInfo) {
        Router.toMsgListActivity(this, deviceInfo);
    }

    /**
     * Lock-door devices go to their message list. Every other device opens cloud playback with the
     * device passed as DEVICE_INFO.
     */
    public void toL2PlaybackActivity(NewDeviceInfo deviceInfo) {
        if (DeviceConfig.isLockDoor(deviceInfo)) {
            IntentUtil.enterMessageList(this, deviceInfo);
        } else {
            Intent intent = new Intent(this, DoorbellCloudPlayBackActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            startActivity(intent);
        }
    }

    public void toMessageActivity() {
        Intent intent = new Intent(this, NewMessageActivity.class);
        startActivity(intent);
    }

    public void toAddDeviceActivity() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the phone's offset and zone id under the "TimeZoneInfo" key. DST start and end are
     * included only when the helper returns exactly two entries; otherwise both are empty strings.
     */
    private void setALiTimezone(String uid) {
        Map<String, Object> params = new HashMap<>();
        List<String> dstStartTimeAndEndTime = CommonUtil.getDstStartTimeAndEndTime();

        TimeZoneInfo info;
        if (dstStartTimeAndEndTime.size() == 2) {
            info = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), dstStartTimeAndEndTime.get(0), dstStartTimeAndEndTime.get(1), CommonUtil.getTimeZoneId());
        } else {
            info = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", info);
        SettingsCtrl.getInstance().updateSettings(uid, params);
    }

    public void syncPhoneTimeZone() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceInfo.isPlatformAli() && deviceInfo.selfDevice()) {
                // The flag defaults to true, so only devices whose flag was explicitly stored as
                // false are updated. Nothing here sets it back after the update is sent.
                boolean isSetTimezone = SharedPrefsManager.getBoolean("ali_is_set_timezone" + deviceInfo.getUId(), true);
                if (!isSetTimezone) {
                    setALiTimezone(deviceInfo.getUId());
                }
            }
        }
    }

    /**
     * An empty uid is ignored and the callback is never called, so callers waiting on it get no
     * reply.
     */
    public void queryDeviceDetail(String uid, NewMainPagePresenter.DeviceDetailCallback callback) {
        if (!TextUtils.isEmpty(uid))
            mMainPagePresenter.queryDeviceDetail(uid, callback);
    }
}
