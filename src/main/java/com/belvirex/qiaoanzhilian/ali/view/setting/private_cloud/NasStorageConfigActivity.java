/*
 * Shows and edits a camera device's NAS (Samba) video storage settings: the storage switch, how
 * long videos are kept, the upload interval, clearing history videos and deleting the storage.
 * onCreate reads the device from the intent, draws the empty state and requests the config. Every
 * reply, whether it comes from SettingHelp or from an IPCManager panel callback whose "data"
 * object is parsed with Gson, goes to a shared handler that updates nasStorageConfig and redraws
 * the affected views. The subscreens opened with request codes 1 and 3 hand back a replacement
 * config through onActivityResult. Ali devices also get pushed Samba status changes through a
 * ChannelManager listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener;
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp;
import com.belvirex.androidmysdk.setting.bean.samba.SetSambaStoreSwitchResp;
import com.belvirex.androidmysdk.setting.bean.samba.SetSambaStoreTimeResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog2;
import com.belvirex.lib_common_ui.dialog.NasTimeSelectDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a device's NAS (Samba) storage settings. Belvirex devices go through SettingHelp
 * callbacks, and Ali devices go through IPCManager panel callbacks. nasStorageConfig stays null
 * until the first reply with status 0 arrives, and most actions are refused until then.
 */
public class NasStorageConfigActivity extends BaseActivity {
    //view
    public TextView tx_title;
    /**
     * Filled from nasStorageConfig by the update*UI methods. tx_transmission_status is written by
     * the switch state and, when the storage is offline, overwritten by updateSambaStatusUI.
     */
    public TextView tx_transmission_status, tx_duration_value, tx_upload_time_interval_value, tx_nas_name;
    public ImageView iv_nas_offline;

    /**
     * Replaces pb_switch_storagel once a config has loaded, and its background drawable reflects
     * store_switch.
     */
    public View switch_video_storage;
    public ProgressBar pb_switch_storagel;

    /**
     * Kept as fields so that a second tap while a dialog is already showing does not open another
     * one.
     */
    public ConfirmOrCancelDialog2 clearVideoDialog, deleteDialog;
    public NasTimeSelectDialog timeSelectDialog;

    //data

    public GetSambaStoreConfigResp nasStorageConfig;
    /**
     * Read from the DEVICE_INFO extra. Its samba status is refreshed from MainPageHelper and later
     * from pushed notifications.
     */
    private NewDeviceInfo mDevice;

    private SettingHelp mSettingHelp;

