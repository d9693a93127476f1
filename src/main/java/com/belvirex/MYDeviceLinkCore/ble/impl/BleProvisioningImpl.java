/*
 * Runs Wi-Fi provisioning of a BLE device and then registers it with the cloud service. The caller
 * first sets the device with setBleDevice and optionally a name with setDeviceName, then calls
 * startProvisioning. That call writes the Wi-Fi credentials over BLE, and the caller feeds each
 * notification back into handleBleData. Once the device reports its identifiers, the cloud access
 * progress is polled every two seconds until it reads "0", and then the device is bound. Every
 * callback goes through a main-looper Handler, so state fields and mCallback are read and changed
 * on the main thread except inside handleBleData.
 */
package com.belvirex.MYDeviceLinkCore.ble.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belvirex.MYDeviceLinkCore.ble.IBleDevice;
import com.belvirex.MYDeviceLinkCore.ble.IBleWriteCallback;
import com.belvirex.MYDeviceLinkCore.ble.bean.SendBleDeviceBean;
import com.belvirex.MYDeviceLinkCore.ble.bean.SendGetNetWorkBean;
import com.belvirex.MYDeviceLinkCore.ble.bussinessCallback.IBleProvisioning;
import com.belvirex.MYDeviceLinkCore.utils.TypeConversion;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.service.PublicService;
import com.belvirex.service.device.AccessProgress;
import com.belvirex.service.device.BingDeviceListener;
import com.belvirex.service.device.BoundInfo;
import com.belvirex.service.device.DeviceBindParams;
import com.belvirex.service.device.QueryProgressListener;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * 蓝牙配网接口实现类
 */
public class BleProvisioningImpl implements IBleProvisioning {

    private static final String TAG = "MYSDK-LINK_" + BleProvisioningImpl.class.getSimpleName();
    
    /**
     * Stored as the application context, so this instance does not keep a shorter-lived context
     * such as an Activity reachable.
     */
    private Context mContext;
    private IBleProvisioning.ProvisioningCallback mCallback;
    private IBleProvisioning.BleProvisioningConfig mConfig;
    /**
     * Changed only through updateState, which notifies mCallback only when the value actually
     * changes; starts as IDLE.
     */
    private ProvisioningState mCurrentState;
    /**
     * Must be set by setBleDevice before startProvisioning, which otherwise fails with 3004;
     * cleanup clears it.
     */
    private IBleDevice mCurrentBleDevice;
    
    // UUID常量
    public static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    /**
     * The service and characteristic pair passed to every write in sendWifiConfigToDevice.
     */
    public static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    
    // 进度常量
    public static final String PROGRESS_0 = "0";
    /**
     * Compared with the progress string returned by the access-progress query: "0" means the
     * device is ready to bind, and "1" or "2" mean keep polling with a status message.
     */
    public static final String PROGRESS_1 = "1";
    public static final String PROGRESS_2 = "2";
    
    // 主线程Handler
    private Handler mHandler;
    
    // 设备名称，用于判断门锁设备
    private String mDeviceName;
    
    // 查询进度定时器
    private Handler mQueryProgressHandler;
    /**
     * Built fresh by each startQueryDeviceAccessProgress and reposted with a 2000 ms delay by the
     * query listener; it reads the fields below when it runs, not when it is posted.
     */
    private Runnable mQueryProgressRunnable;
    /**
     * Cleared by stopQueryDeviceAccessProgress, which makes a pending runnable or an in-flight
     * success callback do nothing.
     */
    private boolean mIsQueryingProgress = false;
    private String mCurrentTutkid;
    private String mCurrentId2Id;
    
    // 接收数据缓存
    private String mReceiveStr = "";

