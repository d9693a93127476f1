/*
 * Shows the call targets the device keeps for its left and right buttons, and its current call
 * state. The lists come from the device's screen settings at open. The state is queried once
 * through SettingHelp. Closing the page by any route hands the device back as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.videoCall.QueryVideoCallStateResp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.ali.ScreenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频呼叫 (devices with call buttons): who each call button rings, the accounts and devices the
 * device keeps for its left and right button (a button that rings devices lists its devices), and
 * the device's current call state. The device goes back under "DEVICE_INFO" (request 19).
 */
public class VideoCallActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_video_call);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // Without screen settings both lists stay empty.
        ScreenBean screen = mDevice.getBelvirexDeviceBean().getScreen();
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        if (screen != null) {
            // Accounts are added first because addDevices clears the list. With accounts a and b
            // and device X on the left button, the left list shows only X.
            addAccounts(left, screen.getLeft_call_account());
            addDevices(left, screen.getLeft_call_device());
            addAccounts(right, screen.getRight_call_account());
            addDevices(right, screen.getRight_call_device());
        }
        ((ListView) findViewById(R.id.lv_call_left)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, left));
        ((ListView) findViewById(R.id.lv_call_right)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, right));
        TextView state = findViewById(R.id.tv_video_call_state);
        new SettingHelp(mDevice).queryVideoCallState((QueryVideoCallStateResp resp) -> {
            // A nonzero status shows the failure text. For a good answer, 1 means waiting, 2 means
            // answered, and any other value shows idle.
            if (resp.status != 0) {
                state.setText(R.string.set_fail);
            } else if (resp.videocall_status == 1) {
                state.setText(R.string.setpages_video_call_waiting);
            } else if (resp.videocall_status == 2) {
                state.setText(R.string.setpages_video_call_answered);
            } else {
                state.setText(R.string.setpages_video_call_idle);
            }
        });
    }

    private void addAccounts(List<String> list, List<ScreenBean.AccountInfo> accounts) {
        if (accounts == null) return;
        for (ScreenBean.AccountInfo account : accounts) {
            list.add(account.getAccount());
        }
    }

    private void addDevices(List<String> list, List<ScreenBean.DeviceInfo> devices) {
        // The list is cleared only when there are devices to show. With no devices the accounts
        // stay.
        if (devices == null || devices.isEmpty()) return;
        list.clear();
        for (ScreenBean.DeviceInfo device : devices) {
            list.add(device.getDevice_name());
        }
    }

    @Override
    public void finish() {
        // The guard covers the early finish when no device was passed; then no result is set.
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
