/*
 * Runs the pairing-code step of adding a lock over Bluetooth LE: it makes a random six-digit code,
 * shows it to the user with a 30-second countdown, writes it to the lock, and acts on the lock's
 * framed replies. BLE callbacks arrive on onBleConnectListener and are posted to mHandler as
 * messages 1 to 7. Message 6 puts received chunks back together and hands each complete frame to
 * paraReceiveResult, which picks the next screen by response and status_code. For deviceType 1 a
 * reply of response 1 also starts a platform bind through LockDoorModelImpl. Its result is written
 * back to the lock, and a 3-second wait runs on timeOutHandler. The countdown, timeOutHandler and
 * enterTimeoutFailed together decide when the page gives up.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleHasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.views.CodeEditView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;
import com.m7.imkfsdk.utils.ToastUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the callback target for the platform bind, for the device-detail query and for unbind.
 * Each network result comes back to one of the overrides further down.
 */
public class LockAddInputCodeActivity extends LockBaseActivity implements LockDoorModel.LockBindDeviceListener, SearchDevicePresenterImpl.DeviceDetailCallback, LockDoorModel.LockUnbindDeviceListener {

    private String TAG = "BLEManager";
    private String ap_ssid;
    private WifiListBean mConnectWifi;
    private BluetoothDevice mCurBluetoothDevice;
    private IBleManagerAdapter bleManager;
    /**
     * Holds received text across BLE notifications until a chunk containing "end=1" completes the
     * frame. Message 1 clears it on service discovery, and message 6 clears it once a frame is
     * taken.
     */
    private String receiveStr = "";
    /**
     * Holds the six-digit code made in initView. The same value is written to the lock, sent to
     * the bind API, and passed on to the success screen.
     */
    private String mSixCodes = "";
    private CommonDialog mBackDialog;
    private String devMac;
    private String uid;
    private int deviceType;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by the first call to enterTimeoutFailed, so the failure toast and navigation on that
     * path happen at most once.
     */
    private boolean enterFailed = false;
    private boolean timeOut;//是否超时
    private boolean toBindDevicePlatform = false; //是否上报绑定平台
    private NewDeviceInfo mDeviceInfo;
    /**
     * Shared by the delayed failure in the countdown's onFinish and by the firmware wait in
     * postWaitFwTimeout. Every removeCallbacksAndMessages(null) on it cancels both.
     */
    private Handler  timeOutHandler = new Handler();

    public AppCompatTextView inputCodeTips;
    public ConstraintLayout mSureTipCl;
    public AppCompatImageView inputCodeImg;
    public AppCompatTextView mCompleteTv;
    public AppCompatImageView mConfirmImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_lock_input_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras must be read before initView and initData, because both branch on
        // deviceType and initData reads mCurBluetoothDevice's address.
        super.onCreate(savedInstanceState);
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mCurBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        deviceType = getIntent().getIntExtra("deviceType", 0);
        LogUtils.d(TAG, "deviceType:" + deviceType);

