/*
 * Shows a device's firmware version screen: the device name, its formatted firmware version,
 * whether an update is pending, and a two-column grid of component versions. The device info and
 * the upgrade task both arrive as serializable intent extras. getLayoutId reads the device info
 * and picks a layout, and onCreate then binds the views, builds the grid adapter and fills both
 * from the upgrade task. Update taps from the button or from any grid item are refused while the
 * lock is in save-power or low-power mode. Otherwise they go to the static interactor on
 * NewDeviceSettingActivity when it is set, or else to the handle held by MixStacksManager.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.bean.FirmwareUpdateResponse.MainUpgrade;
import com.belvirex.common.bean.FirmwareUpdateResponse.McuUpgrade;
import com.belvirex.common.bean.FirmwareUpdateResponse.SubVersion;
import com.belvirex.common.bean.FirmwareUpdateResponse.UpgradeTaskBean;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.SubVersionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for checking firmware versions and starting a firmware update on one device; lock devices
 * get the update button and a separate layout for the MA2 lock type.
 */
public class VersionsUpgradleActivity extends BelvirexBaseActivity {

    /**
     * Set only in getLayoutId from the "DEVICE_INFO" extra; initData finishes the screen when it
     * is null.
     */
    private NewDeviceInfo deviceInfo;
    private TextView tvDeviceName;
    private TextView tvFwVersion;
    private TextView tvFwIsNew;
    private TextView tvUpdate;
    private TextView tvTitle;
    private ImageView ivReturn;
    private RecyclerView rvVersion;
    private FwVersionAdapter<FirmwareUpdateResponse.SubVersion> fwVersionAdapter;

    /**
     * 版本升级任务信息
     */
    private UpgradeTaskBean upgradeTaskBean;
    /**
     * 是否是智能锁设备类型
     */
    private boolean isLock;

