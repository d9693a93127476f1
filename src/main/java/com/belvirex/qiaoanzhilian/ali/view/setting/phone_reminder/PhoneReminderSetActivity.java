package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 电话提醒设置: for a device whose phone reminder service is open ("DEVICE_ID"), two tabs: the
 * numbers called on an alarm (PhoneReminderContactFragment) and how the reminder works
 * (PhoneRemindGuideFragment). The device, with its numbers, goes back under "DEVICE_INFO"
 * (request 16).
 */
public class PhoneReminderSetActivity extends BelvirexBaseActivity {
    private static final String CONTACT_TAB = "com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderContactFragment";
    private static final String GUIDE_TAB = "com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneRemindGuideFragment";
    private NewDeviceInfo mDevice;
    private TextView mTabContact;
    private TextView mTabGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_reminder_set;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_phone_reminder);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mTabContact = findViewById(R.id.tv_tab_contact);
        mTabGuide = findViewById(R.id.tv_tab_guide);
        mTabContact.setOnClickListener(v -> showTab(true));
        mTabGuide.setOnClickListener(v -> showTab(false));
        showTab(true);
    }

    private void showTab(boolean contact) {
        mTabContact.setSelected(contact);
        mTabGuide.setSelected(!contact);
        // The two tab fragments are made by name; they read the device from "DEVICE_INFO", as
        // their newInstance puts it.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), contact ? CONTACT_TAB : GUIDE_TAB);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_phone_reminder, fragment).commit();
    }

    /** The contact tab's requests end here when the sign-in has expired. */
    @Override
    public void tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
