/*
 * Progress dialog that reuses UpgradeDialog and changes only the title, chosen by type.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 算法 / 门锁升级进度框：type 2 为算法升级，10 为门锁固件升级，其它按设备固件升级显示标题。
 */
public class UpgradeAlgorithmDialog extends UpgradeDialog {
    public static final int TYPE_ALGORITHM = 2;
    public static final int TYPE_LOCK = 10;

    public UpgradeAlgorithmDialog(@NonNull Context context, int type) {
        super(context);
        // Runs after the base constructor has already set the firmware title, so any type other
        // than 2 or 10 keeps that title.
        if (type == TYPE_ALGORITHM) {
            tvTitle.setText(R.string.algorithm_upgrading);
        } else if (type == TYPE_LOCK) {
            tvTitle.setText(R.string.lock_upgrading);
        }
    }
}
