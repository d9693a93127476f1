/*
 * Shows the intro step before palm-vein enrollment and asks the lock to enter collection mode.
 * Tapping Next checks the BLE connection and shows a loading dialog. It then sends an encrypted
 * cmd=7 frame with the user's mode and id on a background thread and starts a 5-second timeout. A
 * SendBleDeviceBean event with status "5" cancels the timeout and opens the start-input screen.
 * Status "-1" cancels it and shows a retry toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockInputPalmVeinIntroduceActivity extends LockBaseActivity {

    private AppCompatTextView mNextTv;
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Holds only the 5-second timeout from sendMsg. It is cleared by onDestroy and by a "5" or
     * "-1" status from the lock.
     */
    private Handler mHandle = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_palm_vein_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandle != null){
            mHandle.removeCallbacksAndMessages(null);
        }
    }

    private void initView(){
        findViewById(R.id.return_back).setOnClickListener(v -> {
            // Back closes the screen without sending anything to the lock.
            finish();
        });
        ((TextView) (findViewById(R.id.title_tv))).setText(getString(R.string.lock_input_palm_vein_title));

        mNextTv = findViewById(R.id.input_palm_vein_next_tv);
        mNextTv.setOnClickListener(v -> sendMsg());
    }

    private void sendMsg() {
        IBleManagerAdapter bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String deviceName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        // Counts as disconnected when the BLE name derived from the MAC is missing from the map or
        // maps to a non-TRUE value.
        Boolean isConnect = connectMap.containsKey(deviceName)
                && Boolean.TRUE.equals(connectMap.get(deviceName));
        if (isConnect) {
            LoadingDialog.show(this, LoadingConfig.create(getString(R.string.lock_requesting), false));
            // Only user type 1 maps to mode "1"; any other type, such as 2, sends "0".
            String type = mLockUserInfo.getType() == 1 ? "1" : "0";
            // For user id 7 in mode 1, the plaintext is "cmd=7\rusrmode=1\rusrid=7\r". It is then
            // encrypted and framed with its encrypted length.
            String text = "cmd=7" + "\r" + "usrmode=" + type + "\r" + "usrid=" + mLockUserInfo.getSmartLockUserId() + "\r";
            String encrypt = StringsUtil.getEncrypt(text);
            if (!TextUtils.isEmpty(encrypt)) {
                String sendMsg = "enc=1" + "\r" + "len=" + encrypt.length() + "\r" + "data=" + encrypt + "\r" + "end=1" + "\r";
                // The timeout is posted before the write starts. Unless the lock answers "5" or
                // "-1", after 5000 ms it dismisses the loading dialog and shows a retry toast, but
                // only if this screen is still on top.
                mHandle.postDelayed(() -> {
                    dismissLoading();
                    if (AppUtil.isTopActivity(LockInputPalmVeinIntroduceActivity.this)) {
                        ToastUtils.showShort(this, getString(R.string.lock_input_failed_try_again));
                    }
                }, 5000);
                // The BLE write runs on its own thread, not on the main thread.
                Thread thread = new Thread(() -> bleManager.lockSendMessage(sendMsg));
                thread.start();
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        LogUtils.d(" status_code--> " + sendBleDeviceBean.getStatus_code());
        // Loading is dismissed for any event. Statuses other than "5" and "-1" leave the timeout
        // running.
        dismissLoading();
        if (TextUtils.isEmpty(sendBleDeviceBean.getResponse()) || TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
            return;
        }
        // Only the status code is compared here; the response value is only checked for being
        // non-empty.
        if (sendBleDeviceBean.getStatus_code().equals("5")) {  // 可以采集
            mHandle.removeCallbacksAndMessages(null);
            IntentUtil.enterStartInputPalmVeinActivity(LockInputPalmVeinIntroduceActivity.this, mDeviceInfo, mLockUserInfo);
        } else if (sendBleDeviceBean.getStatus_code().equals("-1")) { // 请求失败
            mHandle.removeCallbacksAndMessages(null);
            if (AppUtil.isTopActivity(LockInputPalmVeinIntroduceActivity.this)) {
                ToastUtils.showShort(this, getString(R.string.lock_input_failed_try_again));
            }
        }
    }
}
