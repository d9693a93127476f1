/*
 * Lets the user choose an anti-flicker mode: 0 for off, 1 for 50 Hz and 2 for 60 Hz. The device
 * comes from the static field that start() sets. onViewCreated binds the views, builds a
 * SettingHelp from the device and highlights the stored mode. Tapping a different row sends the
 * new value through SettingHelp. If the stored mode is off, a notice dialog comes first and the
 * send happens only on acknowledgement. The reply then updates the icons, the device info and a
 * toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 抗闪烁设置
 */
public class AntiFlickerSettingActivity extends BelvirexBaseActivity {

    /**
     * Passed in through start() rather than the Intent, and cleared when the screen finishes. The
     * screen relies on start having set it before launch.
     */
    private static NewDeviceInfo newDeviceInfo;
    public ImageView mIvClose;
    public ImageView mIv50Hz;
    public ImageView mIv60Hz;
    public TextView mTvDescription2;
    public TextView mTvTitle;
    /**
     * value is the mode shown on screen. mValue holds the target mode until the dialog is
     * acknowledged.
     */
    private int value = 0;
    private int mValue;
    private SettingHelp mSettingHelp;

    private void bindViews() {
        mIvClose = findViewById(R.id.iv_close);
        mIv50Hz = findViewById(R.id.iv_50hz);
        mIv60Hz = findViewById(R.id.iv_60hz);
        mTvDescription2 = findViewById(R.id.tv_description_2);
        mTvTitle = findViewById(R.id.title_tv);
        findViewById(R.id.return_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.tv_close).setOnClickListener(this::onModeClick);
        findViewById(R.id.view_50hz).setOnClickListener(this::onModeClick);
        findViewById(R.id.view_60hz).setOnClickListener(this::onModeClick);
    }

    /**
     * 设置抗闪烁
     */
    private void setAntiFlickerValue(int value) {
        mSettingHelp.setAntiFlickerValue(value, this::setAntiFlickerValueResponse);
    }

    /**
     * The mode is stored before the switch runs. Any value other than 1 or 2 highlights the off
     * row; for example, 5 shows off but leaves value at 5.
     */
    private void setMode(int value) {
        this.value = value;
        switch (value) {
            case 0:
            default:
                mIvClose.setImageResource(R.drawable.icon_select21);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
            case 1:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select21);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
            case 2:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select21);
                break;
        }
    }

    public static void start(Context context, NewDeviceInfo newDeviceInfo) {
        Intent intent = new Intent(context, AntiFlickerSettingActivity.class);
        AntiFlickerSettingActivity.newDeviceInfo = newDeviceInfo;
        context.startActivity(intent);
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
    }

    @Override
    public void onDestroy() {
        // Clearing only when finishing keeps the device across recreations, such as a rotation,
        // where the Activity is destroyed without finishing.
        if (isFinishing()) newDeviceInfo = null;
        super.onDestroy();
    }

    public void onModeClick(View view) {
        // The off row, and any view other than the two Hz rows, maps to mode 0.
        int mode = 0;
        if (view.getId() == R.id.view_50hz) {
            mode = 1;
        }
        if (view.getId() == R.id.view_60hz) {
            mode = 2;
        }
        // Tapping the row that is already selected sends nothing.
        if (value == mode) {
            return;
        }
        mValue = mode;
        Dialog dialog = null;
        // The notice appears only when the stored mode is off (0). Its listener sends mValue,
        // because the local mode variable is not in scope there.
        if (StringUtil.convert2Int(newDeviceInfo.getAntiFlickerMode()) == 0) {
            dialog = DialogHelper.showCommonDialog2(this, getString(R.string.tips), getString(R.string.anti_flicker_description_2), getString(R.string.understatnd), new CommonDialog1.KnowListener() {
                @Override
                public void clickKnow() {
                    setAntiFlickerValue(mValue);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            setAntiFlickerValue(mode);
        }

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        bindViews();
        mTvTitle.setText(R.string.anti_flicker_switch);
        mTvDescription2.setText("注意：" + getResources().getString(R.string.anti_flicker_description_2));
        // If the device or its device info is missing, no SettingHelp is created and no mode is
        // highlighted.
        if (newDeviceInfo != null && newDeviceInfo.getDeviceInfo() != null) {
            mSettingHelp = new SettingHelp(newDeviceInfo);
            setMode(StringUtil.convert2Int(newDeviceInfo.getAntiFlickerMode()));
        }
    }

    public void setAntiFlickerValueResponse(CommonPublicMqttRespBean respBean) {
        // On success the value reported by the device is shown and stored, not the value that was
        // requested. Later taps and the off check in onModeClick read it.
        if (respBean.status == 0) {
            value = respBean.value;
            setMode(value);
            newDeviceInfo.setAntiFlickerMode(value);
            ToastUtil.showShort(R.string.set_success);
        } else ToastUtil.showShort(R.string.set_fail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_anti_flacker;
    }
}
