/*
 * Shows the Wi-Fi networks a camera device reports and lets the user move the device onto another
 * network. The request and reply path works like this: onCreate checks location permission, then
 * asks SettingHelp for the list, and getWifiListResponse filters the reply into the shared list
 * field behind WifiListAdapter. Tapping a row opens a password dialog, and a successful set reply
 * opens a tip dialog that returns to the main device list. Ali-platform devices can also deliver
 * list and set results through iMobileMsgListener, registered only between onResume and onPause.
 * P2P camera replies arrive as binary data through iRegisterIOTCListener and mHandler, which fill
 * m_wifiList and drive the SWifiAp dialog and setWiFi.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.setting.bean.wifiSetting.SetWifiResp;
import com.belvirex.androidmysdk.setting.bean.wifiSetting.WifiListBean;
import com.belvirex.androidmysdk.setting.bean.wifiSetting.WifiListResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.base.BasicViewHolder;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.AliWifiSetBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class NewWifiListActivity extends BelvirexBaseActivity {
    private static final String TAG = "NewWifiListActivity";
    public TextView titleTv;

    public ListView listView;
    public TextView notWifiPromptTv;

    /**
     * True while the dialog's password field shows plain text. Each dialog resets it to false when
     * it opens, because a new field always starts masked.
     */
    private boolean isShowPass = false;

    private SettingHelp mSettingHelp;

    /**
     * Read from the "DEVICE_SETTING_ENTITY" extra. initDeviceAndCamera may swap its mDevice for
     * the live device-list entry with the same UID. quit and setWifiSuccess later read and write
     * that device.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Filled only by mHandler from a binary list reply. initView builds its rows from it, and that
     * adapter's click listener indexes it by row position.
     */
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();    //设备WIFI列表
    /**
     * Starts from the "wifiSSID" extra and is overwritten by every list response and successful
     * set reply. Rows whose SSID equals it are drawn as connected, and the dialogs refuse to open
     * for them.
     */
    private String connected_WiFi;//已连接的WIFI
    /**
     * Recreated for every new list, so code that notifies it must run after a list has been shown.
     */
    private WifiListAdapter wifiListAdapter;

    /**
     * Looked up from P2PManager only for Belvirex-platform devices with a non-empty UID; otherwise
     * it stays null.
     */
    private MYCamera mCamera;
    private NewDeviceInfo mDevice;
    /**
     * Set once setWiFi sends a camera set command. From then on quit broadcasts "changeNetWork"
     * and returns RESULT_OK.
     */
    private boolean isSettingWiFi = false;
    /**
     * Backing list shared by the current adapter and the row click listeners. A clicked position
     * indexes this field at click time, so it must be the same object the adapter holds.
     */
    private List<WifiListBean> list;
    /**
     * Reassigned by whichever password dialog opened last; its click handler toggles isShowPass.
     */
    private ImageView show_hide_password_iv;

    /**
     * Receives messages from ChannelManager and posts the work to the UI thread, because every
     * branch touches views or dialogs.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtils.i(TAG, "topic = " + topic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the "/thing/properties" topic is handled. Its JSON carries an "items"
                    // object; each known identifier maps to an object whose "value" is itself a
                    // JSON string, which Gson parses.
                    if ("/thing/properties".equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(msg);
                            JSONObject items = (JSONObject) jsonObject.get("items");
                            if (items != null) {
                                if (items.containsKey("GetWifiListInfo")) {//Wifi列表下发标识符
                                    JSONObject getWifiListInfo = (JSONObject) items.get("GetWifiListInfo");
                                    if (getWifiListInfo != null) {
                                        String value = (String) getWifiListInfo.get("value");
                                        LogUtils.d("value is = " + value);
                                        Gson gson = new Gson();
                                        DeviceWifiResponse wifiResponse = gson.fromJson(value, DeviceWifiResponse.class);
                                        // The reported current SSID replaces connected_WiFi before
                                        // the adapter is built, so the connected row is marked on
                                        // the first draw.
                                        connected_WiFi = wifiResponse.getCurrent_ssid();
                                        List<WifiListBean> wifilist = wifiResponse.getWifilist();
                                        list = new ArrayList<>();
                                        // list ends up as the response's own list object, so the
                                        // removal below edits wifilist in place as well.
                                        list = wifilist;
                                        // Blank-SSID entries are collected first and removed in
                                        // one call after the loop. Removing inside the index loop
                                        // would shift later entries and skip some. Example: ["A",
                                        // "", "B"] collects the blank one and leaves ["A", "B"].
                                        List wifiEmptySSIDList = new ArrayList<>();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (TextUtils.isEmpty(list.get(i).getSsid())) {
                                                wifiEmptySSIDList.add(wifilist.get(i));
                                            }
                                        }
                                        list.removeAll(wifiEmptySSIDList);
                                        wifiListAdapter = new WifiListAdapter(list);
                                        listView.setAdapter(wifiListAdapter);
                                        // wifilist is the already filtered list here. When it is
                                        // empty, the prompt and list visibility are left as they
                                        // were.
                                        if (wifilist != null && wifilist.size() > 0) {
                                            notWifiPromptTv.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                        // The listener reads the list field when a row is tapped,
                                        // so it sees the same filtered list the adapter was given.
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                //点击已连接的wifi不用弹出修改密码框
                                                WifiListBean wifiListBean = list.get(position);
                                                manageWiFiDialog(wifiListBean);
                                            }
                                        });
                                    } else {
                                        ToastUtil.showToast(getString(R.string.set_fail));
                                    }
                                    // Loading is dismissed for this identifier whether or not its
                                    // object was present.
                                    mSettingHelp.dismissLoading();
                                }
                                // Checked independently of the list identifier, so one message can
                                // carry both and both are handled in order.
                                if (items.containsKey("WifiSet")) {  //Wifi设置标识符
                                    JSONObject WifiSet = (JSONObject) items.get("WifiSet");
                                    if (WifiSet != null) {
                                        String value = (String) WifiSet.get("value");
                                        Gson gson = new Gson();
                                        AliWifiSetBean aliWifiSetBean = gson.fromJson(value, AliWifiSetBean.class);
                                        LogUtils.d("ssid = " + aliWifiSetBean.getSsid());
                                        // The SSID the device reports for the set becomes the
                                        // connected one; the tip dialog then leads on to
                                        // setWifiSuccess.
                                        connected_WiFi = aliWifiSetBean.getSsid();
                                        WifiSwitchTipDialog();
                                        ToastUtil.showToast(getString(R.string.set_success));
                                    } else {
                                        ToastUtil.showToast(getString(R.string.set_fail));
                                    }
                                    mSettingHelp.dismissLoading();
                                }
                            }
                        } catch (Exception e) {
                            // Any parse, cast or null access inside the try lands here and is only
                            // printed. Any dismissLoading call still pending in the try is then
                            // skipped.
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    };

    /**
     * Draws one row per entry of the list it was given. It keeps the reference, so clearing or
     * filtering that list and then calling notifyDataSetChanged changes the rows.
     */
    public class WifiListAdapter extends BaseAdapter {
        public List<WifiListBean> list = null;

        public WifiListAdapter() {
        }

        public WifiListAdapter(List<WifiListBean> wifiList) {
            list = wifiList;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so the no-argument constructor yields an empty list
            // view.
            return list == null ? 0 : list.size();
        }

        @Override
        public WifiListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered. Otherwise the old row is
            // rebound, so every branch below must reset the views it touches.
            if (convertView == null) {
                convertView = LayoutInflater.from(NewWifiListActivity.this).inflate(R.layout.adapter_belvirex_net_control, null);
            }
            ImageView signalIntensityView = (ImageView) BasicViewHolder.get(convertView, R.id.signal_intensity_iv);
            TextView ssidSTv = (TextView) BasicViewHolder.get(convertView, R.id.wifi_ssid_tv);
            TextView connectStateTv = (TextView) BasicViewHolder.get(convertView, R.id.connect_state_tv);
            ImageView connectedImageView = (ImageView) BasicViewHolder.get(convertView, R.id.connected_true);

            try {
                WifiListBean wifiListBean = list.get(position);
                if (wifiListBean != null) {
                    String wifiSsid = wifiListBean.getSsid();
                    ssidSTv.setText(wifiSsid);
                    // The absolute value is used, so a signal of -50 and one of 50 both give 50.
                    // Unconnected rows band it: 0–34 draws ic_strength21, 35–69 ic_strength31, and
                    // 70 or more ic_strength41. For example, -50 becomes 50 and draws
                    // ic_strength31.
                    int signalVal = Math.abs(wifiListBean.getSignal());
                    // The connected row always gets the img_wifi1 icon and a check mark, whatever
                    // its signal.
                    if (wifiSsid.equals(connected_WiFi)) {
                        connectStateTv.setText(getString(R.string.connected));
                        ssidSTv.setTextColor(ContextCompat.getColor(NewWifiListActivity.this, R.color.mainThemeColor));
                        connectedImageView.setVisibility(View.VISIBLE);
                        connectedImageView.setBackgroundResource(R.drawable.svg_img_check);
                        signalIntensityView.setBackgroundResource(R.mipmap.img_wifi1);
                    } else {
                        connectStateTv.setText(getString(R.string.no_connected));
                        ssidSTv.setTextColor(ContextCompat.getColor(NewWifiListActivity.this, R.color.black_title1));
                        connectedImageView.setVisibility(View.GONE);
                        if (signalVal < 35) {
                            signalIntensityView.setBackgroundResource(R.drawable.ic_strength21);
                        } else if (signalVal >= 35 && signalVal < 70) {
                            signalIntensityView.setBackgroundResource(R.drawable.ic_strength31);
                        } else {
                            signalIntensityView.setBackgroundResource(R.drawable.ic_strength41);
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_net_control;
    }


    //连接WIFI成功切换弹框提示
    private void WifiSwitchTipDialog() {
        // Stores a deadline one minute ahead, current time plus 60000 ms, under "wifi_switch_"
        // plus the device id. Example: at time T the stored value is T + 60000. It then shows the
        // tip dialog.
        if (mDevice != null) {
            SharedPrefsManager.putLong("wifi_switch_" + mDevice.getDeviceid(), System.currentTimeMillis() + 60000);
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);
        // If showing or styling the dialog throws, the method returns before the finish button is
        // wired.
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            // A transparent window background leaves the inflated layout as the only visible
            // background.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    // Closing the tip is the only way this dialog reaches setWifiSuccess.
                    setWifiSuccess();
                }
            }
        });
    }

    /**
     * Writes the new SSID into the entity's device and returns to the main device list. CLEAR_TOP
     * drops screens above an existing main list instance. It then finishes this screen and posts
     * SwitchWifiEvent with the device id; the post still runs because finish only schedules the
     * close.
     */
    private void setWifiSuccess() {
        ToastUtil.showToast(getString(R.string.set_success), Toast.LENGTH_LONG);
        if (connected_WiFi != null) {
            mEntity.mDevice.setSSID(connected_WiFi);
        }
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        EventBus.getDefault().post(new SwitchWifiEvent(mDevice.getDeviceid()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. bindViews must come before parseIntent, which writes the title view.
        // parseIntent creates mDevice, mEntity and mSettingHelp, which initDeviceAndCamera and
        // initWifiData read.
        super.onCreate(savedInstanceState);
        bindViews();
        parseIntent();
        initDeviceAndCamera();
        //先判断 location 权限。
        boolean hasPermission = hasLocationPermission(getString(R.string.str_location_description), getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set));
        // Without the permission nothing is loaded here. The list is then requested from
        // onRequestPermissionsResult or a later refresh.
        if (hasPermission) {
            initWifiData();
        }
    }

    private void initWifiData() {
        // Asks SettingHelp for the list, with getWifiListResponse as the reply callback.
        mqttRequest();
    }

    private void mqttRequest() {
        mSettingHelp.getWifiList(this::getWifiListResponse);

        // Installed before any reply arrives. The listener reads the list field at click time, so
        // it uses whatever list the reply later stores.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击已连接的wifi不用弹出修改密码框
                WifiListBean wifiListBean = list.get(position);
                manageWiFiDialog(wifiListBean);
            }
        });
    }

    /***
     * 返回键点击按钮
     */
    public void ReturnBack() {
        // Leaves through quit, so a pending camera network change is broadcast first.
        quit();
    }

    /**
     * Clears the list in place. It is the same object the adapter holds, so notifyDataSetChanged
     * empties the view before the new request is made.
     */
    public void updateWifi() {
        if (list != null) {
            list.clear();
        }

        if (wifiListAdapter != null) {
            wifiListAdapter.notifyDataSetChanged();
        }
        boolean hasPermission = hasLocationPermission(getString(R.string.str_location_description),
                getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set));
        if (hasPermission) {
            initWifiData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the IOTC listener only when a camera was found.
        if (mCamera != null && iRegisterIOTCListener != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if (mHandler != null) {
            // Queued messages are dropped, and the field is nulled so the IOTC callbacks, which
            // check mHandler for null, stop posting late replies.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void bindViews() {
        // Wires the refresh and back buttons to updateWifi and ReturnBack.
        titleTv = findViewById(R.id.title_tv);
        listView = findViewById(R.id.listview);
        notWifiPromptTv = findViewById(R.id.not_wifi_prompt_tv);
        findViewById(R.id.iv_wifi_update).setOnClickListener(v -> updateWifi());
        findViewById(R.id.return_back).setOnClickListener(v -> ReturnBack());
    }

    private void parseIntent() {
        titleTv.setText(getString(R.string.wifi_network));
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The entity, device and current SSID come from extras. SettingHelp is built from the
            // device and a failure message string.
            mEntity = (DeviceSettingEntity) mIntent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            mDevice = (NewDeviceInfo) mIntent.getSerializableExtra("DEVICE_INFO");
            connected_WiFi = mIntent.getStringExtra("wifiSSID");
            mSettingHelp = new SettingHelp(mDevice, true, getString(R.string.add_fail_try_again_later));

        }
    }

    private void initDeviceAndCamera() {
        // Only Belvirex-platform devices need a camera. The entity's device is replaced by the
        // first device-list entry whose UID matches, ignoring case. The camera is looked up by UID
        // even when no entry matched.
        if (mDevice.isPlatformBelvirex()) {
            if (!TextUtils.isEmpty(mEntity.mDevice.getUId())) {
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
                    if (mEntity.mDevice.getUId().equalsIgnoreCase(info.getUId())) {
                        mEntity.mDevice = info;
                        LogUtils.i("onCreate获取设备详细" + mEntity.mDevice.toString());
                        break;
                    }
                }
                mCamera = P2PManager.getInstance().getCameraByUid(mEntity.mDevice.getUId());
            }
        } else if (mDevice.isPlatformAli()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so Ali messages are handled only while this screen is in the
        // foreground.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        } else if (mDevice.isPlatformBelvirex()) {

        }
    }

    //点击返回键时退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs quit and is then still passed on to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quit() {
        // The "changeNetWork" broadcast carries the device UID and is sent only after a camera set
        // command; otherwise the screen just finishes.
        if (isSettingWiFi) {
            Intent i = new Intent("changeNetWork");
            i.putExtra("dev_uid", mEntity.mDevice.getUId());
            sendBroadcast(i);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Returns result code 36 with an empty intent, without the broadcast that quit sends.
        Intent i = new Intent();
        setResult(36, i);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()) {
            // Registers the Ali message listener; onPause removes it again.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        } else if (mDevice.isPlatformBelvirex()) {

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Session and channel messages carry no "data" entry, so data is null for them.
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                // 设备WiFi列表回复
                case 66369:

                    // Layout as parsed: a 4-byte little-endian count, then count records of
                    // SWifiAp.getTotalSize() bytes starting at offset 4. Each record holds 32 SSID
                    // bytes followed by strength, mode, enctype and one more byte. Record i starts
                    // at 4 + i × size.
                    int count = Packet.byteArrayToInt_Little(data, 0);
                    LogUtils.e("设备WiFi数量" + count);

                    int offset = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    m_wifiList.clear();

                    // Each record reads 36 bytes, so the first one needs 4 + 36 = 40 bytes. The
                    // loop stops once a record start reaches the end of the data.
                    if (count > 0 && data.length >= 40) {
                        for (int i = 0; i < count; i++) {
                            int pos = i * offset + 4;
                            if (pos >= data.length) {
                                break;
                            }
                            byte[] ssid = new byte[32];
                            System.arraycopy(data, pos, ssid, 0, 32);
                            byte strength = data[pos + 32];
                            byte mode = data[pos + 33];
                            byte enctype = data[pos + 34];
                            byte unknown = data[pos + 35];

                            String ssidStr = MainUtil.byteToSsid(ssid);

                            // Records whose SSID decodes to an empty string are skipped, so
                            // m_wifiList holds only named networks.
                            if (!ssidStr.equals("") && !ssidStr.isEmpty()) {
                                m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, strength, mode, enctype, unknown));
                            }
                        }
                    }

                    if (m_wifiList != null && m_wifiList.size() > 0) {
                        notWifiPromptTv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // initView rebuilds the adapter from m_wifiList; with no networks, the
                        // prompt replaces the list.
                        initView();
                    } else {
                        listView.setVisibility(View.GONE);
                        notWifiPromptTv.setVisibility(View.VISIBLE);
                    }

                    break;
                // 设置WiFi回复
                case 66371:
                    // At least 4 bytes are needed to read the little-endian result; a result of 0
                    // means success.
                    if (data != null && data.length > 3) {
                        int result = Packet.byteArrayToInt_Little(data, 0);
                        LogUtils.e("更改摄像机WiFi回调结果: " + result);
                        if (result == 0) {
                            ToastUtil.showToast(R.string.chang_wifi_success_please_wait, Toast.LENGTH_SHORT);
                            //界面转向
                            SystemClock.sleep(2500);
                            quit();
                        } else {
                            // The failure toast appends the raw result code to the message.
                            ToastUtil.showToast(getString(R.string.change_wifi_failed) + result, Toast.LENGTH_SHORT);
                        }

                    }

                    break;
            }
            // Loading is dismissed for every message, including what values no case matches.
            dismissLoading();
        }
    };

    private void initView() {
        // The adapter shows the parsed networks, row for row as in m_wifiList.
        list = new ArrayList<>();
        // Only the SSID and signal are copied into each bean, which is all the adapter draws.
        for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
            WifiListBean bean = new WifiListBean();
            bean.setSsid(MainUtil.byteToSsid(ap.ssid));
            bean.setSignal(ap.signal);
            list.add(bean);
        }
        wifiListAdapter = new WifiListAdapter(list);
        listView.setAdapter(wifiListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("选中" + position);
                try {
                    // The tapped position indexes m_wifiList directly. A tap on the connected SSID
                    // opens nothing, and any lookup failure is caught and printed.
                    AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);
                    String ssidStr = MainUtil.byteToSsid(ap.ssid);
                    //点击已连接的wifi不用弹出修改密码框
                    if (!ssidStr.equals(connected_WiFi)) {
                        manageWiFiDialog(ap);//弹出修改密码框
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each callback forwards only events for mCamera. It copies mHandler to a local first, so
     * onDestroy nulling the field cannot break the send after the null check.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtils.i("receiveSessionInfo" + resultCode);
            if (camera == mCamera) {
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    Message msg = handler.obtainMessage();
                    // Session results become the message what value, with an empty bundle.
                    msg.what = resultCode;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            LogUtils.i("receiveChannelInfo" + resultCode);
            if (mCamera == camera) {
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    // Channel results are forwarded the same way, with the channel number in the
                    // bundle.
                    bundle.putInt("sessionChannel", avChannel);
                    Message msg = handler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int ioCtrlType, byte[] ioCtrlData) {
            LogUtils.i("receiveIOCtrlData" + avChannel);
            if (mCamera == camera) {
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", avChannel);
                    bundle.putByteArray("data", ioCtrlData);
                    Message msg = handler.obtainMessage();
                    // The IO control type becomes the message what value, so mHandler's cases pick
                    // the reply kind, and the payload goes under "data".
                    msg.what = ioCtrlType;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }

    };

    /**
     * Scratch map for setWifiList's duplicate check; it is cleared before and after each use.
     */
    private Map<String, WifiListBean> wifiMap = new HashMap<String, WifiListBean>();

    public void getWifiListResponse(WifiListResp wifiListResp) {
        // Only status 0 replies are used; any other reply leaves the view and loading state
        // unchanged.
        if (wifiListResp != null && wifiListResp.getStatus() == 0) {
            List<WifiListBean> wifiList = wifiListResp.getWifilist();

            // Filters in place and stores the result in the list field, so wifiList below is the
            // filtered list. A null list becomes a new empty list.
            setWifiList(wifiList);

            connected_WiFi = wifiListResp.getCurrent_ssid();
            wifiListAdapter = new WifiListAdapter(list);
            listView.setAdapter(wifiListAdapter);
            // Loading is dismissed and the list shown only when at least one network survived the
            // filtering.
            if (wifiList != null && wifiList.size() > 0) {
                notWifiPromptTv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        }
    }

    /**
     * Keeps the first entry for each SSID and drops blank SSIDs and later duplicates. For [A, "",
     * A, B] it collects the blank entry and the second A. They are removed after the loop, because
     * removing during the for-each would throw ConcurrentModificationException.
     */
    private void setWifiList(List<WifiListBean> wifiList) {
        if (wifiList != null) {
            this.list = wifiList;
            wifiMap.clear();
            List wifiEmptySSIDList = new ArrayList();
            for (WifiListBean wifiListBean : wifiList) {
                if (!TextUtils.isEmpty(wifiListBean.getSsid())) {
                    if (!wifiMap.containsKey(wifiListBean.getSsid())) {
                        wifiMap.put(wifiListBean.getSsid(), wifiListBean);
                    } else {
                        wifiEmptySSIDList.add(wifiListBean);
                    }
                } else {
                    wifiEmptySSIDList.add(wifiListBean);
                }
            }
            list.removeAll(wifiEmptySSIDList);
            wifiMap.clear();
        } else {
            list = new ArrayList<WifiListBean>();
        }
    }

    ///修改密码输入框
    private void manageWiFiDialog(WifiListBean wifilistBean) {
        // The connected network opens no dialog. Otherwise the dialog's confirm button sends the
        // bean's enctype and SSID with the trimmed password through SettingHelp, and the reply
        // goes to setWifiWithSSIDResponse.
        if (wifilistBean.getSsid().equals(connected_WiFi)) {
            return;
        }
        isShowPass = false;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_wifi, null);
        //设置连接的wifi名
        TextView tv_wifi_name = (TextView) view.findViewById(R.id.wifi_name_tv);
        tv_wifi_name.setText(wifilistBean.getSsid());
        EditText input_share_account_et = (EditText) view.findViewById(R.id.input_share_account_et);
        //显示密码
        show_hide_password_iv = (ImageView) view.findViewById(R.id.show_hide_password_iv);
        // If the dialog cannot be shown, the method returns before any listeners or the keyboard
        // timer are set up.
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Surrounding spaces are trimmed, so a password that begins or ends with a space
                // is sent without them.
                String tv_password = input_share_account_et.getText().toString().trim();
                mSettingHelp.setWifiWithSSID(wifilistBean.getEnctype(), wifilistBean.getSsid(), tv_password,
                        data -> setWifiWithSSIDResponse(data));
            }
        });

        show_hide_password_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPass) {
                    //不显示密码
                    isShowPass = false;
                    show_hide_password_iv.setImageResource(R.drawable.login_hide_password_bg);
                    // 隐藏密码
                    input_share_account_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    isShowPass = true;
                    show_hide_password_iv.setImageResource(R.drawable.login_show_password_bg);
                    // 显示密码
                    input_share_account_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                //设置输入框焦点并保证显示的文字不变
                input_share_account_et.requestFocus();
                // Swapping the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                input_share_account_et.setSelection(input_share_account_et.getText().length());
            }
        });
        // The Timer fires on a background thread after 200 ms; showKeyboard moves the work to the
        // UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(input_share_account_et);
            }
        }, 200);
    }


    private void setWiFi(String password, AVIOCTRLDEFs.SWifiAp ap) {
        byte[] ssid = ap.ssid;
        byte mode = ap.mode;
        byte enctype = ap.enctype;
        // String.trim removes characters up to U+0020, NUL included, so a 32-byte buffer holding
        // "Home" plus 28 zero bytes compares as "Home".
        String ssidStr = new String(ssid).trim();
        if (ssidStr.equals(connected_WiFi)) {
            ToastUtil.showToast(R.string.cannot_select_connected_wifi, Toast.LENGTH_SHORT);
            return;
        }
        if (mDevice.isPlatformBelvirex()) {
            // A disconnected session is reconnected with the device UID, "admin" and the stored
            // device password, and started on channel 0, before the set command is sent.
            if (!mCamera.TK_isSessionConnected()) {
                LogUtils.w("==== ! mCamera.isSessionConnected() ====");
                mCamera.TK_connect(mEntity.mDevice.getUId(), "admin", mEntity.mDevice.getDevicePasswd());
                mCamera.TK_start(0);
            }
            if (mCamera != null && ssid != null) {
                showLoading(getResources().getString(R.string.remote_device_connection));
                String passwd = password;
                LogUtils.e("lssid:" + ssid + ",lmode:" + mode + ",lenctype:" + enctype);
                isSettingWiFi = true;
                // The password is encoded with the platform default charset. The reply arrives in
                // mHandler's set-reply case, which also dismisses the loading shown here.
                mCamera.commandSetWifiReq(ssid, passwd.getBytes(), mode, enctype);
            }
        } else if (mDevice.isPlatformAli()) {

        }
    }

    public void setWifiWithSSIDResponse(SetWifiResp setWifiResp) {
        // Only status 0 replies update the connected SSID. The adapter is redrawn so the check
        // mark moves before the tip dialog opens.
        if (setWifiResp != null && setWifiResp.status == 0) {
            connected_WiFi = setWifiResp.getSsid();
            wifiListAdapter.notifyDataSetChanged();
            WifiSwitchTipDialog();
        }
    }

    private void showKeyboard(final EditText editText) {
        // Posted to the UI thread because the password dialogs call this from a Timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses SHOW_FORCED, so the keyboard is shown for the focused field even though
                    // no touch focused it.
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    /**
     * Same dialog as the WifiListBean version, but confirm calls setWiFi for the camera. The
     * connected-network check happens in initView's click listener and again in setWiFi.
     */
    private void manageWiFiDialog(AVIOCTRLDEFs.SWifiAp ap) {
        isShowPass = false;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_wifi, null);
        //设置连接的wifi名
        TextView tv_wifi_name = (TextView) view.findViewById(R.id.wifi_name_tv);
        tv_wifi_name.setText(MainUtil.byteToSsid(ap.ssid));
        EditText input_share_account_et = (EditText) view.findViewById(R.id.input_share_account_et);
        //显示密码
        show_hide_password_iv = (ImageView) view.findViewById(R.id.show_hide_password_iv);
        try {
            alertDialog.setView(view);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String tv_password = input_share_account_et.getText().toString().trim();
                setWiFi(tv_password, ap);
            }
        });

        show_hide_password_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPass) {
                    //不显示密码
                    isShowPass = false;
                    show_hide_password_iv.setImageResource(R.drawable.login_hide_password_bg);
                    // 隐藏密码
                    input_share_account_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    isShowPass = true;
                    show_hide_password_iv.setImageResource(R.drawable.login_show_password_bg);
                    // 显示密码
                    input_share_account_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                //设置输入框焦点并保证显示的文字不变
                input_share_account_et.requestFocus();
                input_share_account_et.setSelection(input_share_account_et.getText().length());
            }
        });
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(input_share_account_et);
            }
        }, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code handled here reloads the list, and only when the first
        // result is granted. A denial only logs, and other codes fall through.
        switch (requestCode) {
            // 定位权限请求
            case 65539:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意申请
                    Log.i("TAG", "--同意申请");
                    initWifiData();
                } else {
                    Log.i("TAG", "--拒绝申请");
                }
                break;
            default:
        }
    }
}