    /**
     * The main-looper handler is created here, so all later callback delivery runs on the UI
     * thread whatever thread BLE or network results arrive on.
     */
    public BleProvisioningImpl(Context context) {
        this.mContext = context.getApplicationContext();
        this.mCurrentState = IBleProvisioning.ProvisioningState.IDLE;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void startProvisioning(BleProvisioningConfig config, ProvisioningCallback callback) {
        // The checks below report errors 3001 to 3004 straight to the passed callback, without
        // touching state or storing config and callback, so a rejected call leaves any earlier
        // run's fields unchanged.
        if (config == null) {
            LogUtils.e(TAG, "配网配置为空");
            if (callback != null) {
                callback.onProvisioningFailed(3001, "配网配置为空");
            }
            return;
        }

        if (TextUtils.isEmpty(config.getWifiSsid())) {
            LogUtils.e(TAG, "WiFi名称为空");
            if (callback != null) {
                callback.onProvisioningFailed(3002, "WiFi名称为空");
            }
            return;
        }

        if (TextUtils.isEmpty(config.getWifiPassword())) {
            LogUtils.e(TAG, "WiFi密码为空");
            if (callback != null) {
                callback.onProvisioningFailed(3003, "WiFi密码为空");
            }
            return;
        }

        if (mCurrentBleDevice == null) {
            LogUtils.e(TAG, "蓝牙设备未连接");
            if (callback != null) {
                callback.onProvisioningFailed(3004, "蓝牙设备未连接");
            }
            return;
        }

        // Stored only after every check passes, because sendWifiConfigToDevice and every later
        // callback read these fields rather than parameters.
        this.mConfig = config;
        this.mCallback = callback;
        
        sendWifiConfigToDevice();
    }

    @Override
    public void cancelProvisioning() {
        LogUtils.d(TAG, "取消配网流程");
        // Moving to CANCELLED makes a late onWriteSuccess return early, and stopping the poll
        // makes later query successes return early and stops failures from being retried.
        updateState(ProvisioningState.CANCELLED);
        
        // 停止查询进度
        stopQueryDeviceAccessProgress();
    }

    @Override
    public ProvisioningState getProvisioningState() {
        return mCurrentState;
    }
    
    /**
     * 处理接收到的蓝牙数据
     * @param valuesBytes 接收到的字节数组
     */
    @Override
    public void handleBleData(byte[] valuesBytes) {
        if (valuesBytes == null || valuesBytes.length == 0) {
            return;
        }
        
        // Bytes are turned into a "0x.." hex dump, stripped to bare hex digits, and decoded back
        // to text, so receivedText holds the device's key=value message with carriage returns
        // removed.
        String receiveStr = TypeConversion.bytes20xHexString(valuesBytes);
        receiveStr = receiveStr.replace("0x", "");
        receiveStr = receiveStr.replace(" ","").trim();
        LogUtils.d(TAG, "接收的数据:" + receiveStr);
        
        try {
            String receivedText = TypeConversion.hexString2String(receiveStr);
            receivedText = Pattern.compile("\r").matcher(receivedText).replaceAll("");
            
            // 解析设备信息
            if (receivedText.contains("response=") && receivedText.contains("status_code=") &&
                    receivedText.contains("tutkid=") && receivedText.contains("id2_id=") && receivedText.contains("firmware_solution=")) {
                // A complete device-info message is parsed at once unless it carries end=0 or
                // finish=0, which mark it as a partial chunk to be kept in mReceiveStr.
                if (!receivedText.contains("end=0") && !receivedText.contains("finish=0")) {
                    parseDeviceInfo(receivedText);
                } else {
                    mReceiveStr = mReceiveStr + receivedText;
                    LogUtils.e(TAG, "接收的数据--0:" + mReceiveStr);
                }
            } else if (receivedText.contains("status_code=-1")) {
                mHandler.post(() -> {
                    if (mCallback != null) {
                        mCallback.onProvisioningFailed(3007, "设备没有烧录uuid");
                    }
                });
            } else {
                // 解析网络状态
                if (receivedText.contains("result=0")) {
                    parseNetworkStatus(receivedText);
                } else {
                    // Chunks without result=0 are appended until the accumulated text contains
                    // end=1 or finish=1. The whole buffer is then parsed as device info and
                    // emptied here; chunks stored by the first branch are not emptied at that
                    // point.
                    mReceiveStr = mReceiveStr + receivedText;
                    if (mReceiveStr.contains("end=1")||mReceiveStr.contains("finish=1")) {
                        parseDeviceInfo(mReceiveStr);
                        mReceiveStr = "";
                    }
                }
            }
        } catch (Exception e) {
            // Any decoding or parsing failure is only logged, so a bad notification leaves state
            // unchanged and no callback fires.
            LogUtils.e(TAG, "解析数据异常" + e);
        }
    }

    /**
     * 发送WiFi配置到设备
     */
    private void sendWifiConfigToDevice() {
        // Guards direct use: startProvisioning has already checked both, so this path only reports
        // 3005 if they were cleared in between.
        if (mConfig == null || mCurrentBleDevice == null) {
            LogUtils.e(TAG, "配置或设备为空，无法发送WiFi配置");
            updateState(ProvisioningState.FAILED);
            if (mCallback != null) {
                mCallback.onProvisioningFailed(3005, "配置或设备为空");
            }
            return;
        }

        updateState(ProvisioningState.SENDING_WIFI_CONFIG);
        
        // 构建WiFi配置命令
        String wifiType = TextUtils.isEmpty(mConfig.getWifiType()) ? "1" : mConfig.getWifiType();
        String command = "cmd=1\r" +
                "key=" + mConfig.getWifiPassword() + "\r" +
                "ssid=" + mConfig.getWifiSsid() + "\r" +
                "language=zh_CN\r" +
                "region=CN\r" +
                "type=" + wifiType;
        
        // 日志中不输出WiFi密码
        LogUtils.d(TAG, "发送WiFi配置: " + "cmd=1\rkey=***\rssid=" + mConfig.getWifiSsid()
                + "\rlanguage=zh_CN\rregion=CN\rtype=" + wifiType);
        
        // 限制连接数为1
        BelvirexBleManager.getInstance().setMaxConnectCount(1);
        
        // 发送WiFi配置
        BelvirexBleManager.getInstance().write(
                mCurrentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                command,
                new IBleWriteCallback() {
                    @Override
                    public void onWriteFailure(int code, String msg) {
                        mHandler.post(() -> {
                            LogUtils.e(TAG, "WiFi配置发送失败: " + msg);
                            updateState(ProvisioningState.FAILED);
                            if (mCallback != null) {
                                mCallback.onWifiConfigSendFailed(msg);
                                mCallback.onProvisioningFailed(3006, "WiFi配置发送失败: " + msg);
                            }
                        });
                    }

                    @Override
                    public void onWriteSuccess(int code, int writeState, byte[] writeData) {
                        mHandler.post(() -> {
                            LogUtils.i(TAG, "WiFi配置发送成功");
                            // A cancel that arrives while the write is in flight wins: the state
                            // stays CANCELLED and onWifiConfigSent is not called.
                            if (mCurrentState == ProvisioningState.CANCELLED) {
                                return;
                            }
                            updateState(ProvisioningState.WAITING_DEVICE_RESPONSE);
                            if (mCallback != null) {
                                mCallback.onWifiConfigSent();
                            }
                        });
                    }
                });
    }

    /**
     * 解析设备信息
     */
    private void parseDeviceInfo(String originStr) {
        // Fields are split on "&" and each pair on its first "=" only, so "id2_id=a=b" gives key
        // id2_id and value "a=b". Pairs without "=" and unknown keys are ignored, and repeated
        // keys keep the last value.
        String[] split = originStr.split("&");
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (String pair : split) {
            if (!TextUtils.isEmpty(pair) && pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf("="));
                String value = pair.substring(pair.indexOf("=") + 1);
                switch (key) {
                    case "response":
                        sendBleDeviceBean.setResponse(value);
                        break;
                    case "status_code":
                        sendBleDeviceBean.setStatus_code(value);
                        break;
                    case "ble_keep_on":
                        sendBleDeviceBean.setBle_keep_on(value);
                        break;
                    case "tutkid":
                        sendBleDeviceBean.setTutkid(value);
                        break;
                    case "id2_id":
                        sendBleDeviceBean.setId2_id(value);
                        break;
                    case "firmware_solution":
                        sendBleDeviceBean.setFirmware_solution(value);
                        break;
                    case "pwderr":
                        sendBleDeviceBean.setPwderr(value);
                        break;
                }
            }
        }
        
        mHandler.post(() -> {
            if (sendBleDeviceBean != null) {
                String response = sendBleDeviceBean.getResponse();
                // Only response "1" is acted on: status_code "-1" fails with 3008, "0" reports the
                // info and starts polling, and any other combination is silently dropped.
                if ("1".equals(response)) {
                    String status_code = sendBleDeviceBean.getStatus_code();
                    LogUtils.d(TAG, "response:" + response + "\nstatus_code:" + status_code);
                    
                    if ("-1".equals(status_code)) {
                        if (mCallback != null) {
                            mCallback.onProvisioningFailed(3008, "设备已被绑定");
                        }
                    } else if ("0".equals(status_code)) {
                        // 设备信息获取成功，记录设备信息并开始查询接入进度
                        String tutkid = sendBleDeviceBean.getTutkid();
                        String id2Id = sendBleDeviceBean.getId2_id();
                        
                        if (mCallback != null) {
                            mCallback.onDeviceInfoReceived(sendBleDeviceBean);
                        }
                        
                        updateState(ProvisioningState.QUERYING_PROGRESS);
                        if (mCallback != null) {
                            mCallback.onProgressUpdate("", "正在查询设备认证进度...");
                        }
                        
                        // 开始循环查询接入进度
                        startQueryDeviceAccessProgress(tutkid, id2Id);
                    }
                }
            }
        });
    }

