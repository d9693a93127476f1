/*
 * Shows the battery level and charging state of one device. It takes the device from the intent,
 * looks up the shared device object by UID, and asks SettingHelp for the power info. The reply
 * callback stores status and capacity, writes the charging status back onto the device object, and
 * refreshes both views. Leaving passes the last capacity back with result code 16.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.live.battery.GetPowerResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ElectricManagerActivity extends BelvirexBaseActivity {


    private NewDeviceInfo mDevice = null;

    public TextView tv_electric_values;
    public TextView tv_electric_status;

    private int electricStatus;
    private int electricValues;

    private String devUID;
    private SettingHelp mSettingHelp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_electric_values = (TextView) findViewById(R.id.tv_electric_values);
        tv_electric_status = (TextView) findViewById(R.id.tv_electric_status);

        findViewById(R.id.return_back).setOnClickListener(view -> returnBackClick());
        // The settings pass the device (CommonData.getBundle: DEVICE_INFO); it picks the device used for the power query.
        devUID = ((com.raldatro.lib_common_data.bean.ali.NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO")).getUId();
        // Uses the device-list object with that UID, so the charging status written in
        // getPowersResponse goes onto that shared object.
        mDevice = MainPageHelper.getNewDeviceBeanById(devUID);
        ((TextView) (findViewById(R.id.title_tv))).setText(getString(R.string.power_management));
        mSettingHelp = new SettingHelp(mDevice);

        mSettingHelp.getPowers(this::getPowersResponse);
        // Draws with the fields' current values. Unless the callback has already run, both are
        // still 0, which shows "not charged" and the lowest battery image.
        setPowerStatus(electricStatus);
        if (tv_electric_values != null) {
            setElectric(electricValues);
        }
    }


    /**
     * Maps capacity to four images with strict thresholds: above 70, above 40, above 20, else the
     * lowest. For example, 70 gives percent_three, 21 gives percent_two, and 0 gives percent_one.
     */
    private void setElectric(int value) {
        if (value > 70) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_four);
        } else if (value > 40) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_three);
        } else if (value > 20) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_two);
        } else {
            tv_electric_values.setBackgroundResource(R.drawable.percent_one);
        }
    }

    public void returnBackClick() {
        quit();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        // 返回电量值
        Intent intent = new Intent();
        intent.putExtra("electricValues", electricValues);
        // Result code 16 carries the capacity, which is 0 if no successful reply arrived.
        setResult(16, intent);
        finish();
    }


    private void setPowerStatus(int status) {
        // Only 0, 1 and 2 change the text; any other status leaves the previous text in place.
        if (status == 0) {
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.not_charged);
            }
        } else if (status == 1) {
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.charging);
            }
        } else if (status == 2) {
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.full_of_electricity);
            }
        }
    }

    public void getPowersResponse(GetPowerResp getPowerResp) {
        // A null reply or a nonzero status is ignored, and the shown values stay as they were. The
        // charging status is stored on the device as a string, so 1 becomes "1".
        if (getPowerResp == null || getPowerResp.status != 0) {
            return;
        }
        if (mDevice != null) {
            mDevice.setChargingStatus("" + getPowerResp.getChargingStatus());
        }
        electricStatus = getPowerResp.getChargingStatus();
        electricValues = getPowerResp.getCapacity();

        setPowerStatus(electricStatus);
        if (tv_electric_values != null) {
            setElectric(electricValues);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_electric_manage;
    }

}
