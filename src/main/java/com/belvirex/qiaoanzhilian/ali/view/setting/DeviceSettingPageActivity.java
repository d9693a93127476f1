package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * A page of one setting of the device the settings list passed ("DEVICE_INFO", or "DEVICE_ID"
 * for pages opened by id): its title, the device's name and the setting's state. Back returns
 * to the list (RESULT_CANCELED, so the list keeps its state).
 */
public abstract class DeviceSettingPageActivity extends BaseActivity {
    protected NewDeviceInfo mDevice;

    /** The page's title. */
    protected abstract int titleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_page;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Object info = getIntent().getSerializableExtra("DEVICE_INFO");
        if (info == null && getIntent().getExtras() != null) {
            info = getIntent().getExtras().getSerializable("DEVICE_INFO");
        }
        mDevice = info instanceof NewDeviceInfo ? (NewDeviceInfo) info : null;
        String title = getString(titleRes());
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        String device = mDevice != null ? mDevice.getNickName() : getIntent().getStringExtra("DEVICE_ID");
        ((TextView) findViewById(R.id.tv_setting_page_device)).setText(device == null ? "" : device);
        ((TextView) findViewById(R.id.tv_setting_page_state)).setText(getString(R.string.setting_page_state, title));
    }
}
