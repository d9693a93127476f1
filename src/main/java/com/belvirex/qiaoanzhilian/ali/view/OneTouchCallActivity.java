/*
 * Shows an incoming one-touch call for the device passed as the "DEVICE_INFO" extra, rings after a
 * brand-dependent delay, and offers answer and reject buttons. Two runnables posted on a static
 * Handler drive the timing: one starts the ringtone, and the other closes the screen 60 seconds
 * after it opens. onDestroy removes both runnables. Answering opens the player when audio
 * recording is permitted and reports state 1 through SettingHelp; rejecting reports state 2. The
 * screen also closes when the application's global data emits "-2000".
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Description:一键呼叫来电页面
 **/
public class OneTouchCallActivity extends BaseActivity {
    public TextView tx_name;
    /**
     * Because the Handler is static and shared by every instance, onDestroy removes callbacks by
     * runnable identity instead of discarding the Handler.
     */
    public static Handler handler = new Handler();
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;

    /**
     * Timeout for an unanswered call. The expiry toast appears only for devices that
     * DeviceConfig.isA7B accepts, but the screen closes for every device.
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "超过60s未接听");
            if (DeviceConfig.isA7B(mDevice)){
                ToastUtil.showToast(getResources().getString(R.string.call_has_expired));
            }
            finish();
        }
    };
    public Runnable runnablePlayVoice =new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "10秒后播放");
            startPlayVoice();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_on_touch_call;
    }

    private void initView() {
        tx_name = findViewById(R.id.tx_name);
        findViewById(R.id.iv_reject).setOnClickListener((v) -> {
            reject();
        });
        findViewById(R.id.iv_call_answer).setOnClickListener(v -> {
            callAnswer();
        });
        // With no device, the screen finishes at once: no timeout is posted and mSettingHelp stays
        // null.
        if (mDevice == null){
            LogUtils.e("leleTest","OneTouchCallActivity finish"+MainPageHelper.getDeviceListData().size());
            finish();
        }else{
            if (!TextUtils.isEmpty(mDevice.getNickName())){
                tx_name.setText(mDevice.getNickName());
            }
            if (handler != null && runnableTime != null){//除非接听否则一分钟以后放弃
                // 60 * 1000 = 60000 ms, counted from when the screen opens.
                handler.postDelayed(runnableTime,60*1000);
            }
            mSettingHelp=new SettingHelp(mDevice);
        }

    }

    private void startPlayVoice() {
        // Builds an android.resource URI for the raw ringtone in this app's own package.
        Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.one_click_call_4);
        MediaPlayUtils.getInstance().playVoice(this, path);
    }

    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mDevice must be set before initView, which finishes the activity when it is null.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        super.onCreate(savedInstanceState);
        LogUtils.e("leleTest","OneTouchCallActivity onCreate");
        StatusBarUtil.setStatusBarColor(this, R.color.C_25_25_25);
        initView();
        PushManager.isHonorIntent=false;
        if (handler != null && runnablePlayVoice !=null){
            String brand = android.os.Build.BRAND;
            // The brands named in the first two branches start ringing after 4000 ms; every other
            // brand starts after 100 ms.
            if ("huawei".equalsIgnoreCase(brand) || "xiaomi".equalsIgnoreCase(brand) || "Redmi".equalsIgnoreCase(brand)) {
                handler.postDelayed(runnablePlayVoice,4000);
            }else if ("honor".equalsIgnoreCase(brand)) {
                handler.postDelayed(runnablePlayVoice,4000);
            }else{
                handler.postDelayed(runnablePlayVoice,100);
            }
        }
        ((BelvirexApplication) getApplication()).getGlobalData().observe(OneTouchCallActivity.this, result -> {
            Log.e("leleTest","OneTouchCallActivity finish"+result);
            // Only the value "-2000" closes the screen; any other emitted value is just logged.
            if (result.equals("-2000")){
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both runnables stops the static Handler from running the timeout or the
        // ringtone for a screen that is already destroyed.
        if (handler != null && runnableTime !=null){
            handler.removeCallbacks(runnableTime);
        }
        if (handler != null && runnablePlayVoice !=null){
            handler.removeCallbacks(runnablePlayVoice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ringing stops whenever the screen leaves the foreground, not only when it is answered or
        // rejected.
        stopPlayVoice();
    }

    public void callAnswer() {
        stopPlayVoice();
        if(mDevice ==null) {
            finish();
        }
        // The literal is compared with a platform constant. When they are equal, the preview flag
        // is cleared on JASuperADManager; otherwise it is cleared on HomeAdHelper.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
            LogUtils.d("JASuperAD", "[OneTouchCallActivity] callAnswer 多多监控 -> setHadGotoPreviewPage(false)");
            JASuperADManager.getInstance().setHadGotoPreviewPage(false);
        }else {
            HomeAdHelper.getInstance().setHadGotoPreviewPage(false);
        }
        // If audio is granted, the player opens, state 1 is reported and the screen closes.
        // Otherwise recording permission is requested with code 272 and the screen stays open, so
        // the user can tap answer again before the timeout.
        boolean cacheValue=hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
        if (cacheValue){
            Router.touchCallToPlayerActivity(OneTouchCallActivity.this, mDevice);
            mSettingHelp.reportVideoCallState(1);
            finish();
        }else{
            ActivityCompat.requestPermissions(this, PermissionConstant.RECORD_AUDIO_PERMISSIONS, 272);
        }
    }

    public void reject() {
        stopPlayVoice();
        // The rejection is reported before the screen closes. This needs mSettingHelp, which
        // initView sets only for a non-null device.
        mSettingHelp.reportVideoCallState(2);
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
            LogUtils.d("JASuperAD", "[OneTouchCallActivity] reject 多多监控 -> setHadGotoPreviewPage(false)");
            JASuperADManager.getInstance().setHadGotoPreviewPage(false);
        }else {
            HomeAdHelper.getInstance().setHadGotoPreviewPage(false);
        }
        finish();
    }
}