    /**
     * 解析网络状态
     */
    private void parseNetworkStatus(String originStr) {
        // Parsed with the same pair rules as parseDeviceInfo; the bean is always delivered, and
        // fields that were not present in the text are not set on it.
        String[] split = originStr.split("&");
        SendGetNetWorkBean sendGetNetWorkBean = new SendGetNetWorkBean();
        for (String pair : split) {
            if (!TextUtils.isEmpty(pair) && pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf("="));
                String value = pair.substring(pair.indexOf("=") + 1);
                switch (key) {
                    case "result":
                        sendGetNetWorkBean.setResult(value);
                        break;
                    case "networkstate":
                        sendGetNetWorkBean.setNetworkstate(value);
                        break;
                    case "password":
                        sendGetNetWorkBean.setPassword(value);
                        break;
                    case "mqttstatus":
                        sendGetNetWorkBean.setMqttstatus(value);
                        break;
                }
            }
        }
        
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onNetworkStatusReceived(sendGetNetWorkBean);
            }
        });
    }
    
    /**
     * 开始查询设备接入进度
     * @param tutkid 设备识别码
     * @param id2Id 设备ID
     */
    private void startQueryDeviceAccessProgress(String tutkid, String id2Id) {
        // 先停止之前的查询
        stopQueryDeviceAccessProgress();
        
        // Polling is keyed to these copies, so the runnable stops querying as soon as stop clears
        // them or a newer start replaces them.
        this.mCurrentTutkid = tutkid;
        this.mCurrentId2Id = id2Id;
        this.mIsQueryingProgress = true;
        
        if (mQueryProgressHandler == null) {
            mQueryProgressHandler = new Handler(Looper.getMainLooper());
        }
        
        mQueryProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIsQueryingProgress && mCurrentTutkid != null && mCurrentId2Id != null) {
                    queryDeviceAccessProgress(mCurrentTutkid, mCurrentId2Id);
                }
            }
        };
        
        // 立即执行一次查询
        queryDeviceAccessProgress(tutkid, id2Id);
    }
    
    /**
     * 停止查询设备接入进度
     */
    private void stopQueryDeviceAccessProgress() {
        mIsQueryingProgress = false;
        if (mQueryProgressHandler != null && mQueryProgressRunnable != null) {
            // Removes a delayed runnable that has not run yet; a query already sent still calls
            // back, but its guards on mIsQueryingProgress keep it from acting.
            mQueryProgressHandler.removeCallbacks(mQueryProgressRunnable);
        }
        mCurrentTutkid = null;
        mCurrentId2Id = null;
    }
    
    /**
     * 查询设备接入进度
     * @param tutkid 设备识别码
     * @param id2Id 设备ID
     */
    private void queryDeviceAccessProgress(String tutkid, String id2Id) {
        LogUtils.d(TAG, "开始查询设备进度 tutkid " + tutkid + " id2_id " + id2Id);
        
        // The listener runs the result on the main handler and decides whether to poll again;
        // failures and non-zero progress both retry every 2000 ms with no attempt limit.
        PublicService.getDeviceInfoService().queryDeviceAccessProgress(null, tutkid, id2Id, new QueryProgressListener() {
            @Override
            public void onFailure(@NonNull String errorCode, @NonNull String errorMsg) {
                mHandler.post(() -> {
                    LogUtils.e(TAG, "查询设备进度失败: " + errorCode + " - " + errorMsg);
                    if (mCallback != null) {
                        mCallback.onProgressUpdate("", "查询失败: " + errorMsg);
                    }
                    // 查询失败继续重试
                    if (mIsQueryingProgress && mQueryProgressHandler != null && mQueryProgressRunnable != null) {
                        mQueryProgressHandler.postDelayed(mQueryProgressRunnable, 2000);
                    }
                });
            }

            @Override
            public void onSuccess(@NonNull AccessProgress accessProgress) {
                mHandler.post(() -> {
                    String progress = accessProgress.getProgress();
                    LogUtils.d(TAG, "设备进度查询结果: " + progress);
                    // Drops results that arrive after cancel, cleanup or a newer start have
                    // stopped polling.
                    if (!mIsQueryingProgress) {
                        return;
                    }
                    
                    if (PROGRESS_0.equals(progress)) {
                        // 进度为0，可以绑定
                        stopQueryDeviceAccessProgress();
                        updateState(ProvisioningState.BINDING_DEVICE);
                        if (mCallback != null) {
                            mCallback.onProgressUpdate(progress, "全部完成(可以绑定)");
                            mCallback.onDeviceReadyForBinding(tutkid, id2Id);
                        }
                        
                        // 开始绑定设备
                        bindDevice(tutkid, id2Id);
                    } else {
                        // 进度不为0，继续查询
                        String progressMsg = "";
                        if (PROGRESS_1.equals(progress)) {
                            progressMsg = "设备认证未完成";
                        } else if (PROGRESS_2.equals(progress)) {
                            progressMsg = "设备认证完成但未上线";
                        }
                        
                        if (mCallback != null) {
                            mCallback.onProgressUpdate(progress, progressMsg);
                        }
                        
                        // 继续查询（不限制最大次数）
                        if (mIsQueryingProgress && mQueryProgressHandler != null && mQueryProgressRunnable != null) {
                            mQueryProgressHandler.postDelayed(mQueryProgressRunnable, 2000);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * 绑定设备（私有方法，由内部流程调用）
     * @param tutkid 设备识别码
     * @param id2Id 设备ID
     */
    private void bindDevice(String tutkid, String id2Id) {
        // 判断设备类型以确定设备名称
        boolean isLockDevice = isLockDoorDevice();
        // Lock devices get the lock label and others the camera label, each followed by four
        // random characters from getStringRandom, such as "摄像头aZ3k".
        String deviceName = isLockDevice ? "智能门锁" + getStringRandom(4) : "摄像头" + getStringRandom(4);
        
        // 创建设备绑定参数
        DeviceBindParams params = new DeviceBindParams(tutkid, id2Id, "", "0", deviceName);
        
        // 调用设备绑定接口
        PublicService.getDeviceInfoService().bindDevice(null, params, new BingDeviceListener() {
            @Override
            public void onFailure(@NonNull String errorCode, @NonNull String errorMsg) {
                mHandler.post(() -> {
                    LogUtils.e(TAG, "绑定失败: " + errorCode + " - " + errorMsg);
                    updateState(ProvisioningState.FAILED);
                    if (mCallback != null) {
                        mCallback.onDeviceBindFailed(errorCode, errorMsg);
                        mCallback.onProvisioningFailed(3009, "绑定失败: " + errorCode + " - " + errorMsg);
                    }
                });
            }

            @Override
            public void onSuccess(@NonNull BoundInfo boundInfo) {
                mHandler.post(() -> {
                    LogUtils.i(TAG, "绑定成功");
                    // SUCCESS is set before the callbacks, so a listener calling
                    // getProvisioningState inside onProvisioningSuccess already sees it.
                    updateState(ProvisioningState.SUCCESS);
                    if (mCallback != null) {
                        mCallback.onDeviceBindSuccess(boundInfo);
                        mCallback.onProvisioningSuccess();
                    }
                });
            }
        });
    }
    
    /**
     * 判断是否是门锁设备
     * @return true表示是门锁设备
     */
    private boolean isLockDoorDevice() {
        if (TextUtils.isEmpty(mDeviceName)) {
            return false;
        }
        // The check is case-sensitive and needs both prefixes, because "MQAA-1" does not start
        // with "MQA-". "MQA-12" and "MQAA-7" count as locks, while "mqa-12" and a null or empty
        // name do not.
        return mDeviceName.startsWith("MQA-") || mDeviceName.startsWith("MQAA-");
    }
    
    /**
     * 生成随机字符串
     * @param length 长度
     * @return 随机字符串
     */
    private String getStringRandom(int length) {
        String randomText = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a letter or a digit with equal chance. A letter adds 0 to 25 to 65
            // or 97, giving 'A' to 'Z' or 'a' to 'z', and a digit is 0 to 9, so a length of 4
            // yields four characters such as "b7Q2".
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                randomText += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                randomText += String.valueOf(random.nextInt(10));
            }
        }
        return randomText;
    }

    /**
     * 更新状态并通知回调（状态未变化时不通知）
     * @param newState 新状态
     */
    private void updateState(ProvisioningState newState) {
        ProvisioningState oldState = mCurrentState;
        // Repeated requests for the same state, such as a second cancel, produce no log and no
        // onStateChanged call.
        if (oldState == newState) {
            return;
        }
        mCurrentState = newState;
        LogUtils.d(TAG, "配网状态变化: " + oldState + " -> " + newState);
        
        if (mCallback != null) {
            mCallback.onStateChanged(newState);
        }
    }

    /**
     * 设置蓝牙设备实例
     * @param bleDevice 蓝牙设备
     */
    public void setBleDevice(IBleDevice bleDevice) {
        this.mCurrentBleDevice = bleDevice;
    }
    
    /**
     * 设置设备名称（用于判断设备类型）
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }
    
    /**
     * 清理资源
     */
    @Override
    public void cleanup() {
        // Cancelling runs before the callback is cleared, so the listener still receives the
        // CANCELLED state change before it is detached.
        cancelProvisioning();
        this.mCallback = null;
        this.mConfig = null;
        this.mCurrentBleDevice = null;
        // With the name cleared, a later bind treats the device as a non-lock unless setDeviceName
        // is called again.
        this.mDeviceName = null;
    }
}
