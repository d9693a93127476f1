/*
 * Shows a reset guide picture for a lock that has not been added yet; the device type from the
 * intent chooses the picture. Type 1 shows one picture, and any other value, including the default
 * of -1 when the extra is missing, shows the other. Both the title-bar back icon and the back text
 * close the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

/**
 * 未添加设备时的重置引导页
 */
public class LockShouldResetActivity extends BelvirexBaseActivity implements View.OnClickListener {
    private TextView tvBack,tvTitle;
    private ImageView ivBack, ivGuide;
    private int deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_should_reset;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // If the intent has no device-type extra, the value is -1, so the non-type-1 picture is
        // shown.
        deviceType = getIntent().getIntExtra(LockConstant.INTENT_LOCK_DEVICE_TYPE,-1);
        tvTitle.setText(getString(R.string.vsaas_txt_no_device));
        ivGuide.setImageResource(deviceType == 1 ? R.drawable.lock_mbq_reset:R.drawable.lock_ma2_reset);
    }

    private void initView() {
        ivBack = (ImageView)findViewById(R.id.return_back);
        ivGuide = (ImageView)findViewById(R.id.iv_guide);
        tvTitle = (TextView)findViewById(R.id.title_tv);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back controls use this one listener and are told apart by view id.
        if (id == R.id.return_back || id == R.id.tv_back) {
            finish();
        }
    }

}
