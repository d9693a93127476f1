/*
 * Shows the step where the user confirms the camera played its voice prompt, then routes to the
 * next add-device screen. initView reads the intent extras once in onCreate. It sets the title,
 * the next button's selected state and hearOnline, and outside offline mode it starts a Bluetooth
 * scan through BluBase. The checkbox handler toggles hearOnline, which onStartActivity requires.
 * onStartActivity then checks location services and picks a target from scanQrData: wired binding,
 * Bluetooth send, Bluetooth pairing or the Wi-Fi AP flow. Without QR data it goes to
 * SelectCameraApActivity instead. toBleConnectSendWifiActivity looks up the scanned device whose
 * name matches the QR data.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.lan.LanWaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

//提示语音
public class WaitingForVoiceTipsActivity extends BaseActivity{

    private String TAG = WaitingForVoiceTipsActivity.class.getSimpleName();
    public TextView nextStep, titleTv, wifiHintTv2, already_hear_camera_online_tips;
    /**
     * Gate for the next step: true once the user ticks that they heard the online prompt, or
     * preset true in offline mode, and onStartActivity proceeds only when it is set.
     */
    private boolean hearOnline=false;
    /**
     * Holds the "gotoAp" intent extra; the value "gotoAp" marks offline mode, which skips the
     * Bluetooth scan and the same-Wi-Fi reminder dialog.
     */
    private String gotoAP;

    private ScanQrData scanQrData;
    private WifiListBean connectWifiInfo;
    private BluBase bluBase;
    /**
     * Set when the user taps the left (cancel) button of the open-Bluetooth dialog and cleared by
     * the right button; for communication code "2" a set flag makes the next tap of the next-step
     * button fall back to the AP flow instead of asking again.
     */
    public boolean isOpenBleClick = false;

    //打开蓝牙
    private void OpenBle() {
        // Does nothing when Bluetooth is already enabled, so the dialog appears only while it is
        // off.
        if (!bluBase.bleManager.isEnable()) {
            BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(this);
            blePermissionsDialog.showDialog(getString(R.string.str_ble_is_open),
                    getString(R.string.str_ble_add2),
                    getString(R.string.cancel),
                    getString(R.string.str_ble_open));
            blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    isOpenBleClick = true;
                }

                @Override
                public void onRightBtnClick() {
                    isOpenBleClick = false;
                    bluBase.bleManager.openBluetooth(WaitingForVoiceTipsActivity.this, false);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ap_hear_device_voice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不锁屏和关闭屏幕
        // bluBase must be assigned before initView, because initBle dereferences it to replace its
        // manager and start scanning.
        bluBase= BluBase.getInstance();
        // Cleared before initView runs; onResume clears it again whenever
        // hasBlueConnectPermissionNew returns true.
        isnNarbyDevicePermissions=false;

        bindViews();
        initView(getIntent());
        // getColor returns an ARGB int; toHexString writes it without a prefix and substring(2)
        // drops the two alpha digits, e.g. 0xFF1A2B3C gives "ff1a2b3c" and then "1a2b3c" for the
        // font tag.
        String color = Integer.toHexString(getResources().getColor(R.color.mainThemeColor));
        // A failure while building or parsing the HTML is only printed, and the hint keeps its
        // layout text.
        try {
            String hintHtml = "<font color='#3A3A3A'>" + getString(R.string.wifi_hint1) + "</font> "
                    + "<font color='#" + color.substring(2) + "'>" + getString(R.string.wifi_hint2) + "</font> "
                    + "<font color='#3A3A3A'>" + getString(R.string.wifi_hint3) + "</font> ";
            wifiHintTv2.setText(Html.fromHtml(hintHtml));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The same-Wi-Fi reminder is shown only when the main page has no devices yet, and
        // showConfirmNoWallDialog also suppresses it in offline mode.
        List<NewDeviceInfo> deviceList = MainPageHelper.getDeviceListData();
        if (deviceList == null || deviceList.isEmpty()){
            showConfirmNoWallDialog();
        }
    }

    private void bindViews() {
        titleTv = findViewById(R.id.title_tv);
        wifiHintTv2 = findViewById(R.id.wifi_hint_tv2);
        already_hear_camera_online_tips = findViewById(R.id.already_hear_camera_online_tips);
        nextStep = findViewById(R.id.tv_hear_voice_next_step);
        findViewById(R.id.tv_hear_voice_next_step).setOnClickListener(v -> onStartActivity());
        findViewById(R.id.return_back).setOnClickListener(v -> onReturn());
        findViewById(R.id.no_hear_tip_voices).setOnClickListener(v -> noHearVoice());
        already_hear_camera_online_tips.setOnClickListener(v -> hearOnline((TextView) v));
    }

    private void initBle(boolean showDialog) {
        if (!"gotoAp".equals(gotoAP)) {
            // A new BleManagerAdapter replaces the manager BluBase held before the scan starts;
            // OpenBle and onStartActivity later read bluBase.bleManager, so they see this one.
            bluBase.bleManager = new BleManagerAdapter();
            bluBase .showBleDevice(this,true);
            // showDialog is true only for QR codes with communication code "1" or "2"; the no-QR
            // path scans without calling setNoShowBleDialog.
            if(showDialog){
                bluBase.setNoShowBleDialog();
            }
            bluBase.startSearchBtDevice();
        }
    }

    private void initView(Intent intent) {
        gotoAP = intent.getStringExtra("gotoAp");
        connectWifiInfo = (WifiListBean)intent.getSerializableExtra("connect_wifi_info");
        scanQrData = (ScanQrData)intent.getSerializableExtra("scanQrData");
        // Reset first so that every branch below leaves the button state and hearOnline consistent
        // with each other.
        nextStep.setSelected(false);
        hearOnline=false;
        // Offline mode needs no confirmation, so the checkbox is hidden and the next button starts
        // enabled.
        if ("gotoAp".equals(gotoAP)){
            titleTv.setText(getString(R.string.off_line_mode));
            nextStep.setSelected(true);
            already_hear_camera_online_tips.setVisibility(View.GONE);
            hearOnline=true;
        }else {
            titleTv.setText(getString(R.string.wifi_connect));
            already_hear_camera_online_tips.setVisibility(View.VISIBLE);
            hearOnline=false;
            // With QR data, only communication codes "1" and "2" start a scan; wired and other
            // codes only change the title.
            if(scanQrData!=null){
                if(scanQrData.isLan()){//有线
                    titleTv.setText(getString(R.string.add_device_wired));
                }else if(scanQrData.getIndex2_communication().equals("1") || scanQrData.getIndex2_communication().equals("2")){//蓝牙
                    titleTv.setText(getString(R.string.bluetooth_connectivity));
                    initBle(true);
                }else{
                    titleTv.setText(getString(R.string.wifi_connect));
                }
            }else{
                initBle(false);
            }
        }
    }

    //没有开启仅允许摄像头与该APP在同一WiFi下   对话框
    private void showConfirmNoWallDialog() {
        //离线模式不提示
        if (!"gotoAp".equals(gotoAP)) {
            DialogHelper.confirmNoWallDialog(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on each resume, so returning with the permission granted clears the flag that
        // sends code "2" to the AP flow.
        if(hasBlueConnectPermissionNew()){
            isnNarbyDevicePermissions=false;
        }
        // On that one device model with a Chinese locale, any voice playing through MediaPlayUtils
        // is stopped when the page resumes.
        if (EventReportUtils.getModel().equals("RMX3366") && CommonUtil.isZhLanguage()){
            MediaPlayUtils.getInstance().stopPlayVoice();
        }
    }

    /**
     * Toggles the check icon, the next button's selected look and hearOnline together.
     */
    public void hearOnline(TextView view) {
        if (hearOnline) {
            Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            nextStep.setSelected(false);
            hearOnline = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.check_icon);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            nextStep.setSelected(true);
            hearOnline = true;
        }
    }

    //没有听到提示语音
    public void noHearVoice() {
        // The analytics event follows the same wired, Bluetooth ("1" or "2") and Wi-Fi split used
        // for the title, and then the help dialog receives the QR data; without QR data a generic
        // dialog is shown.
        if (scanQrData != null) {
            if (scanQrData.isLan()) {
                MainEventClsLogger.reportEvent("2", "wired_button_no_prompt_click", "wired");
            }else if (scanQrData.getIndex2_communication().equals("1") || scanQrData.getIndex2_communication().equals("2")) {
                MainEventClsLogger.reportEvent("2", "bluetooth_button_no_prompt_click", "bluetooth");
            } else {
                MainEventClsLogger.reportEvent("2", "wifi_button_no_prompt_click", "wifi");
            }
            DialogHelper.noHearTipVoicesDialog(this, scanQrData);
        }else{
            DialogHelper.noVoiceDialog(this);
        }
    }

    //返回
    public void onReturn() {
        finish();
    }

    //进入下一步     SelectCameraAPActivity
    @SuppressLint("MissingPermission")
    public void onStartActivity() {
        // Checks run in order: prompt heard, location services on, then the route chosen by the QR
        // communication code; each failing check shows its prompt and stops.
        if (!hearOnline) {
            ToastUtil.showShort(getString(R.string.heard_config_network_voices_tips));
            return;
        }
        if(!checkGPSIsOpen()) {
            openGPSSettings(getString(R.string.authorize_location_permissions),getString(R.string.str_ble_distribution_network));
            return;
        }
        if(scanQrData!=null){
            // The SSID the phone is currently on, with its 5 GHz flag, is passed on instead of the
            // connect_wifi_info extra.
            WifiUtil wifiUtil = new WifiUtil(this);
            String wifiName = wifiUtil.getCurrentSSID();
            WifiListBean wifiListBean = new WifiListBean(wifiName, CommonUtil.isWifi5G(this));
            if(this.scanQrData.isLan()){//有线
                toLanWaitingForBindingActivity();
            }else if(this.scanQrData.getIndex2_communication().equals("2")){//蓝牙传输
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    if (!isnNarbyDevicePermissions) {
                        if (hasBlueConnectPermission(getString(R.string.str_nearby_description2), getString(R.string.nearby_permissions_not_enabled), getString(R.string.please_open_nearby_device_permissions))) {
                            if(bluBase.bleManager.isEnable()){
                                toBleConnectSendWifiActivity(wifiListBean);
                            }else{
                                if (!isOpenBleClick){
                                    OpenBle();
                                }else{
                                    toApConnectActivity(wifiListBean);
                                }
                            }
                        }
                    }else{
                        toApConnectActivity(wifiListBean);
                    }
                }else{
                        if(bluBase.bleManager.isEnable()){
                            toBleConnectSendWifiActivity(wifiListBean);
                        }else{
                            if (!isOpenBleClick){
                                OpenBle();
                            }else{
                                toApConnectActivity(wifiListBean);
                            }
                        }
                    }

            }else if(this.scanQrData.getIndex2_communication().equals("1")){//蓝牙配网
                    // Code "1" has no AP fallback: while Bluetooth is off it only keeps offering
                    // to turn it on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        if (hasBlueConnectPermission(getString(R.string.str_nearby_description2), getString(R.string.nearby_permissions_not_enabled), getString(R.string.please_open_nearby_device_permissions))) {
                            if(bluBase.bleManager.isEnable()){
                                toBleConnectSendWifiActivity(wifiListBean);
                            }else{
                                OpenBle();
                            }
                        }
                    }else{
                        if(bluBase.bleManager.isEnable()){
                            toBleConnectSendWifiActivity(wifiListBean);
                        }else{
                            OpenBle();
                        }
                    }
            }else if(this.scanQrData.getIndex2_communication().equals("0")){//wifi配网
                // Code "0" goes straight to the AP connection screen; a code outside "0" to "2"
                // makes the tap do nothing.
                toApConnectActivity(wifiListBean);
            }
        }else {
            //判断是否有定位权限
            if (hasLocationPermission(getString(R.string.str_location_description), getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set))) {
                // Without QR data, location permission is required first, since the current SSID
                // is read to decide whether to continue.
                WifiUtil wifiUtil = new WifiUtil(this);
                String wifiName = wifiUtil.getCurrentSSID();
                // Leaves the page when the phone is neither on Wi-Fi nor on an SSID that isBelvirexAp
                // accepts.
                if(!NetworkUtil.isWifiNetwork(WaitingForVoiceTipsActivity.this)
                        && !CommonUtil.isBelvirexAp(wifiName)){
                    ToastUtil.showShort(getString(R.string.phone_not_connect_wifi_please_check));
                    finish();
                }else {
                    Intent intent = new Intent(this, SelectCameraApActivity.class);
                    //手机连接的wifi信息，判断(2.4g,5g,belvirex_ap)
                    intent.putExtra("connect_wifi_info", connectWifiInfo);
                    // In offline mode the flag is forwarded and this page finished, so backing out
                    // of the AP list skips it; otherwise this page stays on the stack.
                    if ("gotoAp".equals(gotoAP)) {
                        intent.putExtra("gotoAp", gotoAP);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showShort(R.string.phone_not_connect_wifi_please_check);
            }
        }
    }

    //传ap信息
    private void toApConnectActivity(WifiListBean wifiListBean){
        //判断是否有定位权限
        if (hasLocationPermission(getString(R.string.str_location_description), getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set))) {
            Intent intent = new Intent(this, ApConnectActivity.class);
            // The AP SSID comes from the QR data, so this method is only reached from the
            // scanQrData branch.
            intent.putExtra("ap_ssid", this.scanQrData.getDeviceWifiName());
            intent.putExtra("scanQrData", scanQrData);
            intent.putExtra("connect_wifi_info", wifiListBean);
            startActivity(intent);
        }
    }

    //传ble，wifi信息
    private void toBleConnectSendWifiActivity(WifiListBean wifiListBean){
        BluetoothDevice  bluetoothDevice = null;
        // Walks the whole list and keeps the last device whose name equals the QR's BLE name; with
        // no match or an empty list, null is put in the intent.
        if(bluBase!=null && bluBase.getBleList().size()>0){
            for(int i=0; i<bluBase.getBleList().size(); i++){
                BLEDevice bleDevice = bluBase.getBleList().get(i);
                if(bleDevice.getBluetoothDevice()!=null){
                    String deviceName = bleDevice.getBluetoothDevice().getName();
                   if(scanQrData!=null && deviceName != null && deviceName.equals(this.scanQrData.getDeviceBleName())){
                       bluetoothDevice = bluBase.getBleList().get(i).getBluetoothDevice();
                   }
                }
            }
        }
        Log.d(TAG,"bluetoothDevice:"+bluetoothDevice);

        Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
        intent.putExtra("ap_ssid", this.scanQrData.getDeviceBleName());
        intent.putExtra("bluetoothDevice", bluetoothDevice);
        intent.putExtra("scanQrData", scanQrData);
        intent.putExtra("connect_wifi_info", wifiListBean);
        startActivity(intent);
    }
    //有线连接等待绑定页面
    private void toLanWaitingForBindingActivity(){
        Intent intent = new Intent(this, LanWaitingForBindingActivity.class);
        intent.putExtra("scanQrData", scanQrData);
        startActivity(intent);
    }

}
