/*
 * Runs a QR scan screen that reads codes from the camera through an HMS ScanKit RemoteView or from
 * a picked gallery image, then sends each result into a device-adding step. Camera results pass
 * the hadCalledChanged guard, and album results are decoded on a worker thread and handed back on
 * the UI thread. Both go to queryDeviceBound, which looks up the device's bind relation and either
 * opens ScanToAddDeviceInterruptActivity or calls handleDecode. handleDecode tries the 1# setup
 * format (getParse), then the 4G format, then QrCodeUtil's general check, and otherwise shows a
 * failure dialog. Branches that keep the screen open pause the scan view and later resume it while
 * clearing hadCalledChanged.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.init.ServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.FourGQrCodeFailDialog;
import com.belvirex.lib_common_ui.dialog.G4ScanCodeFailedDialog;
import com.belvirex.lib_common_ui.dialog.ScanFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.utils.QrCodeUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.QueryDeviceOnlineStatusPresenter;
import com.belvirex.qiaoanzhilian.ali.view.QueryDeviceOnlineStatusPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ScanToAddDeviceInterruptActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelation;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOnlineStatusResponse;
import com.raldatro.lib_qrcode.utils.BeepManager;
import com.raldatro.lib_qrcode.utils.InactivityTimer;
import com.tutk.IOTC.IOTCAPIs;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also acts as the presenter callback target: getParse starts an online-status query, and
 * queryDeviceOnlineStatusSuccess stores the answer in scanQrData.
 */
public final class QrCodeCaptureActivity extends BaseActivity implements QueryDeviceOnlineStatusPresenter {
    private final String TAG = QrCodeCaptureActivity.class.getSimpleName();
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    public FrameLayout scanHolder;
    public TextView tv_scan_qrcode;
    public AppCompatTextView tv_device_qr_code_lost;

    public ImageView iv_scan_qrcode;
    public ImageView iv_open_light;

    public TextView tx_open_light;

    public AppCompatTextView mTvBroadband;
    public TextView resetTv;
    /**
     * Read from the IsOnlyScan extra in initLayout. When true, handleDecode returns the raw text
     * as the activity result and the reverse-scan entries are hidden.
     */
    private boolean isOnlyScan = false; //是否仅扫描
    /**
     * Read from the isScanWifiCord extra. When true, a missing network neither stops handleDecode
     * at its first check nor shows tv_no_net on resume.
     */
    private boolean isScanWifiCord = false; //是否扫描wifi二维码

    public TextView tv_no_net;
    /**
     * Kept so that handleDecode opens a new failure dialog only when none is currently showing.
     */
    private ScanFailDialog mScanFailDialog = null;
    /**
     * Set once a camera result is accepted so that later frames are ignored. It is cleared in
     * onResume, by the delayed no-network task, by the dialog callbacks and when handling in
     * queryDeviceBound throws.
     */
    public boolean hadCalledChanged = false;


    public QueryDeviceOnlineStatusPresenterImpl queryDeviceOnlineStatusPresenter;
    /**
     * Filled by getParse with names built from a 1# code and by queryDeviceOnlineStatusSuccess
     * with the LAN flag. The delayed navigation in handleDecode reads it.
     */
    public ScanQrData scanQrData;

    private RemoteView mRemoteView;
    private ImageView scanLine;


    /**
     * Shown when the scan view reports one of two start error codes. Confirming and cancelling
     * both finish the activity, so the screen closes however the dialog is left.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeCaptureActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(R.string.prompt_open_camera_permission);
        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        finish();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        builder.show();
    }


    /**
     * Splits the text on '&'. A code with fewer than two parts yields an empty ID and an empty
     * password. For an ALILV code the ID is part 2 with six zeros appended and the password is
     * empty, e.g. ALILV&pk&dev gives dev000000. Otherwise parts 0 and 1, with all whitespace
     * removed and passed through CommonUtil.specialUnicode, become the ID and the password. Unlike
     * queryDeviceBound, this keeps a leading 1#.
     */
    @NonNull

