/*
 * Upgrade progress dialog with a title, a bar fixed to 0..100 and a percent text; setProgressNum
 * keeps the bar and the text in step. A new dialog starts with the firmware title and 0%.
 * Subclasses may replace the title through tvTitle.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 设备固件升级进度框：标题、进度条和百分比；setProgressNum 更新进度（0..100）。
 */
public class UpgradeDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView tvProgress;
    protected final TextView tvTitle;

    public UpgradeDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_upgrade_title);
        progressBar = view.findViewById(R.id.pb_upgrade);
        tvProgress = view.findViewById(R.id.tv_upgrade_progress);
        // The max is set before the first setProgressNum so values map onto 0..100.
        progressBar.setMax(100);
        tvTitle.setText(R.string.firmware_upgrading);
        setProgressNum(0);
    }

    public void setProgressNum(int progress) {
        // Clamp example: 130 shows 100% and -5 shows 0%. The bar and the text always get the same
        // clamped value.
        int value = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(value);
        tvProgress.setText(value + "%");
    }

    public int getProgressNum() {
        // Reads back from the bar, so it returns the clamped value rather than what the caller
        // passed.
        return progressBar.getProgress();
    }
}
