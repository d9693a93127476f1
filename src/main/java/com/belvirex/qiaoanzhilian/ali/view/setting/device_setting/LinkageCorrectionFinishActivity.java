/*
 * Shows the correction result from the "status" extra as a success or failure icon and text, and
 * hands the same boolean to the binding for its own visibility rules. Both buttons simply close
 * this screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionFinishBinding;

/**
 * Outcome of a gun-ball linkage correction ("status" true = corrected). On failure the binding
 * also shows the hint and the "correct again" button, which returns to the correction screen.
 */
public class LinkageCorrectionFinishActivity extends BelvirexBaseActivity {

    @Override
    public int getLayoutId() {
        // No layout id is given here because onCreate sets the content through data binding.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLinkageCorrectionFinishBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_linkage_correction_finish);
        boolean status = getIntent().getBooleanExtra("status", false);
        binding.setStatus(status);
        binding.layoutHead.titleTv.setText(R.string.linkage_correction);
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.linkageStatusIv.setImageResource(status ? R.drawable.success_state : R.drawable.fail_state);
        binding.linkageStatusTv.setText(status ? R.string.linkage_correction_succeeded : R.string.linkage_correction_failed);
        // These two views are looked up by id rather than through the binding; both close the
        // screen, so retry returns to whichever screen opened this one.
        findViewById(R.id.linkage_retry_tv).setOnClickListener(v -> finish());
        findViewById(R.id.linkage_done_tv).setOnClickListener(v -> finish());
    }
}