    /**
     * 是否需要更新固件
     */
    private boolean fwNeedUpdate() {
        //有更新包信息表明需要更新
        MainUpgrade main_version = upgradeTaskBean.getMain_version();
        // With no main version the task is treated as up to date, so the MCU package is never
        // checked in that case.
        if (main_version == null) return false;
        // A package on the main version or on the MCU means an update is available, whatever the
        // target version or the sub-version flags say.
        if (main_version.isHasPackage()) return true;
        McuUpgrade mcuUpgrade = upgradeTaskBean.getMcuUpgrade();
        if (mcuUpgrade != null && mcuUpgrade.isHasPackage()) return true;
        //没有目标版本则无需更新
        if (TextUtils.isEmpty(main_version.getTargetVersion())) return false;
        //根据子版本号查看是否需要更新
        if (main_version.getSub_versions() != null) {
            //子版本标记为 Y 表示需要更新
            for (SubVersion subVersion : main_version.getSub_versions()) {
                // Example: no packages, a non-empty target version, and one sub-version whose
                // need_update is "Y" gives true; if every flag is "N" or null, the method falls
                // through to false.
                if ("Y".equals(subVersion.getNeed_update())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取升级任务信息
        upgradeTaskBean = (UpgradeTaskBean) getIntent().getSerializableExtra("INTENT_UPGRADLE_TASK");
        // Without either extra there is nothing to show, so the user is told the version is
        // current and the screen closes before any view is filled.
        if (upgradeTaskBean == null || deviceInfo == null) {
            ToastUtil.showShort(R.string.current_latest_version_no_need_update);
            finish();
            return;
        }

        tvDeviceName.setText(deviceInfo.getNickName());
        String deviceVersion = VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion());
        // A formatted version of "0" leaves only the label text, with no number after it.
        tvFwVersion.setText(getResources().getString(R.string.firmware_version_number2) + ("0".equals(deviceVersion) ? "" : deviceVersion));

        //是否更新包更新获取信息，主版本更新
        if (fwNeedUpdate()) {
            tvFwIsNew.setText(getString(R.string.fw_need_update));
            tvFwIsNew.setTextColor(getResources().getColor(R.color.color_0199FB));
            // Only lock devices get a visible update button; other devices see the "needs update"
            // text with no button.
            tvUpdate.setVisibility(isLock ? View.VISIBLE : View.INVISIBLE);

        } else {
            tvFwIsNew.setText(getString(R.string.fw_all_new));
            tvFwIsNew.setTextColor(getResources().getColor(R.color.color_999999));
            tvUpdate.setVisibility(View.INVISIBLE);
        }

        //判断:门锁低电模式和省电模式修改 更新固件按钮颜色
            if (deviceInfo.isLockLowPowerMode() || deviceInfo.isLockSavePowerMode()) {
                // This only changes the button's background; taps in these modes are still blocked
                // by the click listener's checks.
                tvUpdate.setBackground(getResources().getDrawable(R.drawable.bg_0099ff_50_r22));
            }
        List<SubVersion> datas = new ArrayList<>();
        if (fwNeedUpdate()) {
            //升级任务版本信息
            SubVersion mcuSubVersion = null;
            // Every sub-version of the task is scanned; the MCU component is remembered so that a
            // second MCU row is not added below, and only rows that carry a device version reach
            // the grid.
            if (upgradeTaskBean.getMain_version().getSub_versions() != null) {
                for (SubVersion subVersion : upgradeTaskBean.getMain_version().getSub_versions()) {
                    if (subVersion.isMcuComponent()) {
                        // Marking the MCU entry as not a real sub-version makes a later tap on it
                        // pass false as the second argument at the MixStacksManager call.
                        subVersion.setReal_subversion(false);
                        mcuSubVersion = subVersion;
                    }
                    if (!TextUtils.isEmpty(subVersion.getDevice_version())) {
                        datas.add(subVersion);
                    }
                }
            }
            //mcu信息特殊处理
            McuUpgrade mcuUpgrade = upgradeTaskBean.getMcuUpgrade();
            // When the task lists no MCU component but an MCU package exists, a row is made from
            // the MCU's current version. It uses type "1", the same code the MCU row has in
            // initSubVersionData(SubVersionBean).
            if (mcuSubVersion == null && (mcuUpgrade != null && mcuUpgrade.isHasPackage())) {
                datas.add(new SubVersion(VersionCompareUtil.versionFormat(mcuUpgrade.getCurrentVersion()), "1", true, "Y"));
            }
        } else {
            // With no device update, the grid shows the sub-versions reported by the device, or
            // empty placeholder rows when the device reported none.
            if (deviceInfo.getBelvirexDeviceBean().getSub_version() == null) {
                datas.addAll(initSubVersionData());
                if (upgradeTaskBean.getMain_version() != null) {
                    // The placeholder list becomes the task's sub-versions, so this shared task
                    // bean now holds the same objects the adapter shows.
                    upgradeTaskBean.getMain_version().setSub_versions(datas);
                }
            } else {
                SubVersionBean subVersionBean = deviceInfo.getBelvirexDeviceBean().getSub_version();
                datas.addAll(initSubVersionData(subVersionBean));
            }
        }

        fwVersionAdapter.setList(datas);
        fwVersionAdapter.notifyDataSetChanged();
    }

    /**
     * 获取子版本升级任务信息
     */
    private List<SubVersion> initSubVersionData() {
        List<SubVersion> list = new ArrayList<>();
        SubVersion version1;
        SubVersion version2;
        SubVersion version3;
        SubVersion version4;
        SubVersion version5;
        SubVersion version6;
        // MA2 locks get six rows in a fixed order (front lock, rear lock, WiFi, device, camera,
        // face/palm vein), and other devices get two. Every version string is empty; only the type
        // codes and flags differ.
        if (DeviceConfig.isLockDoorMA2(deviceInfo)) {
            version1 = new SubVersion("", "2", true);   // 前锁
            version2 = new SubVersion("", "3", true);   // 后锁
            version3 = new SubVersion("", "4", true);   // WIFI
            version4 = new SubVersion("", "-2", false); // 设备版本
            version5 = new SubVersion("", "5", true);   // 摄像头
            version6 = new SubVersion("", "6", true);   // 人脸/掌静脉模块
            list.add(version1);
            list.add(version2);
            list.add(version3);
            list.add(version4);
            list.add(version5);
            list.add(version6);
        } else {
            // Type codes "-1" and "-2" mark the device's own version row and are the only rows
            // built with the flag set to false.
            version1 = new SubVersion("", "-1", false);
            version2 = new SubVersion("", "1", true);
            list.add(version1);
            list.add(version2);
        }
        return list;
    }

    private void initVersionRecyclerView() {
        // Two columns, so the six MA2 rows fill three grid rows and the two default rows fill one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvVersion.setLayoutManager(gridLayoutManager);
        // isLock has to be set already, which happens in getLayoutId.
        fwVersionAdapter = new FwVersionAdapter<>(this, isLock);
        rvVersion.setAdapter(fwVersionAdapter);
        fwVersionAdapter.setOnItemClickListener(new OnItemClickListener<SubVersion>() {
            @Override
            public void onClick(View view, int position, SubVersion item) {
                // 判断:省电模式
                if (deviceInfo.isLockSavePowerMode()) {
                    // The save-power check runs before the low-power check, so when both modes are
                    // on, only the save-power message is shown.
                    ToastUtil.showToast(getResources().getString(R.string.lock_power_save_click_tip2));
                    return;
                }
                // 判断:低电模式
                if (deviceInfo.isLockLowPowerMode()) {
                    ToastUtil.showToast(getResources().getString(R.string.lock_low_power_mode2));
                    return;
                }
                //根据固件升级，修改类型
                if (NewDeviceSettingActivity.mInteractor != null) {
                    // The interactor takes precedence; when neither it nor the MixStacksManager
                    // handle is set, the tap does nothing.
                    NewDeviceSettingActivity.mInteractor.firmwareUpdateClick(false);
                } else if (MixStacksManager.INSTANCE.getMDeviceSettingHandle() != null) {
                    // The second argument is true only for an item that is both a real sub-version
                    // and the MCU component. MCU entries taken from the upgrade task were marked
                    // not real in initData.
                    MixStacksManager.INSTANCE.getMDeviceSettingHandle().firmwareUpdateClick(false, item.isReal_subversion() && item.isMcuComponent());
                }
            }
        });
    }

    private void initViews() {
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvFwVersion = findViewById(R.id.tv_fw_version);
        tvFwIsNew = findViewById(R.id.tv_fw_isnew);
        tvUpdate = findViewById(R.id.tv_update);
        tvTitle = findViewById(R.id.title_tv);
        ivReturn = findViewById(R.id.return_back);
        rvVersion = findViewById(R.id.rv_version);

        tvTitle.setText(getResources().getString(R.string.firmware_version_number));
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Same guards and dispatch as a grid-item tap, except that the MixStacksManager path
        // always passes false as the second argument.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断:省电模式
                if (deviceInfo.isLockSavePowerMode()) {
                    ToastUtil.showToast(getResources().getString(R.string.lock_power_save_click_tip2));
                    return;
                }

                // 判断:低电模式
                if (deviceInfo.isLockLowPowerMode()) {
                    ToastUtil.showToast(getResources().getString(R.string.lock_low_power_mode2));
                    return;
                }

                if (NewDeviceSettingActivity.mInteractor != null) {
                    NewDeviceSettingActivity.mInteractor.firmwareUpdateClick(false);
                } else if (MixStacksManager.INSTANCE.getMDeviceSettingHandle() != null) {
                    MixStacksManager.INSTANCE.getMDeviceSettingHandle().firmwareUpdateClick(false, false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // deviceInfo and isLock are assigned only here, and initVersionRecyclerView, initData and
        // both click listeners read them.
        deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        isLock = DeviceConfig.isLockDoor(deviceInfo);
        // The MA2 lock type, the same check that picks the six-row grid, selects its own layout.
        return DeviceConfig.isLockDoorMA2(deviceInfo) ? R.layout.activity_lock_versions_upgradle : R.layout.activity_versions_upgradle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initVersionRecyclerView needs rvVersion from initViews, and initData
        // needs the adapter it creates.
        super.onCreate(savedInstanceState);
        initViews();
        initVersionRecyclerView();
        initData();
    }

    /**
     * 根据设备上报的子版本信息生成子版本列表
     */
    private List<SubVersion> initSubVersionData(SubVersionBean subVersionBean) {
        List<SubVersion> list = new ArrayList<>();
        SubVersion version1;
        SubVersion version2;
        SubVersion version3;
        SubVersion version4;
        SubVersion version5;
        SubVersion version6;
        if (DeviceConfig.isLockDoorMA2(deviceInfo)) {
            // MA2 rows keep the same type codes and order as the placeholder list. Only the device
            // row's version is run through versionFormat; the component versions are shown as
            // reported.
            version1 = new SubVersion(subVersionBean.getFrontlock_version(), "2", true);
            version2 = new SubVersion(subVersionBean.getRearlock_version(), "3", true);
            version3 = new SubVersion(subVersionBean.getWifi_version(), "4", true);
            version4 = new SubVersion(VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion()), "-2", false);
            version5 = new SubVersion(subVersionBean.getCamera_version(), "5", true);
            version6 = new SubVersion(subVersionBean.getFacepalmvein_version(), "6", true);
            list.add(version1);
            list.add(version2);
            list.add(version3);
            list.add(version4);
            list.add(version5);
            list.add(version6);
        } else {
            // Non-MA2 devices show the formatted device version under "-1" and the raw MCU version
            // under "1".
            version1 = new SubVersion(VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion()), "-1", false);
            version2 = new SubVersion(subVersionBean.getMcu_version(), "1", true);
            list.add(version1);
            list.add(version2);
        }
        return list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The interactor is a static field on another activity, so it may be null when this screen
        // is reached through MixStacksManager.
        if (NewDeviceSettingActivity.mInteractor != null) {
            NewDeviceSettingActivity.mInteractor.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NewDeviceSettingActivity.mInteractor != null) {
            // The shared interactor is pointed at this screen before it resumes, so its later
            // calls act on this activity rather than on the one that opened it.
            NewDeviceSettingActivity.mInteractor.setmActivity(this);
            NewDeviceSettingActivity.mInteractor.onResume();
        }
    }
}