    private static UidAnPwdParseResult getParseUidAnPwdResult(String ResultStrng) {
        String[] qrCodeInfo = ResultStrng.split("&");
        String deviceId = "";
        String devicePassword = "";
        boolean is_ali_ipc = false;
        if (qrCodeInfo.length >= 2) {
            if ("ALILV".equalsIgnoreCase(qrCodeInfo[0])) {
                is_ali_ipc = true;
                devicePassword = "";
                deviceId = qrCodeInfo[2];
            } else {
                deviceId = CommonUtil.specialUnicode(qrCodeInfo[0].replaceAll("\\s", "").trim());
                devicePassword = CommonUtil.specialUnicode(qrCodeInfo[1].replaceAll("\\s", "").trim());
                is_ali_ipc = false;
            }
        }
        if (is_ali_ipc) {
            deviceId = deviceId + "000000";
        }
        return new UidAnPwdParseResult(deviceId, devicePassword);
    }

    /**
     * Binds the views, wires the light and album buttons and reads the mode extras. It must run
     * before initScanKit, which adds the scan view into scanHolder.
     */
    private void initLayout() {
        scanHolder = (FrameLayout) findViewById(R.id.capture_holder);
        iv_scan_qrcode = (ImageView) findViewById(R.id.iv_scan_qrcode);
        tv_scan_qrcode = (TextView) findViewById(R.id.tv_scan_qrcode);
        iv_open_light = (ImageView) findViewById(R.id.iv_open_light);
        tx_open_light = (TextView) findViewById(R.id.tx_open_light);
        mTvBroadband = (AppCompatTextView) findViewById(R.id.tv_broadband);
        resetTv = findViewById(R.id.revert_scan);
        tv_no_net = findViewById(R.id.tv_no_net);
        tv_device_qr_code_lost = findViewById(R.id.tv_device_qr_code_lost);

        //打开闪光灯
        findViewById(R.id.iv_open_light).setOnClickListener(v -> openLight());
        findViewById(R.id.tx_open_light).setOnClickListener(v -> openLight());
        //打开本地相册
        findViewById(R.id.iv_album_select).setOnClickListener(v -> alumSelect());
        findViewById(R.id.tx_album_select).setOnClickListener(v -> alumSelect());
        isOnlyScan = getIntent().getBooleanExtra("IsOnlyScan", false);
        isScanWifiCord = getIntent().getBooleanExtra("isScanWifiCord", false);

        // Only-scan callers just want text back, so the reverse-scan button and the lost-code link
        // are hidden.
        if (isOnlyScan) {
            resetTv.setVisibility(View.GONE);
            tv_device_qr_code_lost.setVisibility(View.GONE);
        }
        scanLine = findViewById(R.id.capture_scan_line);
    }

