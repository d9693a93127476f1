/*
 * Lists the time zones from OtherUtil.getDateEn and checks the one matching the device's stored
 * zone. A tap sends that zone either to the Ali helper or to the device's SettingHelp. On success
 * the zone's text is stored on the device and the screen closes with it as the result. On failure
 * the check goes back to the device's current zone.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.timeZone.TimeZoneResp;
import com.belvirex.biz_dm.adapter.SingleCheckAdapter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.AliSettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * 设备时区: the time zone list with the device's zone checked. A tapped zone is sent to the device
 * (Ali devices as the TimeZoneInfo property); once it is set the device, holding the new zone, goes
 * back to the settings page under "DEVICE_INFO" (request 7).
 */
public class NewTimeZoneActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private List<TimeZoneClass> mZones;
    private SingleCheckAdapter mAdapter;
    /**
     * Index of the last tapped zone; it stays -1 until a tap happens. setTimeZoneOK reads it, and
     * that method is reached only after a tap.
     */
    private int mPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_time_zone;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_time_zone);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mZones = OtherUtil.getDateEn();
        int current = positionOf(mDevice.getTimeZone());
        ListView listView = findViewById(R.id.lv_time_zone);
        mAdapter = new SingleCheckAdapter(this, mZones, current);
        listView.setAdapter(mAdapter);
        // Scrolls so the checked zone is visible when the page opens.
        listView.setSelection(Math.max(current, 0));
        listView.setOnItemClickListener((parent, view, position, id) -> setTimeZone(position));
    }

    /** The zone whose offset text the device's zone contains; 0 when none does. */
    private int positionOf(String timeZone) {
        // Matches by substring, and the first hit wins, so list order decides between zones whose
        // texts contain one another. A null device zone gives 0, the first entry.
        for (int i = 0; timeZone != null && i < mZones.size(); i++) {
            String time = mZones.get(i).getTime();
            if (time != null && timeZone.contains(time)) {
                return i;
            }
        }
        return 0;
    }

    private void setTimeZone(int position) {
        mPosition = position;
        mAdapter.setSelectItem(position);
        TimeZoneClass zone = mZones.get(position);
        if (mDevice.isPlatformAli()) {
            // The Ali path reports success right away without waiting for any answer, unlike the
            // path below.
            AliSettingHelp.INSTANCE.setTimeZone(zone, mDevice.getUId());
            setTimeZoneOK();
            return;
        }
        // Other platforms wait for the device's answer in setTimeZoneResponse.
        mSettingHelp.setTimeZone(zone.getTime(), this::setTimeZoneResponse);
    }

    private void setTimeZoneResponse(TimeZoneResp resp) {
        // Only status 0 counts as success; a null answer fails. The device's stored zone is still
        // the old one, so positionOf restores the previous check.
        if (resp != null && resp.status == 0) {
            setTimeZoneOK();
        } else {
            ToastUtil.showShort(R.string.set_fail);
            mAdapter.setSelectItem(positionOf(mDevice.getTimeZone()));
        }
    }

    private void setTimeZoneOK() {
        // Stores the zone's own text, the same text positionOf later searches for in the device's
        // zone.
        mDevice.setTimeZone(mZones.get(mPosition).getTime());
        ToastUtil.showShort(R.string.set_success);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
