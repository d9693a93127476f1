/*
 * Lets the user pick a device time zone from a single-choice list and sends the choice to the
 * device. onCreate reads the device and any cached time-zone bytes from the intent, resolves the
 * camera, and finishes at once if either is missing. On old firmware, a 5024 request goes to
 * channel 0 of the camera; the reply comes back through the IOTC listener and the Handler to
 * initComponent. Otherwise initComponent builds the list straight from the device's stored zone.
 * Tapping a row sends that zone's time through SettingHelp; on success the activity returns it
 * under "getTime" with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.time_zone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.setting.bean.timeZone.TimeZoneResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.adapter.SingleCheckAdapter;
import com.belvirex.biz_dm.time_zone.ITimeZoneView;
import com.belvirex.biz_dm.time_zone.TimeZonePresenter;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneActivity extends BaseActivity<TimeZonePresenter> implements ITimeZoneView {

    public TextView titleTv;
    public ListView timeZoneLv;

    private TimeZonePresenter mTimeZonePresenter;

    private MYCamera mCamera = null;
    private NewDeviceInfo mDevice = null;
    private SettingHelp mSettingHelp;
    /**
     * Scratch buffer that receives the 256 bytes copied from offset 12 of the device reply in
     * initComponent before they are turned into a string.
     */
    private byte[] szTimeZoneString = new byte[256];
    private List<TimeZoneClass> zones = new ArrayList<>();
    private String timeZone = "";
    /**
     * Index into zones of the row the user last tapped; -1 until the first tap. Both success paths
     * read it to pick the zone that is reported back.
     */
    private int mPosition = -1; //高亮选择的时区
    private SingleCheckAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            byte[] data = bd.getByteArray("data");

            switch (msg.what) {
                case 5025:

                    // Only receiveIOCtrlData puts a "data" array in the bundle, so messages from
                    // the other two callbacks reach this branch with null and show the failure
                    // toast.
                    if (data != null && data.length > 3) {
                        // Kept in the field because initComponent reads the reply from
                        // timeZoneData rather than from a parameter.
                        timeZoneData = data;
                        getTimeZoneAnalysis(data);
                    } else {
                        ToastUtil.showToast(R.string.get_time_zone_fail, Toast.LENGTH_SHORT);
                    }

                    break;
                // Second confirmation path alongside setTimeZoneResponse: it takes the zone at
                // mPosition and finishes with RESULT_OK.
                case 5041:
                    if (null != zones && zones.get(mPosition) != null) {
                        timeZone = zones.get(mPosition).getTime();
                    }
                    setTimeZoneOK();
                    break;
                default:
                    break;
            }
            dismissLoading();
        }
    };

    /**
     * Forwards callbacks only for this activity's own camera, so events from other cameras sharing
     * the listener mechanism are ignored.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveChannelInfo(Camera camera, int nSessionChannel, int nResultCode) {
            LogUtils.i("receiveChannelInfo" + nResultCode);
            if (mCamera == camera) {
                // Read into a local because onDestroy sets mHandler to null; after that, late
                // callbacks post nothing.
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bd = new Bundle();
                    bd.putInt("sessionChannel", nSessionChannel);
                    Message msg = handler.obtainMessage();
                    msg.what = nResultCode;
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }


            }

        }

        @Override
        public void receiveIOCtrlData(Camera camera, int nSessionChannel, int nResultCode, byte[] byData) {
            LogUtils.i("receiveIOCtrlData" + nSessionChannel);
            if (mCamera == camera) {
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bd = new Bundle();
                    bd.putInt("sessionChannel", nSessionChannel);
                    bd.putByteArray("data", byData);
                    Message msg = handler.obtainMessage();
                    msg.what = nResultCode;
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }


            }

        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtils.i("receiveSessionInfo" + resultCode);
            if (camera == mCamera) {
                Handler handler = mHandler;
                if (handler != null) {
                    Bundle bd = new Bundle();
                    Message msg = handler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }


            }
        }

    };

    /**
     * Returns the time of the first entry whose name appears inside timeZone. Returns "" when the
     * list is empty or nothing matches. Example: names ["Tokyo","Paris"] and timeZone
     * "Europe/Paris" give Paris's time.
     */
    private String findTimeZone(List<TimeZoneClass> list, String timeZone) {
        String time = "";
        if (null == list || list.isEmpty()) {
            return time;
        }
        for (int j = 0; j < list.size(); j++) {
            TimeZoneClass timeZoneClass = list.get(j);
            if (timeZone.contains(timeZoneClass.getName())) {
                time = timeZoneClass.getTime();
                break;
            }

        }
        return time;
    }

    /**
     * Same matching rule as findTimeZone, but returns the index. A miss and a match on the first
     * entry both return 0.
     */
    private int findTimeZonePosition(List<TimeZoneClass> list, String timeZone) {
        int index = 0;
        if (null == list || list.isEmpty()) {
            return index;
        }
        for (int j = 0; j < list.size(); j++) {
            TimeZoneClass timeZoneClass = list.get(j);
            if (timeZone.contains(timeZoneClass.getName())) {
                index = j;
                break;
            }

        }

        return index;

    }


    /**
     * Matches when time contains an entry's time string, skipping nulls on either side. The result
     * is 0 when nothing matches, and the first match wins.
     */
    private int findZonePosition(List<TimeZoneClass> list, String time) {
        int index = 0;
        if (null == list || list.isEmpty()) {
            return index;
        }
        for (int j = 0; j < list.size(); j++) {
            TimeZoneClass timeZoneClass = list.get(j);
            if (time != null && timeZoneClass.getTime() != null && time.contains(timeZoneClass.getTime())) {
                index = j;
                break;
            }

        }

        return index;

    }

    /**
     * Raw device time-zone reply, taken from the intent or replaced by a 5025 reply.
     */
    private byte[] timeZoneData;

    /**
     * Wraps initComponent so an exception while parsing the reply, such as a short array in
     * arraycopy, is printed instead of escaping handleMessage.
     */
    private void getTimeZoneAnalysis(byte[] data) {
        try {
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化设备相关数据
     */
    private void initData() {
        titleTv.setText(R.string.modify_device_time_zone1);

        if (mDevice != null && !TextUtils.isEmpty(mDevice.getUId())) {
            mCamera = DeviceUtil.getCamera(mDevice.getUId());
        }
        // The screen cannot work without both the device record and a live camera, so it closes
        // before any request is sent.
        if (mDevice == null || mCamera == null) {
            finish();
            return;
        }

        mTimeZonePresenter.getTimeZone();

        // Registered before the 5024 request is sent, so the reply can reach this activity.
        mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        if (FirmwareUtil.isOldVersion()) {
            showLoading(getString(R.string.getting));
            // The request carries channel 0 and IO-control type 5024; the reply is handled as case
            // 5025 in mHandler.
            mCamera.TK_sendIOCtrlToChannel(0, 5024,
                    AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
        } else {
            initComponent();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            timeZoneData = intent.getByteArrayExtra("timeZoneData");


        }
        mSettingHelp = new SettingHelp(mDevice);
    }

    private void quit() {
        Intent intent = new Intent();
        // Leaving by back press or the back button returns code 35 with an empty intent, separate
        // from the RESULT_OK that a successful set returns.
        setResult(35, intent);
        this.finish();
    }


    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv = (TextView) findViewById(R.id.title_tv);
        timeZoneLv = (ListView) findViewById(R.id.belvirex_setting_device_time_zone_lv);
        findViewById(R.id.return_back).setOnClickListener(v -> {
            returnBack();
        });
        mTimeZonePresenter = new TimeZonePresenter(this);
        parseIntent();
        initData();
    }

    @Override
    public void onDestroy() {
        // /注销
        super.onDestroy();
        // Unregistering stops further callbacks. Clearing the queue and nulling the handler drops
        // any messages already posted, so none run after destroy.
        if (mCamera != null && iRegisterIOTCListener != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    public void returnBack() {
        this.quit();
    }

    /**
     * 设置时区成功
     */
    private void setTimeZoneOK() {
        ToastUtil.showToast(R.string.time_zone_set_sent_success, Toast.LENGTH_LONG);
        Intent intent = new Intent();
        intent.putExtra("getTime", timeZone);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void getTimeZoneSuccess(List<TimeZoneClass> list) {
        // The list later passed to SingleCheckAdapter and indexed by clicks and mPosition.
        zones = list;
    }

    public void initComponent() {
        int pos;
        if (FirmwareUtil.isOldVersion()) {
            // On this path timeZoneData must hold at least 268 bytes (12 + 256), or arraycopy
            // throws.
            System.arraycopy(timeZoneData, 12, szTimeZoneString, 0, 256);
            final String timeZones = MainUtil.getString(szTimeZoneString);
            // Name matching runs against OtherUtil.getDateEn(), not against zones, both for the
            // time and for the highlighted position.
            timeZone = findTimeZone(OtherUtil.getDateEn(), timeZones);
            LogUtils.i("timeZone:" + timeZone);
            pos = findTimeZonePosition(OtherUtil.getDateEn(), timeZones);
        } else {
            // Newer firmware keeps the zone on the device record, so the match is on the zone time
            // string instead of a name.
            timeZone = mDevice.getTimeZone();
            pos = findZonePosition(OtherUtil.getDateEn(), timeZone);
        }
        // pos marks the pre-checked row and is scrolled into view.
        adapter = new SingleCheckAdapter(this, zones, pos);
        timeZoneLv.setAdapter(adapter);
        timeZoneLv.smoothScrollToPosition(pos);
        timeZoneLv.postInvalidate();
        timeZoneLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview的点击选中事件
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long l) {
                adapter.setSelectItem(pos);
                mPosition = pos;
                TimeZoneClass zone = zones.get(pos);
                if (zone != null) {
                    // The request is sent on every tap; the result only counts once
                    // setTimeZoneResponse sees status 0.
                    mSettingHelp.setTimeZone(zone.getTime(), resp -> setTimeZoneResponse(resp));
                }
            }
        });
    }

    public void setTimeZoneResponse(TimeZoneResp response) {
        // A null response or any nonzero status leaves the screen open with no message. On success
        // the device record is updated too, so it matches the value returned to the caller.
        if (response != null && response.status == 0) {
            if (null != zones && zones.get(mPosition) != null) {
                timeZone = zones.get(mPosition).getTime();
                if (mDevice != null) {
                    mDevice.setTimeZone(timeZone);
                }
            }
            setTimeZoneOK();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_time_zone;
    }

}
