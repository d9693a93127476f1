/*
 * Finds cameras on the local network and lists them for the user to pick one. A scan starts on
 * create and again on each retry, and every device it reports is handed to the UI thread and added
 * once per UID. found and the adapter's rows grow together, so a tapped row's position indexes
 * found directly. Tapping a row stops the scan and hands that device's UID to the binding wait
 * screen, then closes this one. A scan that ends with nothing found replaces the searching text
 * with a none-found message.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
 * Adds a wired camera: searches the local network (LanDeviceScanner, its host and port are the
 * belvirex.lanScanHost/Port settings) and lists the cameras that answer, once each by UID. Picking
 * one waits for it to bind.
 */
public class LanSearchActivity extends BelvirexBaseActivity {

    private final LanDeviceScanner scanner = new LanDeviceScanner();
    /**
     * Kept in step with the adapter: search clears both and add appends to both, so position N in
     * the list is found.get(N).
     */
    private final List<LanDeviceInfo> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lan_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wire_connection);
        message = findViewById(R.id.step_message_tv);
        ListView list = findViewById(R.id.lan_device_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Stops the scan before leaving so it does not go on reporting devices to a closing
            // screen.
            scanner.stop();
            Intent intent = new Intent(this, LanWaitingForBindingActivity.class);
            intent.putExtra("uid", found.get(position).getDeviceUID());
            startActivity(intent);
            finish();
        });
        TextView again = findViewById(R.id.step_primary_tv);
        again.setText(R.string.step_retry);
        again.setOnClickListener(v -> search());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        scanner.setOnFoundDevice(info -> {
            // Scanner callbacks are moved to the UI thread, so found and the adapter are only ever
            // changed there.
            runOnUiThread(() -> add(info));
            return Unit.INSTANCE;
        });
        scanner.setOnScanEnd(() -> {
            runOnUiThread(() -> {
                // When devices were found the searching text stays as it is; only an empty result
                // changes it.
                if (found.isEmpty()) {
                    message.setText(R.string.step_lan_none);
                }
            });
            return Unit.INSTANCE;
        });
        search();
    }

    private void search() {
        // Both lists are emptied before each scan, so a retry starts from an empty list and rows
        // stay aligned with found.
        found.clear();
        adapter.clear();
        message.setText(R.string.step_lan_searching);
        scanner.startScan(LanDeviceScanner.SCAN_TIME);
    }

    private void add(LanDeviceInfo info) {
        // A device without a UID is skipped, since the UID is what a tap passes on.
        if (TextUtils.isEmpty(info.getDeviceUID())) {
            return;
        }
        // A repeated report of the same UID is dropped, so the first report's IP stays in the row.
        for (LanDeviceInfo known : found) {
            if (info.getDeviceUID().equals(known.getDeviceUID())) {
                return;
            }
        }
        found.add(info);
        adapter.add(LanDeviceInfoKt.getName(info) + "  " + info.getIp());
    }

    @Override
    public void onDestroy() {
        scanner.stop();
        super.onDestroy();
    }
}