    /**
     * Used for the initial config request of Ali devices. The reply is handled on the UI thread,
     * its data object is turned into GetSambaStoreConfigResp and passed to
     * nasStorageConfigResponse. A failed call or a null result shows no message and leaves the
     * progress bar in place of the switch.
     */
    public IPanelCallback getNasStorageConfigIPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object retObj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success && retObj != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(retObj.toString()).getJSONObject("data");
                            GetSambaStoreConfigResp nasStorageConfigResp = new Gson().fromJson(jsonObject.toJSONString(), GetSambaStoreConfigResp.class);
                            nasStorageConfigResponse(nasStorageConfigResp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_network_storage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData must set mDevice before the platform checks below, and bindViews
        // must run before initView touches the views.
        initData();
        bindViews();
        initView();
        if (mDevice.isPlatformAli()) {
            // Pushed Samba status events are handled only for Ali devices, so the listener is
            // registered for them alone and removed under the same condition in onDestroy.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        // The config request is sent last, after the views exist, because its reply redraws them.
        getNasStorageConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice != null) {
            // The extra is a serialized copy, so the samba status is taken from the device list's
            // current entry for the same uid when one exists.
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mDevice.getUId());
            if (deviceInfo != null) {
                mDevice.setSambaStatus(deviceInfo.getSambaStatus());
            }
            // mSettingHelp exists only when the extra was present. The Belvirex paths below depend on
            // it.
            mSettingHelp = new SettingHelp(mDevice);
        }
    }

    private void bindViews() {
        tx_title = findViewById(R.id.title_tv);
        tx_transmission_status = findViewById(R.id.tx_transmission_status);
        tx_duration_value = findViewById(R.id.tx_duration_value);
        tx_upload_time_interval_value = findViewById(R.id.tx_upload_time_interval_value);
        switch_video_storage = findViewById(R.id.switch_video_storage);
        pb_switch_storagel = findViewById(R.id.pb_switch_storage);
        tx_nas_name = findViewById(R.id.tx_nas_name);
        iv_nas_offline = findViewById(R.id.iv_nas_offline);

        findViewById(R.id.return_back).setOnClickListener(this::onClick);
        switch_video_storage.setOnClickListener(this::onClick);
        findViewById(R.id.cl_duration_set).setOnClickListener(this::onClick);
        findViewById(R.id.tx_clear_historical_video).setOnClickListener(this::onClick);
        findViewById(R.id.tx_delete_network_storage).setOnClickListener(this::onClick);
        findViewById(R.id.cl_nas_memory_set).setOnClickListener(this::onClick);
    }

    /**
     * Runs once from onCreate while nasStorageConfig is still null, which shows the progress bar
     * instead of the switch. It runs again from nasStorageConfigResponse after a successful load.
     */
    private void initView() {
        tx_title.setText(R.string.nas_network_storage);
        if (nasStorageConfig != null) {
            tx_nas_name.setText(nasStorageConfig.getSamba_name());
        }
        updateStorageSwitchUI();
        updateStorageStoreTimeUI();
        updateUploadTimeIntervalUI();
    }

    /**
     * Bound to the six clickable views in bindViews. Clear and delete are ignored until a config
     * has loaded, while the switch and duration actions do their own checks.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.switch_video_storage:
                setStorageSwitch();
                break;
            case R.id.cl_duration_set:
                showVideoStorageDurationDialog();
                break;
            case R.id.tx_clear_historical_video:
                if (nasStorageConfig == null) {
                    return;
                }
                showClearVideoDialog();
                break;
            case R.id.tx_delete_network_storage:
                if (nasStorageConfig == null) {
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.cl_nas_memory_set:
                // Belvirex devices need a loaded config before the settings screen opens. Ali devices
                // may open it with a null config extra.
                if (mDevice.isPlatformBelvirex() && nasStorageConfig == null) {
                    return;
                }
                Intent intent = new Intent(this, NasStorageSetActivity.class);
                intent.putExtra("DEVICE_INFO", mDevice);
                intent.putExtra("NasStorageConfig", nasStorageConfig);
                // Request code 1: onActivityResult takes back the edited config and refreshes the
                // name and the switch.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * The dialog preselects the entry that matches the current store time. On confirm, it passes
     * the chosen seconds to setNasStorageStoreTime.
     */
    private void showVideoStorageDurationDialog() {
        if (timeSelectDialog != null && timeSelectDialog.isShowing()) {
            return;
        }
        List<Integer> durationList = getVideoStorageDurationList();
        timeSelectDialog = new NasTimeSelectDialog(this, durationList, getSelectPosition(durationList));
        timeSelectDialog.setOnClickListener(new NasTimeSelectDialog.onClickListener() {
            @Override
            public void onComfirmClick(int timeSecond) {
                setNasStorageStoreTime(timeSecond);
            }
        });
        timeSelectDialog.showDialog();
    }

    /**
     * Returns the index of the entry equal to the loaded store time, or 0 (one day) when no config
     * is loaded or nothing matches. For example, a store time of 604800 seconds selects index 1,
     * the seven-day entry.
     */
    private int getSelectPosition(List<Integer> data) {
        int selectPosition = 0;
        for (int i = 0; i < data.size(); i++) {
            if (nasStorageConfig != null) {
                if (nasStorageConfig.getStore_time() == data.get(i)) {
                    selectPosition = i;
                }
            }
        }
        return selectPosition;
    }

    /**
     * Durations in seconds for 1, 7, 30, 90, 180 and 360 days, from 86400 up to 31104000, all well
     * within int range.
     */
    private List<Integer> getVideoStorageDurationList() {
        List<Integer> videoStorageDurationList = new ArrayList<>();
        videoStorageDurationList.add(1 * 24 * 60 * 60);
        videoStorageDurationList.add(7 * 24 * 60 * 60);
        videoStorageDurationList.add(30 * 24 * 60 * 60);
        videoStorageDurationList.add(90 * 24 * 60 * 60);
        videoStorageDurationList.add(180 * 24 * 60 * 60);
        videoStorageDurationList.add(360 * 24 * 60 * 60);
        return videoStorageDurationList;
    }

    /**
     * The right button closes the dialog and sends the clear request. The left button only closes
     * it, and the back key does nothing.
     */
    private void showClearVideoDialog() {
        if (clearVideoDialog != null && clearVideoDialog.isShowing()) {
            return;
        }
        clearVideoDialog = new ConfirmOrCancelDialog2(this, getString(R.string.nas_clear_the_history_video));
        clearVideoDialog.setOnClickListener(new ConfirmOrCancelDialog2.onClickListener() {
            @Override
            public void onKeyBack() {            }

            @Override
            public void onRightBtnClick() {
                clearVideoDialog.dismiss();
                clearHistoryVideo();
            }

            @Override
            public void onLeftBtnClick() {
                clearVideoDialog.dismiss();
            }
        });
        clearVideoDialog.show();
    }

    /**
     * The right button closes the dialog and deletes the storage. On success, deleteResponse
     * finishes this screen.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmOrCancelDialog2(this, getString(R.string.nas_do_you_want_delete_network_storage));
        deleteDialog.setOnClickListener(new ConfirmOrCancelDialog2.onClickListener() {
            @Override
            public void onKeyBack() {

            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                deleteNasStorage();
            }

            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * A loaded config with an empty node means no storage location is set, so the tap opens the
     * location screen (request code 3) instead of changing the switch. With no config loaded, the
     * tap does nothing.
     */
    private void setStorageSwitch() {
        if (nasStorageConfig != null && TextUtils.isEmpty(nasStorageConfig.getNode())) {
            Intent intent = new Intent(this, NasModifyStorageLocationActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("NasStorageConfig", nasStorageConfig);
            startActivityForResult(intent, 3);
            return;
        }
        if (nasStorageConfig == null) {
            return;
        }
        // DeviceListUtil derives the value to send from the current store_switch. The switch is
        // redrawn only when a reply with status 0 comes back.
        int switchValue = DeviceListUtil.getInstance().switchValues(nasStorageConfig.getStore_switch());
        if (mDevice.isPlatformBelvirex()) {
            mSettingHelp.setSambaStoreSwitch(switchValue, this::setSambaStoreSwitchResponse);
        } else if (mDevice.isPlatformAli()) {
            // Only the Ali path shows a loading indicator here. The callback dismisses it first,
            // whatever the outcome.
            showLoading(getString(R.string.setting));
            IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStorageSwitch(switchValue, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object retObj) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (success && retObj != null) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(retObj.toString()).getJSONObject("data");
                                    SetSambaStoreSwitchResp nasStorageSwitchResp = new Gson().fromJson(jsonObject.toJSONString(), SetSambaStoreSwitchResp.class);
                                    nasStorageSwitchResponseEvent(nasStorageSwitchResp);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reached only from the delete dialog, which opens only when nasStorageConfig is loaded, so
     * getSamba_name is read from a loaded config.
     */
    private void deleteNasStorage() {
        if (mDevice.isPlatformBelvirex()) {
            mSettingHelp.deleteSambaService(nasStorageConfig.getSamba_name(), new DeleteSambaServiceListener() {
                @Override
                public void getResultData(@NonNull CommonPublicMqttRespBean bean) {
                    deleteSambaServiceResponse(bean);
                }
            });
        } else if (mDevice.isPlatformAli()) {
            showLoading(getString(R.string.deleting));
            IPCManager.getInstance().getDevice(mDevice.getUId()).deleteNasStorage(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object retObj) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (success && retObj != null) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(retObj.toString()).getJSONObject("data");
                                    CommonPublicMqttRespBean bean = new Gson().fromJson(jsonObject.toJSONString(), CommonPublicMqttRespBean.class);
                                    deleteResponse(bean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Unlike the other Ali requests, a failed or empty delete reply is
                                // reported to the user.
                                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Status 0 closes the screen, since the storage it showed has been removed. Any other status
     * only shows a failure message.
     */
    private void deleteResponse(CommonPublicMqttRespBean bean) {
        if (bean.status == 0) {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
            finish();
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    private void clearHistoryVideo() {
        if (mDevice.isPlatformBelvirex()) {
            mSettingHelp.clearHistoryVideo(this::clearHistoryVideoResponse);
        } else if (mDevice.isPlatformAli()) {
            showLoading(getString(R.string.setting));
            IPCManager.getInstance().getDevice(mDevice.getUId()).clearNasHistoryVideo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object retObj) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (success && retObj != null) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(retObj.toString()).getJSONObject("data");
                                    CommonPublicMqttRespBean bean = new Gson().fromJson(jsonObject.toJSONString(), CommonPublicMqttRespBean.class);
                                    clearHistoryVideoResponse(bean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Status -2 means the storage is transmitting and cannot be emptied now. Statuses other than 0
     * and -2 show nothing.
     */
    private void clearHistoryVideoResponse(CommonPublicMqttRespBean bean) {
        if (bean.status == 0) {
            ToastUtil.showShort(R.string.set_success);
        } else if (bean.status == -2) {
            ToastUtil.showShort(R.string.nas_cannot_emptied_switched_during_transmission);
        }
    }

    /**
     * Belvirex replies come through getSambaStoreConfigResponse and Ali replies through
     * getNasStorageConfigIPanelCallback, and both end in nasStorageConfigResponse.
     */
    private void getNasStorageConfig() {
        if (mDevice.isPlatformBelvirex()) {
            mSettingHelp.getSambaStoreConfig(this::getSambaStoreConfigResponse);
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasStorageConfig(getNasStorageConfigIPanelCallback);
        }
    }

    private void setNasStorageStoreTime(int timeSecond) {
        if (mDevice.isPlatformBelvirex()) {
            // For Belvirex devices, no request is sent when the chosen duration equals the current
            // one or no config is loaded. Ali devices always send the request.
            if (nasStorageConfig == null || nasStorageConfig.getStore_time() == timeSecond) {
                return;
            }
            mSettingHelp.setSambaStoreTime(timeSecond, this::setSambaStoreTimeResponse);
        } else if (mDevice.isPlatformAli()) {
            showLoading(getString(R.string.setting));
            IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStorageStoreTime(timeSecond, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object retObj) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator is dismissed before parsing, so it closes
                            // even if parsing throws.
                            dismissLoading();
                            if (success && retObj != null) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(retObj.toString()).getJSONObject("data");
                                    SetSambaStoreTimeResp nasStoreTimeResp = new Gson().fromJson(jsonObject.toJSONString(), SetSambaStoreTimeResp.class);
                                    nasStorageStoreTimeResponseEvent(nasStoreTimeResp);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Passed to SettingHelp as a method reference. The other public *Response methods below work
     * the same way, each forwarding to the handler it shares with the Ali path.
     */
    public void getSambaStoreConfigResponse(GetSambaStoreConfigResp response) {
        nasStorageConfigResponse(response);
    }

    /**
     * Replies with a non-zero status are dropped. nasStorageConfig then keeps its earlier value,
     * or stays null with the progress bar still showing.
     */
    private void nasStorageConfigResponse(GetSambaStoreConfigResp nasStoreSwitch) {
        if (nasStoreSwitch != null && nasStoreSwitch.status == 0) {
            nasStorageConfig = nasStoreSwitch;
            initView();
        }
    }

    public void setSambaStoreSwitchResponse(SetSambaStoreSwitchResp response) {
        nasStorageSwitchResponseEvent(response);
    }

    /**
     * On status 0, only store_switch is copied from the reply into the loaded config before the
     * switch is redrawn. Status -2 shows the SD-card-missing message, and other statuses show
     * nothing.
     */
    private void nasStorageSwitchResponseEvent(SetSambaStoreSwitchResp nasStorageResp) {
        if (nasStorageResp != null) {
            if (nasStorageResp.status == 0) {
                if (nasStorageConfig != null) {
                    nasStorageConfig.setStore_switch(nasStorageResp.getStore_switch());
                    updateStorageSwitchUI();
                }
            } else if (nasStorageResp.status == -2) {
                ToastUtil.showShort(R.string.nas_sd_card_not_exist);
            }
        }
    }

    /**
     * On status 0, only store_time is copied into the config and the duration text is redrawn.
     * Other statuses show nothing.
     */
    private void nasStorageStoreTimeResponseEvent(SetSambaStoreTimeResp response) {
        if (response != null) {
            if (response.status == 0 && nasStorageConfig != null) {
                nasStorageConfig.setStore_time(response.getStore_time());
                updateStorageStoreTimeUI();
            }
        }
    }

    public void setSambaStoreTimeResponse(SetSambaStoreTimeResp response) {
        nasStorageStoreTimeResponseEvent(response);
    }

    public void deleteSambaServiceResponse(CommonPublicMqttRespBean bean) {
        deleteResponse(bean);
    }

    /**
     * Called at the end of updateStorageSwitchUI, so for an offline storage its text replaces the
     * transmission status just written there.
     */
    private void updateSambaStatusUI() {
        // -1: NAS storage is offline
        if (mDevice.getSambaStatus() == -1) {
            iv_nas_offline.setVisibility(View.VISIBLE);
            tx_transmission_status.setText(R.string.nas_storage_offline);
        } else {
            iv_nas_offline.setVisibility(View.GONE);
        }
    }

    /**
     * With no config, the switch is hidden behind the progress bar. A store_switch of 1 draws the
     * switch on with the normal-transmission text, and any other value draws it off with the
     * paused text.
     */
    private void updateStorageSwitchUI() {
        if (nasStorageConfig != null) {
            if (nasStorageConfig.getStore_switch() == 1) {
                switch_video_storage.setBackgroundResource(R.drawable.show_turn);
                tx_transmission_status.setText(R.string.nas_transmission_normal);
            } else {
                switch_video_storage.setBackgroundResource(R.drawable.show_off);
                tx_transmission_status.setText(R.string.nas_transmission_pause);
            }
            pb_switch_storagel.setVisibility(View.GONE);
            switch_video_storage.setVisibility(View.VISIBLE);
        } else {
            pb_switch_storagel.setVisibility(View.VISIBLE);
            switch_video_storage.setVisibility(View.GONE);
        }
        updateSambaStatusUI();
    }

    private void updateStorageStoreTimeUI() {
        if (nasStorageConfig != null) {
            // Store time is in seconds and formatted by TimeUtil, so the seven-day entry is stored
            // as 604800.
            tx_duration_value.setText(TimeUtil.getStrByTimeSecond(this, nasStorageConfig.getStore_time()));
        }
    }

    private void updateUploadTimeIntervalUI() {
        if (nasStorageConfig != null) {
            // Formatted with the same seconds-based helper, so interval_time is read as seconds.
            tx_upload_time_interval_value.setText(TimeUtil.getStrByTimeSecond(this, nasStorageConfig.getInterval_time()));
        }
    }

    /**
     * Request code 1 comes from the settings screen and 3 from the location screen. Both return a
     * whole replacement config under NasStorageConfig, and a cancelled result or a missing extra
     * leaves the current config as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                GetSambaStoreConfigResp config = (GetSambaStoreConfigResp) data.getSerializableExtra("NasStorageConfig");
                if (config != null) {
                    nasStorageConfig = config;
                    tx_nas_name.setText(nasStorageConfig.getSamba_name());
                    // A returned config without a node has no storage location, so the switch is
                    // drawn off whatever its stored value.
                    if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
                        nasStorageConfig.setStore_switch(0);
                    }
                    updateStorageSwitchUI();
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                GetSambaStoreConfigResp config = (GetSambaStoreConfigResp) data.getSerializableExtra("NasStorageConfig");
                if (config != null) {
                    nasStorageConfig = config;
                    // Only the switch and status are redrawn here, so the name, duration and
                    // interval views keep their earlier text.
                    updateStorageSwitchUI();
                }
            }
        }
    }

    /**
     * Handles device events pushed to Ali devices. Only SambaStatusChangeNotification on the
     * /thing/events topic is used: its value.samba_status replaces the device's status, and then
     * the switch and offline views are redrawn.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(message);
                            String identifier = jsonObject.getString("identifier");
                            if ("SambaStatusChangeNotification".equals(identifier)) {
                                JSONObject value = jsonObject.getJSONObject("value");
                                int status = value.getInteger("samba_status");
                                // Skips the update when the event arrives while the screen is
                                // finishing.
                                if (!isFinishing()) {
                                    mDevice.setSambaStatus(status);
                                    updateStorageSwitchUI();
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error, such as a message that is not JSON or has no value
                            // object, is logged and the event is ignored.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };
}
