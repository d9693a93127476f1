/*
 * Camera detail screen that hands its view work to a CameraDetailInteractor and keeps device data
 * in a CameraDetailEntity shared with that interactor. The entity is filled from the launching
 * intent before onCreate reads it. A missing device closes the screen; otherwise the interactor
 * builds the view, loads data and asks for firmware state. Button handlers open password, security
 * and nickname screens with request codes that onActivityResult matches to replace the device,
 * pass back a new nickname or hand GBT data to the interactor. Back and returnBack both return the
 * current device as RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.gbt.GbtDataBean;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.ChangeCameraPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SecuritySettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 摄像机详情Activity
 */
public class NewCameraDetailActivity extends NewBaseActivity implements  DetailActivityCallback, GetFirmwareCallback {

    private static final String TAG = "CameraDetailInfoActivity";

    /**
     * Passed by reference to the interactor, so device changes written here in onActivityResult
     * are seen by it.
     */
    private CameraDetailEntity mEntity;
    private CameraDetailInteractor mInteractor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_details_layout;
    }

    @Override
    public boolean initVariable(Intent intent) {
        // The entity must exist before parseIntent writes into it.
        mEntity = new CameraDetailEntity();
        parseIntent();
        return true;

    }

    @Override
    public BaseUserInterface initUI() {
        mInterface = new CameraDetailInterface();
        return mInterface;
    }

    @Override
    public BaseInteractor initInteractor() {
        // Depends on the entity and the interface created in initVariable and initUI.
        mInteractor = new CameraDetailInteractor(this, (CameraDetailInterface) mInterface, mEntity);
        return mInteractor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // mEntity.mDevice is set by parseIntent; the interactor calls below assume it is present.
        if (mEntity.mDevice != null) {
            // 初始化view
            mInteractor.initView();
            // 初始化数据
            mInteractor.initData(getIntent());
            // 获取升级状态
            mInteractor.getFirmwareStates(this, mEntity, this);
        } else {
            // 没有数据，退出到上一界面
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mInteractor.onResume();
    }

    /**
     * 摄像机密码
     */
    public void ChangeCameraPassword(View view) {

        // Local-mode devices go to the password change screen; others go to security settings,
        // with an analytics event. Both use request code 32, whose RESULT_OK replaces
        // mEntity.mDevice with the returned DEVICE_INFO.
        if (mEntity.mDevice.isLocalMode()) {
            Intent settingIntent = new Intent();
            settingIntent.setClass(this, ChangeCameraPasswordActivity.class);
            settingIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
            startActivityForResult(settingIntent, 32);
        } else {
            MainEventClsLogger.reportEvent("2","devices_setting_security_setting","devices_setting");
            Intent settingIntent = new Intent();
            settingIntent.setClass(this, SecuritySettingsActivity.class);
            settingIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
            startActivityForResult(settingIntent, 32);
        }
    }

    /**
     * 摄像机ID
     */
    public void cameraID(View view) {
        MainEventClsLogger.reportEvent("2","devices_setting_copy_device_id","devices_setting");
        // The UID is copied as plain text with no label, then a short success toast is shown.
        ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(null, mEntity.mDevice.getUId());
        myClipboard.setPrimaryClip(myClip);
        ToastUtil.showShort(this.getResources().getString(R.string.copy_serial_number_success));
    }


    /**
     * 点击摄像机名称
     */
    public void deviceNameSetting(View view) {
        // Request code 2; a successful result also ends this screen, see onActivityResult.
        Intent settingIntent = new Intent();
        settingIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
        settingIntent.setClass(this, SetNickNameActivity.class);
        startActivityForResult(settingIntent, 2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A nickname change finishes this screen and forwards the device UID to the caller, plus
        // the new nickname when data came back.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("dev_uid", mEntity.mDevice.getUId());
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                dataIntent.putExtra("nickName", nickName);
            }
            setResult(RESULT_OK, dataIntent);
            finish();
        } else if (requestCode == 9) {
            if (data != null) {
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (info != null) {
                    mEntity.mDevice = info;
                }
            }
        } else if (requestCode == 32 && resultCode == RESULT_OK) {
            if (data != null) {
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                if (info != null) {
                    mEntity.mDevice = info;
                }
            }
        } else if (requestCode == 41 && resultCode == RESULT_OK) {
            if (data != null) {
                GbtDataBean gbtBean = (GbtDataBean) data.getSerializableExtra("GBT_DATA");
                if (gbtBean != null) {
                    mInteractor.setGbtBean(gbtBean);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interactor is torn down after the base class, then the shared countdown utility is
        // stopped.
        mInteractor.onDestroy();
        TimeDownUtil.getInstance().onTimeDestroy();
    }


    @Override
    public void onBackPressedSupport() {
        // Back returns the possibly updated device so the caller can refresh it.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Expects extras holding a NewDeviceInfo under DEVICE_INFO. The model is copied from it at
     * once, and both flags default to false when missing.
     */
    public void parseIntent() {
        Bundle data = getIntent().getExtras();
        mEntity.mDevice = (NewDeviceInfo) data.getSerializable("DEVICE_INFO");
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        mEntity.isLocalMonitor = data.getBoolean("isLocalMonitor", false);
        mEntity.mGuardFirmwareUpdate = data.getBoolean("GUARD_FIRMWARE_UPDATE");
    }

    @Override
    public void returnBack() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 中间弹出的Toast
     */
    public void showCustomToast(View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the inner container's size is set in code: 142 by 92 dp
        // converted to pixels.
        View layout = inflater.inflate(R.layout.copy_success_toast, null);
        LinearLayout l = (LinearLayout) layout.findViewById(R.id.linear_inside);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PopupWindowRight.dp2px(142), PopupWindowRight.dp2px(92));
        l.setLayoutParams(lp);
        // 设置Toast内容
        TextView text = (TextView) layout.findViewById(R.id.tv_text_toast);
        text.setText(R.string.copy_serial_number_success);
        // A custom-view toast centred on screen with zero offsets.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    @Override
    public void getFirmwareSuccess(FirmwareUpdateData data) {
    }

    @Override
    public void getFirmwareFailed() {
    }

}
