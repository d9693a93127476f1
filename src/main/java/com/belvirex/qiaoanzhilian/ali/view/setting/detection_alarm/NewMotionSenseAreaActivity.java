package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionAreaListener;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Motion detection area: a 5 x 5 grid of cells, each on or off. "area_enable" holds the 25 cell
 * flags (cell k = row k / 5, column k % 5, the most significant bit of the device's motion area
 * mask first) and "reserved" the 7 bytes that follow them on the device. Saving sends both to the
 * device; once the device took them, the caller gets "nextCount" (cells on), both arrays and the device ("DEVICE_INFO").
 */
public class NewMotionSenseAreaActivity extends BelvirexBaseActivity {

    static final int COLUMNS = 5;
    static final int CELLS = 25;

    private NewDeviceInfo mDevice;
    private byte[] areaEnable;
    private byte[] reserved;
    private boolean saved;
    /** No answer to a save within 10 s counts as a failure (not every transport carries the area). */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable saveTimeout = () -> {
        dismissLoading();
        ToastUtil.showShort(R.string.set_fail);
    };
    private final TextView[] cellViews = new TextView[CELLS];

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_motion_sense_area;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        areaEnable = sized(getIntent().getByteArrayExtra("area_enable"), CELLS);
        reserved = sized(getIntent().getByteArrayExtra("reserved"), 7);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.detection_area_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        buildGrid(findViewById(R.id.area_grid), areaEnable, cellViews, COLUMNS);
        findViewById(R.id.area_select_all).setOnClickListener(v -> setAll((byte) 1));
        findViewById(R.id.area_clear).setOnClickListener(v -> setAll((byte) 0));
        findViewById(R.id.area_save).setOnClickListener(v -> save());
    }

    /** A copy of the flags at the given size; missing flags are off. */
    static byte[] sized(byte[] flags, int size) {
        byte[] out = new byte[size];
        if (flags != null) {
            System.arraycopy(flags, 0, out, 0, Math.min(size, flags.length));
        }
        return out;
    }

    static int countOn(byte[] flags) {
        int count = 0;
        for (byte b : flags) {
            if (b == 1) {
                count++;
            }
        }
        return count;
    }

    /** Flags as a mask, the first flag the most significant bit: {1,0,1} gives 5. */
    static int maskOf(byte[] flags) {
        int mask = 0;
        for (byte b : flags) {
            mask = (mask << 1) | (b == 1 ? 1 : 0);
        }
        return mask;
    }

    /** Fills container with rows of tappable cells bound to flags. */
    static void buildGrid(LinearLayout container, byte[] flags, TextView[] views, int columns) {
        container.removeAllViews();
        LinearLayout row = null;
        for (int k = 0; k < flags.length; k++) {
            if (k % columns == 0) {
                row = new LinearLayout(container.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            TextView cell = new TextView(container.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(k + 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(cell, lp);
            views[k] = cell;
            final int index = k;
            cell.setOnClickListener(v -> {
                flags[index] = (byte) (flags[index] == 1 ? 0 : 1);
                paint(views[index], flags[index]);
            });
            paint(cell, flags[k]);
        }
    }

    static void paint(TextView cell, byte flag) {
        cell.setBackgroundResource(flag == 1 ? R.color.time_period_select_color : R.color.C_33_00_00_00);
    }

    private void setAll(byte value) {
        for (int k = 0; k < CELLS; k++) {
            areaEnable[k] = value;
            paint(cellViews[k], value);
        }
    }

    /** The device's settings transport (P2P in local mode, else the SDK's choice), as SettingHelp builds it. */
    static MYDeviceInfo myDeviceInfo(NewDeviceInfo device) {
        MYDeviceInfo info = new MYDeviceInfo(device.getUId(), device.getNickName(), device.getDevicePasswd(), device.getDeviceModel());
        info.setDeviceVersion(device.getDeviceVersion());
        info.setLocalMode(device.isLocalMode());
        info.setLowPowerDevice(device.isLowPowerDevice());
        info.setClusterId(device.getClusterId());
        info.setMongoClusterId(device.getMongoClusterId());
        info.setServerUri(device.getMqttUrl());
        return info;
    }

    static boolean checkNetwork(NewDeviceInfo device) {
        if (!device.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return false;
        }
        return true;
    }

    private void save() {
        if (!checkNetwork(mDevice)) {
            return;
        }
        showLoading();
        handler.postDelayed(saveTimeout, 10_000);
        SetDetectionAreaListener listener = typeCode -> runOnUiThread(() -> {
            handler.removeCallbacks(saveTimeout);
            dismissLoading();
            if (typeCode != 0) {   // the answer's status: the camera refused the area and keeps its old one
                ToastUtil.showShort(R.string.set_fail);
                return;
            }
            mDevice.setMdArea(maskOf(areaEnable));
            saved = true;
            ToastUtil.showShort(R.string.set_success);
            finish();
        });
        LiveServiceFactory.getSettingService(myDeviceInfo(mDevice))
                .setDetectionArea(areaEnable, reserved, DetectionTypeEnum.MOVE, listener);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(saveTimeout);
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mDevice != null && saved) {
            Intent intent = new Intent();
            intent.putExtra("nextCount", countOn(areaEnable));
            intent.putExtra("area_enable", areaEnable);
            intent.putExtra("reserved", reserved);
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
