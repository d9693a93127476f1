/*
 * Drives a LanDeviceScanner from a list screen: scan clears earlier results and starts a timed
 * scan, but only on Wi-Fi. The scanner's found and end callbacks run on the UI thread, where add
 * filters reports into two parallel collections, found holding devices and the adapter holding
 * their display lines at the same positions. A tap looks the device up by position and either says
 * it is already the user's, or stops the scan and opens LAN binding with its UID. The scan is
 * stopped on destroy too.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.diagnosis.LanDeviceInfo;
import com.belvirex.qiaoanzhilian.ali.diagnosis.LanDeviceInfoKt;
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.lan.LanWaitingForBindingActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Practical tools (from the "more" and "about" screens): a check of the cameras on the local
 * network. It scans the Wi-Fi the phone is on (LanDeviceScanner) and lists each camera found once,
 * marked as one of the account's devices or as not added; tapping one that is not added starts
 * binding it.
 */
public class CommonUseToolsActivity extends BelvirexBaseActivity {

    private final LanDeviceScanner scanner = new LanDeviceScanner();
    /**
     * Kept index-aligned with the adapter rows: add appends to both and scan clears both, so a
     * clicked position maps to the right device.
     */
    private final List<LanDeviceInfo> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView stateTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonUseToolsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_use_tools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.common_use_tools_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        stateTv = findViewById(R.id.tools_state_tv);
        ListView list = findViewById(R.id.tools_device_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(found.get(position)));
        findViewById(R.id.tools_scan_tv).setOnClickListener(v -> scan());
        scanner.setOnFoundDevice(info -> {
            runOnUiThread(() -> add(info));
            // Java lambdas for Kotlin function types must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        scanner.setOnScanEnd(() -> {
            // Decided by found, which counts distinct non-empty UIDs, not every report the scanner
            // made.
            runOnUiThread(() -> stateTv.setText(found.isEmpty() ? R.string.tools_scan_none : R.string.tools_scan_done));
            return Unit.INSTANCE;
        });
        // The first scan starts as soon as the screen opens; the scan button repeats it.
        scan();
    }

    private void scan() {
        // Off Wi-Fi the earlier list is kept and only the state text changes.
        if (!NetworkUtil.isWifiNetwork(this)) {
            stateTv.setText(R.string.tools_wifi_needed);
            return;
        }
        found.clear();
        adapter.clear();
        stateTv.setText(R.string.tools_scanning);
        scanner.startScan(LanDeviceScanner.SCAN_TIME);
    }

    static boolean isBound(LanDeviceInfo info) {
        // A camera counts as the user's when MainPageHelper knows a device with its UID. This is
        // read both when the row is added and on tap, so a row's label can disagree with the tap
        // result if that changes in between.
        return MainPageHelper.getDeviceInfoById(info.getDeviceUID()) != null;
    }

    private void add(LanDeviceInfo info) {
        // Reports with no UID are dropped, since duplicates are found and binding is started by
        // UID.
        if (TextUtils.isEmpty(info.getDeviceUID())) {
            return;
        }
        // Linear duplicate check by UID: the first report of a camera wins, so a later report with
        // another IP does not update its row.
        for (LanDeviceInfo known : found) {
            if (info.getDeviceUID().equals(known.getDeviceUID())) {
                return;
            }
        }
        found.add(info);
        adapter.add(LanDeviceInfoKt.getName(info) + "  " + info.getIp() + "\n"
                + getString(isBound(info) ? R.string.tools_device_mine : R.string.tools_device_not_added));
    }

    private void open(LanDeviceInfo info) {
        if (isBound(info)) {
            ToastUtil.showShort(R.string.tools_device_mine);
            return;
        }
        // The scan is stopped before binding starts; only the UID is passed on.
        scanner.stop();
        Intent intent = new Intent(this, LanWaitingForBindingActivity.class);
        intent.putExtra("uid", info.getDeviceUID());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        scanner.stop();
        super.onDestroy();
    }
}
