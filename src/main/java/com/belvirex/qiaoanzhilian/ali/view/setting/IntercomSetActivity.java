/*
 * Shows the device's current intercom mode as a radio choice and uploads a change as a user habit
 * through UserHabitsPresenter, with this activity receiving the result as the
 * UploadUserHabitsView. On success the returned habit is written into OldDeviceConfig's cache.
 * Either way showMode then re-reads the mode and checks the matching button.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 对讲设置: how the live page talks to this device, simplex (hold to talk, habit value "1") or
 * duplex (talk freely, "0"). The choice is the user's habit "intercom_mode" for the device, kept
 * on the server and in the habit cache that NewDeviceConfig.isTalkSimplex reads first.
 */
public class IntercomSetActivity extends BelvirexBaseActivity implements UploadUserHabitsView {
    private static final String HABIT_INTERCOM_MODE = "intercom_mode";
    private NewDeviceInfo mDevice;
    private RadioGroup mModeGroup;
    private UserHabitsPresenter mUserHabitsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercom_set;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to read or upload, so the screen closes.
        if (mDevice == null) {
            finish();
            return;
        }
        mUserHabitsPresenter = new UserHabitsPresenterImpl(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_intercom);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mModeGroup = findViewById(R.id.rg_intercom_mode);
        showMode();
        mModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean simplex = checkedId == R.id.rb_intercom_simplex;
            // Only a real change is uploaded; this also keeps showMode's own check calls, which
            // set the stored mode, from uploading again.
            if (simplex != NewDeviceConfig.isTalkSimplex(mDevice)) {
                showLoading();
                mUserHabitsPresenter.uploadUserHabits(new UserHabitInfoBean(HABIT_INTERCOM_MODE, simplex ? "1" : "0", "1", mDevice.getUId()));
            }
        });
    }

    private void showMode() {
        int id = NewDeviceConfig.isTalkSimplex(mDevice) ? R.id.rb_intercom_simplex : R.id.rb_intercom_duplex;
        // Checking only when the button differs avoids firing the listener for nothing.
        if (mModeGroup.getCheckedRadioButtonId() != id) {
            mModeGroup.check(id);
        }
    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean result) {
        dismissLoading();
        if (result != null) {
            // The key is the habit name joined to the device id. A null result skips the cache, so
            // showMode reads the unchanged mode and puts the old button back, despite the success
            // toast.
            OldDeviceConfig.mHabitInfoBeanList.put(result.getHabit_name() + result.getDevice_id(), result);
        }
        ToastUtil.showShort(R.string.set_success);
        showMode();
    }

    @Override
    public void uploadUserHabitsFail() {
        dismissLoading();
        ToastUtil.showShort(R.string.set_fail);
        // Re-reading the stored mode returns the button to its value before the failed change.
        showMode();
    }
}