    /**
     * Builds the scan view with a square bounding box that is centred horizontally and raised from
     * the vertical centre by the dp_100 offset.
     */
    private void initScanKit(Bundle savedInstanceState) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int scanFrameSize = getResources().getDimensionPixelSize(R.dimen.dp_224);
        int topOffset = getResources().getDimensionPixelSize(R.dimen.dp_100);
        Rect rect = new Rect();
        // Example: a width of 1080 px and a 672 px frame give left 540 - 336 = 204 and right 876.
        // Top and bottom are centred the same way, then both are shifted up by topOffset.
        rect.left = screenWidth / 2 - scanFrameSize / 2;
        rect.right = screenWidth / 2 + scanFrameSize / 2;
        rect.top = screenHeight / 2 - scanFrameSize / 2 - topOffset;
        rect.bottom = screenHeight / 2 + scanFrameSize / 2 - topOffset;
        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
        // Set the callback for scanning result.
        mRemoteView.setOnResultCallback(result -> {
            //check result.
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                String resultStr = result[0].getOriginalValue();
                LogUtils.d(TAG, "111111111111扫码结果：" + resultStr);
                // The callback fires for repeated frames, and this flag lets only the first one
                // through until something clears it.
                if (!hadCalledChanged) {
                    hadCalledChanged = true;
                    queryDeviceBound(resultStr, 1);
                }

            }
        });
        // Subscribe to the error code returned when the view is started.
        mRemoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int errorCode) {
                // Either of these codes means the camera view cannot run, so the user is told to
                // grant camera permission and the screen closes.
                if (errorCode == -1000 || errorCode == 1) {
                    displayFrameworkBugMessageAndExit();
                }
            }
        });
        // Load the customized view to the activity.
        ServiceFactory.getScanService().bindRemoteView(QrCodeCaptureActivity.this, mRemoteView, savedInstanceState, null, null);
        // Add the customized view to the page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view fills the holder. The bounding box set earlier marks the scan area inside it.
        scanHolder.addView(mRemoteView, params);


    }


    /**
     * ALILV codes count as 4G only with at least three parts. Other codes count when their
     * whitespace-stripped first part passes DeviceUtil.isBelvirexUid. An empty string or one without
     * '&' is never 4G.
     */
    private boolean is4GQrCode(String ResultStrng) {

        // The ID part gets the same whitespace removal and specialUnicode pass as in
        // getParseUidAnPwdResult before the UID check.
        String deviceId = "";
        if (!TextUtils.isEmpty(ResultStrng)) {
            Log.i(TAG, "qrCodeStr = " + ResultStrng);
            String[] qrCodeInfo = ResultStrng.split("&");
            if (qrCodeInfo.length >= 2) {
                if ("ALILV".equalsIgnoreCase(qrCodeInfo[0])) {
                    if (qrCodeInfo.length >= 3) {
                        return true;
                    }
                } else {
                    deviceId = CommonUtil.specialUnicode(qrCodeInfo[0].replaceAll("\\s", "").trim());
                    boolean result = DeviceUtil.isBelvirexUid(deviceId);
                    if (result) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when the text is longer than two characters and starts with G4. handleDecode
     * checks it only for codes that already passed QrCodeUtil.isCorrectlyQrCode.
     */
    private boolean isSnQrCode(String ResultStrng) {
        if (!TextUtils.isEmpty(ResultStrng) && ResultStrng.length() > 2) {
            Log.i(TAG, "qrCodeStr = " + ResultStrng);
            String sub = ResultStrng.substring(0, 2);
            Log.i(TAG, "sub:" + sub);
            if (!TextUtils.isEmpty(sub) && sub.equals("G4")) {
                return true;
            }
        }
        return false;
    }

    private void openLocalImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intent, getString(R.string.choose_qr_code_pictrue));
        // Request code 1 is the value onActivityResult checks before decoding the chosen image.
        startActivityForResult(wrapperIntent, 1);
    }

    /**
     * Derives the device ID like getParseUidAnPwdResult but also strips a leading 1#, e.g.
     * 1#ABC&J1x3&M1&AABB gives ABC. An ALILV code with only two parts gives just the six zeros.
     * subscript is 1 for camera results and 2 for album results, and it is passed on to
     * handleDecode.
     */
    private void queryDeviceBound(final String rawResult, final int subscript) {
        // Resolved from this activity's ViewModelProvider, so repeated calls get the same view
        // model.
        final CloudViewModel deviceBindViewModule = new ViewModelProvider(this).get(CloudViewModel.class);
        String deviceId = "";
        boolean is_ali_device = false; //ali标记
        final String[] splitStr = rawResult.split("&");
        if (splitStr.length >= 2) {
            if ("ALILV".equalsIgnoreCase(splitStr[0])) {
                is_ali_device = true;
                deviceId = splitStr.length > 2 ? splitStr[2] : "";
            } else {
                deviceId = CommonUtil.specialUnicode(splitStr[0].replaceAll("\\s", "").trim());
                if (deviceId.length() > 2 && deviceId.startsWith("1#")) {
                    deviceId = deviceId.substring(2);
                }
                is_ali_device = false;
            }
        }
        if (is_ali_device) {
            deviceId = deviceId + "000000";
        }
        final boolean finalIs_ali_device = is_ali_device;
        LogUtils.d(TAG, "扫码结果：" + rawResult + " , deviceId = " + deviceId);
        // Observed with this activity as the lifecycle owner, so the callback runs on the main
        // thread while the activity is started.
        deviceBindViewModule.getDeviceBindRelation(deviceId).observe(this, new Observer<DeviceBindRelation>() {
            @Override
            public void onChanged(DeviceBindRelation bindResponseEntity) {
                try {
                    if (bindResponseEntity == null) {
                        handleDecode(rawResult, subscript, null);
                    } else if ("owner".equals(bindResponseEntity.getBindType())
                            || "share".equals(bindResponseEntity.getBindType())
                            || "other".equals(bindResponseEntity.getBindType())) {
                        // A bind type of owner, share or other ends the add flow here, and the
                        // interrupt screen shows the relation. For ALILV codes, part 1 is attached
                        // as the product key.
                        Intent intent = new Intent(QrCodeCaptureActivity.this, ScanToAddDeviceInterruptActivity.class);
                        if (finalIs_ali_device) {
                            bindResponseEntity.setAli(true);
                            bindResponseEntity.setAliProDuctKey(splitStr[1]);
                        }
                        intent.putExtra("DeviceBindRelation", bindResponseEntity);
                        startActivity(intent);
                        finish();
                    } else {
                        //非绑定、共享、授权，正常进行添加设备流程
                        handleDecode(rawResult, subscript, bindResponseEntity);
                    }
                } catch (Exception e) {
                    // Any failure while handling the relation shows the unrecognized-code toast
                    // and clears the guard, so the next camera result is processed.
                    LogUtils.e(e.toString());
                    ToastUtil.showShort(R.string.unrecognized_qr_code);
                    hadCalledChanged = false;
                }
            }
        });
    }

    private void showNoQrCodeToast() {
        // Posts to the UI thread because it is called from the album-decoding worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.unrecognized_qr_code);
            }
        });
    }

    /**
     * For solution "BELVIREX" the auth key is the first 8 characters of the password, so the password
     * must have at least 8 characters or substring throws. ALILV devices wake through IPCManager.
     * Any other solution does nothing.
     */
    private void wakeUp(final String deviceId, final String devicePassword, final String region, final String solution) {
        if ("BELVIREX".equalsIgnoreCase(solution)) {
            MYCamera myCamera = new MYCamera();
            myCamera.setDeviceId(deviceId);
            myCamera.setDevicePassword(devicePassword);
            String authKey = devicePassword.substring(0, 8);
            myCamera.setMAuthKey(authKey);
            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
            myCamera.TK_connect(deviceId, "admin", devicePassword, authKey, CommonUtil.getTutkRegion(region));
        } else if ("ALILV".equalsIgnoreCase(solution)) {
            IPCManager.getInstance().getDevice(deviceId).wakeUp();
        }
    }

    /**
     * 打开本地相册
     */
    public void alumSelect() {
        MainEventClsLogger.reportEvent("2", "scan_codes_button_photo", "scan_codes");
        boolean hasPermission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0);
        // The picker opens only when the permission check returns true.
        if (hasPermission) {
            openLocalImage();
        }
    }

    /**
     * Accepts only text that is longer than two characters, starts with 1# and has at least four
     * '&'-separated parts. It starts an online-status query for the ID and fills a new scanQrData.
     * Example: 1#ABC&J1x3&M1&AABB gives ID ABC, type J, band 1 (prefix A), communication x and
     * function 3, so the Wi-Fi name is JAA-M1AABB and the Bluetooth name is BQAA-M1(AABB).
     */
    public boolean getParse(String ResultStrng) {
        if (!TextUtils.isEmpty(ResultStrng) && ResultStrng.length() > 2) {
            Log.i(TAG, "getParse--qrCodeStr = " + ResultStrng);
            String sub = ResultStrng.substring(0, 2);
            Log.i(TAG, "getParse--sub:" + sub);
            if (!TextUtils.isEmpty(sub) && sub.equals("1#")) {
                String[] qrCodeInfo = ResultStrng.split("&");
                if (qrCodeInfo.length < 4) {
                    return false;
                }
                String index0 = qrCodeInfo[0].replaceAll("\\s", "").trim();
                // Drops the 1# prefix from the whitespace-stripped first part.
                String deviceid = index0.substring(2, index0.length());
                Log.i(TAG, "getParse--deviceid:" + deviceid);
                queryDeviceOnlineStatusPresenter.queryDeviceOnlineStatus(deviceid);
                scanQrData = new ScanQrData();
                String index2 = qrCodeInfo[1];
                String index3_mode = qrCodeInfo[2];
                String index4_mac = qrCodeInfo[3];
                Log.i(TAG, "getParse--index2:" + index2 + "  getParse--index3_mode:" + index3_mode + "  index4_mac:" + index4_mac);
                // An empty second part returns false even though the online-status query has
                // already been started.
                if (!TextUtils.isEmpty(index2)) {
                    // The second part needs at least three characters, because characters 0 to 2
                    // are read without a length check. A fourth character is optional, and
                    // function defaults to empty without it.
                    String index2_type = qrCodeInfo[1].substring(0, 1);
                    String index2_frequency_band = qrCodeInfo[1].substring(1, 2);
                    String index2_communication = qrCodeInfo[1].substring(2, 3);
                    String index2_function = "";
                    if (index2.length() >= 4) {
                        index2_function = qrCodeInfo[1].substring(3, 4);
                    }
                    Log.i(TAG, "index2_type:" + index2_type + "  index2_frequency_band:" + index2_frequency_band
                            + "  index2_communication:" + index2_communication + "  index2_function:" + index2_function);
                    String deviceWifiName = "";
                    String deviceBleName = "";
                    String start = "";
                    // Band 1 adds an A after the name prefix. Band 0 or any other value adds
                    // nothing.
                    if (index2_frequency_band.equals("0")) {
                        start = "";
                    } else if (index2_frequency_band.equals("1")) {
                        start = "A";
                    }
                    // Only type J gets a Wi-Fi name. J also gets a BQA Bluetooth name below.
                    if (index2_type.equals("J")) {
                        deviceWifiName = "JA" + start + "-" + index3_mode + index4_mac;
                    }

                    if (index2_type.equals("B") || index2_type.equals("J")) {
                        // Functions 2, 3 and 7 put the mode before the MAC, which goes in
                        // parentheses. Other values use the MAC alone. Types other than B, J, M
                        // and D leave the Bluetooth name empty.
                        if (index2_function.equals("2") || index2_function.equals("3") || index2_function.equals("7")) {
                            deviceBleName = "BQA" + start + "-" + index3_mode + "(" + index4_mac + ")";
                        } else {
                            deviceBleName = "BQA" + start + "-" + index4_mac;
                        }
                    } else if (index2_type.equals("M")) {
                        if (index2_function.equals("2") || index2_function.equals("3") || index2_function.equals("7")) {
                            deviceBleName = "MQA" + start + "-" + index3_mode + "(" + index4_mac + ")";
                        } else {
                            deviceBleName = "MQA" + start + "-" + index4_mac;
                        }
                    } else if (index2_type.equals("D")) {
                        if (index2_function.equals("2") || index2_function.equals("3") || index2_function.equals("7")) {
                            deviceBleName = "DQA" + start + "-" + index3_mode + "(" + index4_mac + ")";
                        } else {
                            deviceBleName = "DQA" + start + "-" + index4_mac;
                        }
                    }
                    Log.i(TAG, "deviceWifiName:" + deviceWifiName + "  deviceBleName:" + deviceBleName);
                    scanQrData.setDeviceWifiName(deviceWifiName);
                    scanQrData.setDeviceBleName(deviceBleName);
                    scanQrData.setDeviceId(deviceid);
                    scanQrData.setIndex2_communication(index2_communication);
                    scanQrData.setIndex2_function(index2_function);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the text in this order: network, only-scan mode, the 1# setup format, the 4G format,
     * other codes QrCodeUtil accepts (turning G4 serial codes away), and finally the failure case.
     * bindResponseEntity is null when the lookup returned nothing.
     */
    public void handleDecode(final String ResultStrng, final int subscript, DeviceBindRelation bindResponseEntity) {
        Log.i(TAG, "rawResult:" + ResultStrng + "  subscript:" + subscript);
        // With no network and outside Wi-Fi-code mode, the result is dropped and the warning is
        // shown. A set guard stays set, so further camera results wait for onResume to clear it.
        if (!NetworkUtil.isAvailable()&&!isScanWifiCord) {
            tv_no_net.setVisibility(View.VISIBLE);
            return;
        } else
            tv_no_net.setVisibility(View.GONE);
        //扫码wifi
        if (isOnlyScan) {
            // Only-scan mode skips all format checks and hands the raw text back.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", ResultStrng);
            // 设置结果，并进行传送
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }


        // This point is reached without a network only in Wi-Fi-code mode, since the first check
        // returns otherwise. The banner shows for three seconds, then the guard is cleared and
        // scanning resumes.
        if (!NetworkUtil.isAvailable()) {
            mRemoteView.resumeContinuouslyScan();
            mTvBroadband.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();//3秒后隐藏提示并恢复扫描
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTvBroadband != null) {
                        mTvBroadband.setVisibility(View.GONE);
                        hadCalledChanged = false;
                        mRemoteView.onResume();
                    }
                }
            }, 3 * 1000);
            mRemoteView.onPause();
            return;
        }
        // For a 1# setup code, navigation waits one second. isLan is read when the task runs, so
        // it reflects whatever queryDeviceOnlineStatusSuccess has stored by then.
        if (getParse(ResultStrng)) {
            mRemoteView.resumeContinuouslyScan();
            final Handler handler = new Handler();//1秒后跳转配网页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A LAN-connected device goes to the wired setup screen. Otherwise, including
                    // when scanQrData is null, the voice-tips screen opens.
                    if (scanQrData != null && scanQrData.isLan()) {
                        Intent intent = new Intent(QrCodeCaptureActivity.this, WiredPrepareActivity.class);
                        intent.putExtra("scanQrData", scanQrData);
                        startActivity(intent);
                    } else if (scanQrData != null) {
                        Intent intent = new Intent(QrCodeCaptureActivity.this, WaitingForVoiceTipsActivity.class);
                        intent.putExtra("scanQrData", scanQrData);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QrCodeCaptureActivity.this, WaitingForVoiceTipsActivity.class);
                        intent.putExtra("scanQrData", scanQrData);
                        startActivity(intent);
                    }
                    finish();
                    Log.d(TAG, "跳转到配网第一步");

                }
            }, 1 * 1000);
            mRemoteView.onPause();
        } else if (is4GQrCode(ResultStrng)) {
            // The parsed ID and password are used only to wake a device whose relation has
            // lowPower 1, together with the relation's region and solution. Without a relation, no
            // wake-up is tried.
            UidAnPwdParseResult parseUidAnPwdResult = getParseUidAnPwdResult(ResultStrng);
            //若是四G低功耗设备，唤醒设备
            if (bindResponseEntity != null && bindResponseEntity.getLowPower() != null) {
                int lowPower = bindResponseEntity.getLowPower();
                if (lowPower == 1)
                    wakeUp(parseUidAnPwdResult.deviceId, parseUidAnPwdResult.devicePassword, bindResponseEntity.getRegion(), bindResponseEntity.getSolution());
            }
            // Resets the inactivity countdown and gives beep and vibration feedback before the
            // result is returned.
            inactivityTimer.onActivity();
            beepManager.playBeepSoundAndVibrate();
            // Only camera scans (subscript 1) are saved to preferences. Album results are returned
            // without being stored.
            if (subscript == 1) {
                SharedPrefsManager.putString("ResultQrCode", ResultStrng);
            }
            //返回扫码结果
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", ResultStrng);
            // 设置结果，并进行传送
            setResult(RESULT_OK, resultIntent);
            // As in only-scan mode, a 4G code goes back to the caller as the result text.
            finish();
        } else if (QrCodeUtil.isCorrectlyQrCode(ResultStrng)) {
            // A G4 code is a serial code, not an add code. A dialog asks for the add code, and
            // scanning resumes only when that dialog is cancelled.
            if (isSnQrCode(ResultStrng)) {
                mRemoteView.resumeContinuouslyScan();
                Log.i(TAG, "弹窗提示用户扫描添加码");
                //弹窗提示 请扫描添加码

                G4ScanCodeFailedDialog dlg = new G4ScanCodeFailedDialog(this);
                dlg.setCancelable(false);
                dlg.setListener(new G4ScanCodeFailedDialog.OnClickListener() {
                    @Override
                    public void onClickCanel() {
                        hadCalledChanged = false;
                        mRemoteView.onResume();
                    }
                });

                //判断弹框是否显示
                if (!dlg.isShowing()) {
                    dlg.show();
                }

                mRemoteView.onPause();


            } else {
                Log.i(TAG, "认为-是乔安WiFi设备");
                mRemoteView.resumeContinuouslyScan();
                // Any other accepted code is treated as a Wi-Fi device and opens the voice-tips
                // screen with empty Wi-Fi text.
                toWaitingForVoiceTipsActivity("");
                finish();
            }

        } else {
            Log.i(TAG, "认为--错误的二维码");
            mRemoteView.resumeContinuouslyScan();
            // When the platform package constant equals this package name, an extra
            // unattended-device dialog is shown, and it resumes the scan view when closed.
            if (Objects.equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD, "com.belvirex.taisiwei")) {
                FourGQrCodeFailDialog dlg = new FourGQrCodeFailDialog(this, () -> mRemoteView.onResume());
                dlg.showUnattendedDialog(QrCodeCaptureActivity.this);
            }

            //判断弹框是否显示
            if (mScanFailDialog == null || !mScanFailDialog.isShowing()) {
                // Its know button clears the guard and resumes scanning. Its other-methods button
                // closes the screen.
                mScanFailDialog = DialogHelper.showScanFailDialog(this, new ScanFailDialog.KnowListener() {
                    @Override
                    public void clickKnow() {
                        hadCalledChanged = false; // the next code is taken (the screen is not resumed under a dialog)
                        mRemoteView.onResume();
                        MainEventClsLogger.reportEvent("2", "scan_codes_button_scan_failed_close", "scan_codes");
                    }

                    @Override
                    public void clickOtherMethods() {
                        finish();
                        MainEventClsLogger.reportEvent("2", "scan_codes_button_other_methods_click", "scan_codes");
                    }
                });
            }
            mRemoteView.onPause();
        }
    }


    /**
     * Handles only a successful pick for request code 1. A null intent shows the unrecognized-code
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                ToastUtil.showShort(R.string.unrecognized_qr_code);
                return;
            }
            // Loading and decoding the bitmap run on a new thread. The result moves back to the UI
            // thread because queryDeviceBound observes LiveData, which must happen on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Photo-mode options are used for this still image. Any exception from
                        // loading or decoding ends in the unrecognized-code toast.
                        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(QrCodeCaptureActivity.this, MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()), new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                        //结果有值
                        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                            final String resultStr = hmsScans[0].getOriginalValue();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d(TAG, "22222222222222222扫码结果：" + resultStr);
                                    queryDeviceBound(resultStr, 2);
                                }
                            });
                        } else {
                            showNoQrCodeToast();
                        }
                    } catch (Exception e) {
                        showNoQrCodeToast();
                    }
                }
            }).start();
        }
    }

    /**
     * Creates the presenter, views, timer and beep manager before initScanKit, since the scan
     * callbacks and handleDecode use all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        queryDeviceOnlineStatusPresenter = new QueryDeviceOnlineStatusPresenterImpl(this);
        initLayout();
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);



        //扫描线动画
        Animation scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // The line slides from the top to 90% of the parent's height over 4.5 s. A repeat count of
        // -1 repeats it without end, restarting from the top each time.
        scanAnimation.setDuration(4500);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(Animation.RESTART);

        scanLine.startAnimation(scanAnimation);

        //返回
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Starts reverse scanning through Router with a WifiBean that holds fixed literal strings,
        // plus true. The lost-code link below does the same and also reports an event.
        findViewById(R.id.revert_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //逆向扫码
                WifiBean wifiResultData = new WifiBean();
                wifiResultData.setSsid("phoneWiFiSsid");
                wifiResultData.setPwd("wifiPwd");
                wifiResultData.setMac("wifiMac");
                Router.toAddByQrCodeActivity(QrCodeCaptureActivity.this, wifiResultData, true);
            }
        });


        //设备二维码丢失
        String text = getString(R.string.device_qr_code_lost);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        // The reverse-scan string must occur inside the lost-code text, since indexOf returns -1
        // otherwise and the span range starts before the text.
        int start = text.indexOf(getString(R.string.reverse_scan_code));
        int end = start + getString(R.string.reverse_scan_code).length();

        spanStr.setSpan(new ForegroundColorSpan(0xFFFFFFFF),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //逆向扫码
                WifiBean wifiResultData = new WifiBean();
                wifiResultData.setSsid("phoneWiFiSsid");
                wifiResultData.setPwd("wifiPwd");
                wifiResultData.setMac("wifiMac");
                Router.toAddByQrCodeActivity(QrCodeCaptureActivity.this, wifiResultData, true);
                MainEventClsLogger.reportEvent("2", "scan_codes_button_reverse", "scan_codes");
            }

            // Draws the link white with no underline instead of the default link style.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                ds.setUnderlineText(false);
            }
        }
                , start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppCompatTextView view = findViewById(R.id.tv_device_qr_code_lost);
        view.setText(spanStr);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());

        if (isOnlyScan) {
            tv_scan_qrcode.setText(getResources().getString(R.string.scan_hint2));
        } else {
            tv_scan_qrcode.setText(getResources().getString(R.string.scan_hint1));
        }
        initScanKit(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Shuts the inactivity timer down before the base class tears the activity down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        inactivityTimer.onPause();
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_capture_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        inactivityTimer.onResume();
        // Clearing the guard here lets the first camera result after returning to this screen be
        // handled.
        hadCalledChanged = false;
        if (!NetworkUtil.isAvailable()&&!isScanWifiCord) {
            tv_no_net.setVisibility(View.VISIBLE);
        } else
            tv_no_net.setVisibility(View.GONE);
    }


    /**
     * Failure and error leave scanQrData unchanged, so the LAN flag keeps its previous value.
     */
    @Override
    public void queryDeviceOnlineStatusFailed() {

    }

    @Override
    public void queryDeviceOnlineStatusError(String e) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Matches the trimmed text against one pattern: 2 to 4 letters or digits, an optional '*', up
     * to 4 more, a digit, a letter a to l, two digits, four digits, then 2 to 7 digits. Example:
     * AB1c02123456 matches. Empty or null text gives false.
     */
    public boolean isBelvirexQrCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            code = code.trim();
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{2,4}(?:\\*)?[a-zA-Z0-9]{0,4}[0-9][a-lA-L][0-9]{2}\\d{4}\\d{2,7}$");
            Matcher matcher = pattern.matcher(code);
            return matcher.matches();
        }

        return false;
    }

    /**
     * True only when the app check passes and the trimmed text is exactly 20 uppercase letters or
     * digits.
     */
    public boolean isLenovoSNCode(String code) {
        if (CommonManager.isLenovoApp() && !TextUtils.isEmpty(code)) {
            code = code.trim();
            Pattern pattern = Pattern.compile("^[A-Z0-9]{20}$");
            Matcher matcher = pattern.matcher(code);
            return matcher.matches();
        }

        return false;
    }


    public boolean isTCLSNCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            code = code.trim();
            // Like isBelvirexQrCode, but the two digits after the a-l letter must be 01 to 31, any
            // number of digits may follow the fixed four, and one optional uppercase letter may
            // end the code.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{1,5}\\*?[0-9][a-lA-L](0[1-9]|[12][0-9]|3[01])\\d{4}\\d+[A-Z]?$");
            Matcher matcher = pattern.matcher(code);
            return matcher.matches();
        }

        return false;
    }

    /**
     * Both branches call switchLight. The label and selected state are set to match the light
     * after it flips: when getLightStatus is true they show the turn-on label, otherwise the close
     * label. The text colour changes only when CommonManager.isHaoWang is true for this package.
     */
    public void openLight() {
        MainEventClsLogger.reportEvent("2", "scan_codes_button_light", "scan_codes");
        if (mRemoteView.getLightStatus()) {
            if (CommonManager.isHaoWang(getPackageName())) {
                tx_open_light.setTextColor(Color.parseColor("#ffffff"));
            }
            tx_open_light.setText(R.string.turn_on_light);
            iv_open_light.setSelected(false);
            tx_open_light.setSelected(false);
            mRemoteView.switchLight();
        } else {
            if (CommonManager.isHaoWang(getPackageName())) {
                tx_open_light.setTextColor(Color.parseColor("#0099ff"));
            }
            tx_open_light.setText(R.string.close_light);
            iv_open_light.setSelected(true);
            tx_open_light.setSelected(true);
            mRemoteView.switchLight();
        }
    }

    @Override
    public void queryDeviceOnlineStatusSuccess(QueryDeviceOnlineStatusResponse queryDeviceOnlineStatusResponse) {
        // Creates scanQrData if getParse has not already done so, so the LAN flag is never written
        // to a null object.
        if (scanQrData == null)
            scanQrData = new ScanQrData();
        Log.d(TAG, "设备是否在线");
        scanQrData.setLan(queryDeviceOnlineStatusResponse.isOnlineStatus());
    }

    /**
     * A null ID or password becomes an empty string, so callers such as wakeUp never receive null.
     */
    public static class UidAnPwdParseResult {
        public final String deviceId;
        public final String devicePassword;

        public UidAnPwdParseResult(String deviceId, String devicePassword) {
            this.deviceId = deviceId == null ? "" : deviceId;
            this.devicePassword = devicePassword == null ? "" : devicePassword;
        }
    }

    /**
     * Wraps the given text and the CommonUtil.isWifi5G result into a WifiListBean for the
     * voice-tips screen. It does not finish this activity, so callers do that themselves.
     */
    public void toWaitingForVoiceTipsActivity(String result) {


        WifiListBean connect_wifi_info = new WifiListBean(result, CommonUtil.isWifi5G(this));
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", connect_wifi_info);
        startActivity(intent);
    }
}