        // initView has to run before initData because it creates mSixCodes. sendPairCode skips
        // sending while the code is empty. mHandler is a field initializer, so it already exists
        // when onCreate runs.
        initView();
        initData();
        startCountdown();
        initBleListener();

    }

    private void initView() {
        inputCodeImg = findViewById(R.id.input_code_img);
        mCompleteTv = findViewById(R.id.tv_input_complete_in_seconds);
        inputCodeTips = findViewById(R.id.tv_lock_input_code_tips);
        mConfirmImg = findViewById(R.id.tv_confirm_img);
        mSureTipCl = findViewById(R.id.cl_sure_tip);
        // For deviceType 1 the confirm-tip block is made INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (deviceType == 1) {
            mSureTipCl.setVisibility(View.INVISIBLE);//MBQ 隐藏引导确认按钮
        }

        findViewById(R.id.return_back).setOnClickListener(v -> {
            pressBack();
        });
        TextView titleTv = findViewById(R.id.title_tv);
        if (deviceType == 1) {
            // Shows the starting value of 30 seconds before the first tick. The red key is "30"
            // plus the unit string for deviceType 1, and just "30" otherwise.
            setInputTipUI(this.getString(R.string.lock_mbq_input_code_tip1) + 30 + this.getString(R.string.lock_second_unit) + this.getString(R.string.lock_mbq_input_code_tip2),
                    30 + this.getString(R.string.lock_second_unit), inputCodeTips);
        } else {
            setInputTipUI(this.getString(R.string.lock_input_code_please) + 30 + this.getString(R.string.lock_input_code_complete), 30 + "", mCompleteTv);
        }
        inputCodeImg.setImageDrawable(deviceType == 1 ?
                getResources().getDrawable(R.mipmap.lock_mbq) : getResources().getDrawable(R.mipmap.icon_add_lock_device));
        CodeEditView codeEdt = findViewById(R.id.code_edt);
        // Splits the code into one string per digit for CodeEditView. For example, "042917"
        // becomes ["0","4","2","9","1","7"].
        List<String> exceptionList = new ArrayList<>();
        mSixCodes = generateRandomString(6);
        if (!TextUtils.isEmpty(mSixCodes)) {
            for (int i = 0; i < mSixCodes.length(); i++) {
                exceptionList.add(String.valueOf(mSixCodes.charAt(i)));
            }
        }
        LogUtils.d("pair_debug", " mSixCodes length==> " + mSixCodes.length());

        codeEdt.init(this, exceptionList);
        titleTv.setText(deviceType == 1 ? getResources().getString(R.string.device_bind) : getResources().getString(R.string.bluetooth_connectivity));
    }

    /**
     * Builds the string digit by digit from SecureRandom.nextInt(10), so each character is 0–9 and
     * leading zeros stay. A length of 6 gives something like "042917". A length below 1 returns
     * "".
     */
    private String generateRandomString(int length) {
        if (length < 1) return "";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int digit = random.nextInt(10);
            sb.append(digit);
        }
        return sb.toString();
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    /**
     * Returns early while the exit dialog is already showing, so repeated back presses do not
     * stack dialogs.
     */
    private void pressBack() {
        if (mBackDialog != null && mBackDialog.isShowing()) {
            return;
        }
        showBackDialog();
    }

    private void showBackDialog() {
        String title = getString(R.string.lock_input_exit_tip);
        String content = getString(R.string.lock_input_interrupt);
        String btnSure = getString(R.string.lock_confirm_exit);
        String btnCancel = getString(R.string.cancel);
        LockAddInputCodeActivity activity = LockAddInputCodeActivity.this;
        // The cancel listener does nothing, which just closes the dialog. The confirm lambda
        // disconnects the shared lock manager and returns to the add-device screen.
        mBackDialog = new CommonDialog(this, title, content, btnSure, btnCancel, false, new NormalDialog.OnButtonCancelListener() {

            @Override
            public void onClick() {

            }
        }, () -> {
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
            IntentUtil.enterAddDeviceActivity(activity);
        });
        mBackDialog.show();

    }

    /**
     * Colors only the first match of keyText in red. keyText must occur in tipText, because
     * indexOf returns -1 when it does not. Example: tip "Finish in 30 s" with key "30" gives index
     * 10, so characters 10–11 are colored.
     */
    private void setInputTipUI(String tipText, String keyText, TextView tipTv) {
        SpannableString spStr = new SpannableString(tipText);
        int tipTextIndex = tipText.indexOf(keyText);
        spStr.setSpan(new ForegroundColorSpan(Color.RED), tipTextIndex, tipTextIndex + keyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setVisibility(View.VISIBLE);//展示
        tipTv.setText(spStr);
    }

    /**
     * Reuses an existing link when the shared status map holds this device's name with a value
     * other than FALSE. A key mapped to null counts as connected. Otherwise it makes a new
     * BleManagerAdapter and registers it as the shared manager, so later screens and the back
     * dialog act on the same connection.
     */
    private void initData() {
        String bleName;
        boolean needConnect = false;
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        bleName = StringsUtil.getBleName(mCurBluetoothDevice.getAddress());
        Boolean status = connectStatusMap.get(bleName);
        if (connectStatusMap.containsKey(bleName) && !Boolean.FALSE.equals(status)) {
            ToastUtil.showToast("蓝牙设备已连接");
            bleManager = LockDoorBleManager.getInstance().getLockBleManager();
            if (bleManager != null) {
                bleManager.setOnBleConnectListener(onBleConnectListener);
            }
            // On the reuse path the listener is moved to this page first, so replies to the pair
            // code reach this page's mHandler.
            sendPairCode();
        } else {
            needConnect = true;
        }

        if (needConnect) {
            bleManager = new BleManagerAdapter();
            LockDoorBleManager.getInstance().setLockBleManager(bleManager);
            if (bleManager != null) {
                showLoadingDialog("蓝牙连接中..");
                // Connects with a 15,000 ms timeout, one service UUID, and the same characteristic
                // UUID passed for both characteristic parameters. Results come back through
                // onBleConnectListener.
                bleManager.connectBleDevice(this, mCurBluetoothDevice,
                        15 * 1000, "000000ff-0000-1000-8000-00805f9b34fb",
                        "0000ff01-0000-1000-8000-00805f9b34fb",
                        "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
            }
        }

    }

    /**
     * Does nothing when there is no manager or no code. deviceType 1 encrypts "cmd=1", the pair
     * code and the current Unix time in seconds. Other types send "cmd=3" and the pair code as
     * plain text. Every field ends with "\r".
     */
    private void sendPairCode() {
        String sixCode;
        if (bleManager != null && !TextUtils.isEmpty(mSixCodes)) {
            if (deviceType == 1) {
                sixCode = StringsUtil.getEncrypt("cmd=1" +
                        "\r" + "paircode=" + mSixCodes + "\r" + "local_time=" + (System.currentTimeMillis() / 1000) + "\r");
            } else {
                sixCode = "cmd=3" + "\r" +
                        "paircode=" + mSixCodes + "\r";
            }
            LogUtils.d(TAG, " sendMsg length==> " + (sixCode == null ? 0 : sixCode.length()));
            if (!TextUtils.isEmpty(sixCode)) {
                String resultSend;
                // deviceType 1 wraps the encrypted text in an enc/len/data/end frame. len is the
                // length of the encrypted string, so 44 encrypted characters give "len=44".
                if (deviceType == 1) {
                    //mbq 加密
                    resultSend = "enc=1" + "\r" + "len=" + sixCode.length() + "\r" + "data=" + sixCode + "\r" + "end=1" + "\r";
                } else {
                    resultSend = sixCode;
                }
                LogUtils.d(TAG, " resultSend length==> " + resultSend.length());
                // Writes through mHandler after 1000 ms for deviceType 1 and at once for other
                // types. Because of this, onDestroy's removeCallbacksAndMessages also cancels a
                // write that has not run yet.
                mHandler.postDelayed(() -> bleManager.lockSendMessage(resultSend), deviceType == 1 ? 1000 : 0);
            }
        }
    }

    /**
     * Registers on the BluBase singleton. Only the Bluetooth-off callback has behavior here.
     */
    private void initBleListener() {
        BluBase.getInstance().setBluListener(new BluBase.BluListener() {
            @Override
            public void onBluetoothStateON() {

            }

            @Override
            public void onBluetoothStateOFF() {
                // Acts only for deviceType 1. If this page is on top it opens the failure page
                // directly. If not, it posts a LockBleStatusBean with BLE_STATUS false on EventBus
                // so the page in front can react.
                if (deviceType == 1) {
                    //当前在本页面，直接进入失败页。在其它页面，则发消息关闭
                    if (AppUtil.isTopActivity(LockAddInputCodeActivity.this)) {
                        enterAddFailActivity();
                    } else {
                        LockBleStatusBean bleStatusBean = new LockBleStatusBean();
                        bleStatusBean.setType(LockConstant.BLE_STATUS);
                        bleStatusBean.setBleStatus(false);
                        EventBus.getDefault().post(bleStatusBean);
                    }

                }
            }

            @Override
            public void getBluDeviceIsNull(boolean isNull) {

            }

            @Override
            public void getBleDevice(BLEDevice device) {

            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getClickIgnore() {

            }

            @Override
            public void getNoPermission(int type) {

            }
            });
    }

    /**
     * Counts 30 seconds in 1-second ticks. Each tick redraws the tip with the remaining seconds.
     * The timer is cancelled by a success reply, by dataError, by response 2 and by onDestroy.
     */
    private void startCountdown() {
        mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeOut = false;
                // Integer division drops the remainder. For example, 29,950 ms left shows as 29.
                int seconds = (int) (millisUntilFinished / 1000);
                String time = seconds + "";
                if (deviceType == 1) {
                    setInputTipUI(LockAddInputCodeActivity.this.getString(R.string.lock_mbq_input_code_tip1) + seconds + LockAddInputCodeActivity.this.getString(R.string.lock_second_unit) + LockAddInputCodeActivity.this.getString(R.string.lock_mbq_input_code_tip2),
                            time + LockAddInputCodeActivity.this.getString(R.string.lock_second_unit), inputCodeTips);
                } else {
                    setInputTipUI(LockAddInputCodeActivity.this.getString(R.string.lock_input_code_please) + time + LockAddInputCodeActivity.this.getString(R.string.lock_input_code_complete), time, mCompleteTv);
                }
            }

            @Override
            public void onFinish() {
                // Posts the failure with a delay of 2000 ms only when deviceType is 1 and the bind
                // request has started, and with 0 ms otherwise. The bind callbacks clear
                // timeOutHandler, which cancels this post if it is still waiting.
                LogUtils.d(TAG, "倒计时结束");
                // MBQ 已上报绑定平台时，再等2秒后显示失败
                timeOutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "倒计时结束跳转失败页");
                        timeOut = true;
                        enterTimeoutFailed(true);
                    }
                },(toBindDevicePlatform&&deviceType== 1?2*1000:0));
            }
        }.start();
    }

    /**
     * Moves every BLE callback onto the thread that built the activity. what: 1 service
     * discovered, 2 connect failure, 3 disconnected, 4 write ok, 5 write failed, 6 data received,
     * 7 receive error.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.d(TAG, "蓝牙连接成功");
                    // A new connection starts with an empty reassembly buffer, so chunks from an
                    // earlier link cannot mix into the next frame.
                    receiveStr = "";
                    break;
                case 2:
                    Log.d(TAG, "连接失败");
                    dismissLoading();
                    // bleFailToast is a field that is cleared on first use, so the connect-failure
                    // toast is shown at most once for this activity instance.
                    if (bleFailToast) {
                        bleFailToast = false;
                        ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    }
                    break;
                case 3:
                    Log.d(TAG, "断开成功");
                    // When the stored flag is true the disconnect toast is shown. When it is false
                    // no toast is shown, but the flag is set back to true, so a false value hides
                    // only one toast.
                    if ((Boolean) SharedPreferencesUtil.getInstance().getParam(LockAddInputCodeActivity.this, "QiaoAnZhiLian_show_disconnect_toast", "QiaoAnZhiLian_show_disconnect_toast", true)) {
                        ToastUtil.showToast(getResources().getString(R.string.lock_ble_disconnect));
                    } else {
                        SharedPreferencesUtil.getInstance().setData(LockAddInputCodeActivity.this, "QiaoAnZhiLian_show_disconnect_toast", "QiaoAnZhiLian_show_disconnect_toast", true);
                    }
                    // Drops the shared connection status, so a later initData will open a new
                    // connection instead of reusing this one.
                    LockDoorBleManager.getInstance().clearConnectStatusMap(true);

                    if (deviceType == 1 && AppUtil.isTopActivity(LockAddInputCodeActivity.this)) {
                        enterAddFailActivity();
                    }
                    break;
                case 4:
                    // Write results are only logged as hex, with their byte counts.
                    byte[] bytes1 = (byte[]) msg.obj;
                    String sb = TypeConversion.bytes2HexString(bytes1, bytes1.length);

                    Log.e(TAG, "发送数据成功，长度" + bytes1.length + "--> " + sb);


                    break;
                case 5:


                    byte[] errorBytes5 = (byte[]) msg.obj;
                    String errorToStringData4 = TypeConversion.bytes2HexString(errorBytes5, errorBytes5.length);
                    Log.e(TAG, "发送数据失败，长度" + errorBytes5.length + "--> " + errorToStringData4);

                    break;
                case 6:

                    byte[] receivedBytes = (byte[]) msg.obj;
                    String receivedText = TypeConversion.bytes2HexString(receivedBytes);
                    receivedText = TypeConversion.hexString2String(receivedText);
                    Log.d(TAG, "接收数据成功，长度" + receivedBytes.length + "--> " + receivedText);


                    // Strips every "\r" before matching. Fields in a frame therefore run together,
                    // for example "enc=1len=8data=ABCDEFGHend=1".
                    String result = Pattern.compile("\r").matcher(receivedText).replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + result);
                    // A chunk carrying all five of these keys is dropped here and is not added to
                    // the buffer. Any other chunk is appended, and parsing waits until the total
                    // buffer contains "end=1".
                    if (result.contains("response=") && result.contains("status_code=")
                            && result.contains("tutkid=") && result.contains("id2_id=")
                            && result.contains("firmware_solution=")) {
                        break;
                    } else {
                        //判断不完整 继续拼接
                        receiveStr += result;
                        Log.e(TAG, "inputcodeactivity==  接收的数据:" + receiveStr);
                        // Example: chunk "enc=1len=8data=ABCD" is buffered, then "EFGHend=1"
                        // arrives. The whole string "enc=1len=8data=ABCDEFGHend=1" is parsed and
                        // the buffer is emptied.
                        if (receiveStr.contains("end=1")) {
                            result = receiveStr;
                            receiveStr = "";
                            // Only deviceType 1 replies are decrypted, through
                            // LockResUtil.getDecryptData, before parsing.
                            if (deviceType == 1) {
                                result = LockResUtil.getDecryptData(result);
                                LogUtils.d(TAG, "MBQ解密后的数据:" + result);
                            }
                            Log.e(TAG, "最终接收的转换前的数据:" + result);
                            paraReceiveResult(result);

                        }
                    }

                    break;
                case 7:
                    String error = (String) msg.obj;
                    Log.d(TAG, "接收失败");

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Turns a complete frame into a SendBleDeviceBean and branches on response, status_code and
     * cmd. It always dismisses the loading dialog first. A null bean counts as failure.
     */
    private void paraReceiveResult(String result) {
        SendBleDeviceBean bleDeviceBean = LockResUtil.convertReceiveResult(result, deviceType);
        dismissLoading();
        if (bleDeviceBean == null) {
            enterTimeoutFailed(false);
            return;
        }
        String response = bleDeviceBean.getResponse();
        String status_code = bleDeviceBean.getStatus_code();
        String cmd = bleDeviceBean.getCmd();
        Log.e(TAG, "response:" + response + "\nstatus_code:" + status_code);
        // && binds tighter than ||, so this means status 0 and either (response 1 with deviceType
        // 0) or response 3. For deviceType 1 a response 1 keeps the countdown running while the
        // bind is in progress.
        if ("0".equals(status_code) && ("1".equals(response) && deviceType == 0 || ("3".equals(response)))) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }

        // Response 3 with status 0 moves deviceType 0 on to Wi-Fi provisioning. The Wi-Fi bean is
        // passed only when ap_ssid is not a Belvirex AP.
        if ("3".equals(response) && "0".equals(status_code)) {
            // Hands the same Bluetooth device and ap_ssid to the Wi-Fi step. CommonUtil's AP check
            // decides whether mConnectWifi is attached.
            Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
            intent.putExtra("ap_ssid", ap_ssid);
            if (!CommonUtil.isBelvirexAp(ap_ssid)) {
                intent.putExtra("connect_wifi_info", mConnectWifi);
            }
            intent.putExtra("bluetoothDevice", mCurBluetoothDevice);

            startActivity(intent);
            finish();

        } else if ("1".equals(response) && "0".equals(status_code)) {
            //仅 MBQ 进行平台绑定操作
            if (deviceType == 1) {
                // uid and devMac are kept in fields because the success, error, unbind and detail
                // paths use them after this reply.
                uid = bleDeviceBean.getUid();
                devMac = bleDeviceBean.getMac();
                // With no network the bind is not tried at all, and the failure page opens at
                // once.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    enterAddFailActivity();
                    return;
                }
                //开始访问绑定平台接口
                LogUtils.d(TAG, "上报绑定接口");
                toBindDevicePlatform = true;
                // The flag is set before this check, so even when the countdown has already ended,
                // onFinish's failure runs with the 2-second delay. The bind request is sent only
                // while timeOut is still false.
                if (!timeOut) {
                    bindDevice(bleDeviceBean, StringsUtil.getMBQDefaultNameFromDevMac(this, bleDeviceBean.getMac()), mSixCodes);
                }
            }
        } else if ("2".equals(response) && "0".equals(status_code) && deviceType == 1) {
            //mbq
            if (mCountDownTimer != null) {
                LogUtils.d(TAG, "response 2返回停止倒计时");
                mCountDownTimer.cancel();
            }
            // Clears every pending timeOutHandler task, including the delayed countdown failure
            // and the 3-second firmware wait that would otherwise unbind the device.
            if (timeOutHandler != null) {
                timeOutHandler.removeCallbacksAndMessages(null);
            }
            // Stores the MAC and pair code through LockDoorBleManager before the success screen is
            // opened.
            LockDoorBleManager.getInstance().setMBQBindSuccessEncryption(devMac, mSixCodes);
            IntentUtil.enterLockAddDevSuccessNameActivity(this, uid, devMac, mCurBluetoothDevice, deviceType, mSixCodes);
            finish();
        } else if ("4".equals(response) || "5".equals(response)) {
            // Responses 4 and 5 are forwarded over EventBus for any response type. Response 10 is
            // forwarded only for deviceType 1. The page stays where it is.
            EventBusHelper.sendBleInfo(bleDeviceBean);
        } else if ("10".equals(response) && deviceType == 1) {
            EventBusHelper.sendBleInfo(bleDeviceBean);
        } else if ("7".equals(response) && deviceType == 1) {
            // 无需处理
        } else if (("19".equals(cmd) && deviceType == 1) || ("11".equals(cmd) && deviceType == 0)) {
            // 无需处理
        } else {
            //只是失败的情况才跳转失败页面
            enterTimeoutFailed(false);
        }

    }

    /**
     * Opens the failure page without checking enterFailed, so callers outside enterTimeoutFailed
     * are not limited to one navigation.
     */
    private void enterAddFailActivity() {
        Intent intent = new Intent(LockAddInputCodeActivity.this, LockAddDeviceFailedActivity.class);
        intent.putExtra("LOCK_DEVICE_TYPE", deviceType);
        startActivity(intent);
        finish();
    }

    /**
     * The flag keeps the timeout and firmware-wait paths from showing a second toast and a second
     * failure page. isTimeout only chooses which text is shown.
     */
    private void enterTimeoutFailed(boolean isTimeout) {
        if (!enterFailed) {
            enterFailed = true;
            ToastUtil.showToast(getString(isTimeout ? R.string.lock_add_device_timeout : R.string.lock_add_device_failed));
            enterAddFailActivity();
        }
    }

    /**
     * A null or empty phone is sent as "". The screen is opened with FLAG_ACTIVITY_CLEAR_TOP and
     * request code 112, so its result comes back to onActivityResult.
     */
    private void toHasBeenBoundActivity(String phone, String deviceId, boolean isBind) {
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", phone);
        }


        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    /**
     * Looks only at the first owner entry. A bound device goes to the already-bound page with the
     * owner's phone. An unbound device goes to the reset page only when deviceStatus is not 0.
     * Error callbacks and an empty list change nothing.
     */
    private void checkDeviceOwner(String deviceId, int deviceStatus) {
        LockDoorModelImpl.getInstance().checkBelvirexDeviceOwner(deviceId, new LockDoorModel.LockcheckBelvirexDeviceOwnerListener() {
            @Override
            public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerList) {
                if (ownerList != null && !ownerList.isEmpty()) {
                    QueryDeviceOwnerResponse.DeviceOwnerInfo ownerInfo = ownerList.get(0);
                    if ("true".equals(ownerInfo.getDevice_bound())) {
                        IntentUtil.enterLockHasBeenBoundActivity(LockAddInputCodeActivity.this, deviceId, ownerInfo.getOwner_phone());
                        finish();
                    } else if (deviceStatus != 0) {
                        IntentUtil.enterLockShouldResetActivity(LockAddInputCodeActivity.this, deviceType);
                        finish();
                    }
                }
            }

            @Override
            public void checkDeviceOwnerError() {

            }

            @Override
            public void checkDeviceOwnerTokenError() {

            }

            @Override
            public void checkBelvirexDeviceOwnerFail(String errorMsg) {

            }
        });
    }

    private void showLoadingDialog(String loadingText) {
        showLoading(loadingText);
    }

    /**
     * Set to true when the page is created and cleared by message 2. Nothing shown here sets it
     * back to true.
     */
    private boolean bleFailToast = true;
    /**
     * Runs on the BLE stack's callback thread. Each handled callback only builds a Message for
     * mHandler, and UI work happens in handleMessage.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {

        @Override
        public void onConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, String errorMsg, int errorCode) {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
            // Records the result in LockDoorBleManager's shared map under the device's name. The
            // same map is checked by initData and sendBindMsg.
            saveBleDeviceStatus(bluetoothDevice.getName(), false);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int status) {

        }

        @Override
        public void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        }

        @Override
        public void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        }

        @Override
        public void onReadRssi(BluetoothGatt bluetoothGatt, int i, int i1) {

        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int status) {
            Message message = new Message();
            message.what = 3;
            // The GATT status is attached as obj but case 3 does not read it.
            message.obj = status;
            mHandler.sendMessage(message);
        }

        //接收数据失败
        @Override
        public void onReceiveError(String errorMsg) {
            Message message = new Message();
            message.what = 7;
            mHandler.sendMessage(message);

        }

        @Override
        public void onWriteSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] msg) {
            Message message = new Message();
            message.what = 4;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMTUSetFailure(String errorMsg) {

        }

        @Override
        public void onMTUSetSuccess(String address, int newMtu) {

        }

        @Override
        public void onWriteFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] msg, String errorMsg) {
            Message message = new Message();
            message.what = 5;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic characteristic, byte[] msg) {
            Message message = new Message();
            message.what = 6;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int status) {
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            // The device is marked connected after service discovery, not after onConnectSuccess,
            // which does nothing. sendBindMsg therefore needs discovery to have finished.
            saveBleDeviceStatus(bluetoothDevice.getName(), true);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, String errorMsg) {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(bluetoothDevice.getName(), false);
        }


    };

    private void saveBleDeviceStatus(String bleName, Boolean status) {
        LockDoorBleManager.getInstance().addConnectStatusMap(bleName, status);
    }

    /**
     * The bind result comes back to dataSuccess, dataError, dataFailed or onTokenError on this
     * activity. firmware_ver, binocular_lens_type, volume, pick_proof and battry must be decimal
     * strings, because Integer.parseInt throws NumberFormatException otherwise. dev_reset is true
     * only for "1".
     */
    private void bindDevice(SendBleDeviceBean receiveData, String deviceName, String paircode) {
        LockDoorModelImpl.getInstance().bindDevice(receiveData.getUid(),
                receiveData.getMac(), deviceName,
                Integer.parseInt(receiveData.getFirmware_ver()),
                receiveData.getModel(),
                Integer.parseInt(receiveData.getBinocular_lens_type()),
                paircode,
                Integer.parseInt(receiveData.getVolume()),
                Integer.parseInt(receiveData.getPick_proof()),
                Integer.parseInt(receiveData.getBattry()),
                "1".equals(receiveData.getDev_reset()),
                this);
    }


    /***将平台绑定结果通知设备**/
    private void sendBindMsg(String bindResult) {
        // Sends nothing, and only shows a toast, unless the shared map holds TRUE for this
        // device's name. The message is "cmd=2" with bind_result.
        IBleManagerAdapter bleManagerAdapter = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectBleStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mCurBluetoothDevice.getAddress());
        if (!connectBleStatusMap.containsKey(bleName)
                || !Boolean.TRUE.equals(connectBleStatusMap.get(bleName))) {
            //蓝牙未连接，仅提示
            ToastUtils.showShort(this, this.getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        // Framed the same way as the deviceType 1 pair code: the encrypted text goes inside
        // enc/len/data/end, and len is the encrypted length. An empty encryption result means
        // nothing is sent.
        String bindMsg = "cmd=2" +
                "\r" + "bind_result=" + bindResult + "\r";
        LogUtils.d("pair_debug", " 加密前send==> " + bindMsg);
        String result = StringsUtil.getEncrypt(bindMsg);
        LogUtils.d("pair_debug", " 加密后send==> " + result);
        if (!TextUtils.isEmpty(result)) {
            String send = "enc=1" + "\r" + "len=" + result.length() + "\r" + "data=" + result + "\r" + "end=1" + "\r";
            // The write runs on a new thread instead of going through mHandler, so onDestroy's
            // handler cleanup does not cancel it.
            new Thread(() -> bleManagerAdapter.lockSendMessage(send)).start();
        }
    }

    /**
     * Cancels the countdown first, so none of these outcomes can be followed by the timeout
     * failure from onFinish.
     */
    @Override
    public void dataError(String errorCode, String errorMsg) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if ("E_006_021".equalsIgnoreCase(errorCode)) {//设备已绑定到其他账号
            IntentUtil.enterLockHasBeenBoundActivity(this, uid, errorMsg);
            finish();
        } else if ("E_006_116".equalsIgnoreCase(errorCode)) {
            ToastUtil.showShort(getString(R.string.device_already_in_your_device_list));
            Intent intent = new Intent(this, NewMainDeviceListActivity.class);
            intent.putExtra("OnRefresh", "OnRefresh");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if ("E_006_035".equalsIgnoreCase(errorCode)) {
            ToastUtil.showMsgOnUi(this, getString(R.string.device_distribution_network_success));
            queryDeviceDetail(uid);
        } else {
            LogUtils.e(TAG, "平台绑定失败");
        }
    }

    /**
     * Shows loading while it queries details for the single uuid. The result returns to
     * getDeviceDetailSuccess or getDeviceDetailFail on this activity.
     */
    private void queryDeviceDetail(String uuid) {
        showLoading(getResources().getString(R.string.dialog_loading));
        SearchDevicePresenterImpl searchDeviceDetailPresenter = new SearchDevicePresenterImpl();
        List<String> uuidList = new ArrayList<>();
        uuidList.add(uuid);
        searchDeviceDetailPresenter.queryDeviceDetail(uuidList, this);

    }

    @Override
    public void dataFailed() {
        // Removes the delayed countdown failure before waiting for the firmware, so only the
        // 3-second wait below can end this path in failure.
        Handler handler = timeOutHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // "-1" tells the lock the bind failed. The page still waits for the firmware exactly as it
        // does after success, which sends "0".
        sendBindMsg("-1");
        LogUtils.e(TAG, "平台绑定失败");
        postWaitFwTimeout();
    }

    @Override
    public void dataSuccess(LockBindDeviceResponse.BodyInfo bodyInfo) {
        Handler handler = timeOutHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sendBindMsg("0");
        LogUtils.d(TAG, "平台绑定成功");
        postWaitFwTimeout();
    }

    //等待固件响应3秒，超时则解绑并显示失败页面
    private void postWaitFwTimeout() {

        // If no response 2 arrives within 3000 ms, the device is unbound on the platform by devMac
        // and the failure page opens. The unbind result is only logged. Response 2 removes this
        // task through timeOutHandler.
        timeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //固件未响应，解绑
                LockDoorModelImpl.getInstance().unBindDevice(devMac, LockAddInputCodeActivity.this);
                enterTimeoutFailed(false);
            }
        },3000);
    }

    @Override
    public void getDeviceDetailSuccess(List<NewDeviceInfo> deviceList) {
        // Only the first device opens its detail screen. An empty list just closes the loading
        // dialog.
        if (!deviceList.isEmpty()) {
            mDeviceInfo = deviceList.get(0);
            IntentUtil.enterMBQLockDetail(this, mDeviceInfo, true);
        }
        dismissLoading();

    }

    @Override
    public void getDeviceDetailFail(String errorCode) {
        dismissLoading();

    }

    /**
     * Drops the shared BLE link before sending the user to login.
     */
    @Override
    public void onTokenError() {
        LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
        tokenErrorToLogin();
    }

    @Override
    public void unbindDeviceSuccess() {
        LogUtils.d(TAG, "超时解绑成功");

    }

    @Override
    public void unbindDeviceFail() {
        LogUtils.e(TAG, "超时解绑失败");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending handler tasks and the timer, so no delayed write or navigation runs after
        // the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timeOutHandler != null) {
            timeOutHandler.removeCallbacksAndMessages(null);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
