/*
 * Shows one of three camera notices chosen by a status code and can switch notices while already
 * open. init inflates the view, caches the confirm button and the do-not-remind row, then calls
 * setStatus to fill the text. show(int) reuses the open dialog and changes the status in place.
 * The do-not-remind toggle writes its state to the shared preference key cameraTurnedOff on every
 * tap. Width is 90% of the display, so the context must be an Activity.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.R;

/**
 * 摄像头已关闭提示
 */
public class CameraTurnedOffDialog extends Dialog {

    private Context context;
    private CameraTurnedOffDialog.OnClickListener mOnClickListener;
    /**
     * 1, 2 or 3 picks a notice; any other value leaves the text as inflated.
     */
    private int mStatus;

    public CameraTurnedOffDialog(@NonNull Context context, CameraTurnedOffDialog.OnClickListener mOnClickListener, int status) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOnClickListener = mOnClickListener;
        mStatus = status;
        init();
    }

    /**
     * Cached by init because setStatus changes their text and visibility after creation.
     */
    private TextView confirm;
    private LinearLayout linNotRemindingAnymore;

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_turned_off, null);
        setContentView(view);
        confirm = view.findViewById(R.id.confirm);
        linNotRemindingAnymore = view.findViewById(R.id.lin_not_reminding_anymore);
        AppCompatImageView imgSelect = view.findViewById(R.id.img_select);
        // Must run after confirm and linNotRemindingAnymore are assigned, since setStatus uses
        // both.
        setStatus(mStatus);
        linNotRemindingAnymore.setOnClickListener(v -> {
            // The image's selected flag holds the toggle state. Each tap flips it and stores the
            // new value, so two taps leave the preference false.
            if (imgSelect.isSelected()) {
                imgSelect.setImageResource(R.drawable.ic_unselect_small);
                imgSelect.setSelected(false);
                SharedPrefsManager.putBoolean("cameraTurnedOff", false);
            } else {
                imgSelect.setImageResource(R.drawable.ic_select_small);
                imgSelect.setSelected(true);
                SharedPrefsManager.putBoolean("cameraTurnedOff", true);
            }
        });

        confirm.setOnClickListener(v -> {
            // Statuses 1 and 2 report onCancel before closing; status 3 only closes.
            if (mStatus == 1 || mStatus == 2) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
            }
            dismiss();

        });

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        lp.width = (int) (0.90 * ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth());

        window.setAttributes(lp);
    }

    public void setStatus(int status) {
        mStatus = status;
        // Looked up through the dialog's content view, so this works only after init has called
        // setContentView.
        TextView tvTitle = findViewById(R.id.title_tv);
        TextView tvDesc = findViewById(R.id.desc_tv);
        if (mStatus == 1) {
            tvTitle.setText(R.string.tips);
            tvDesc.setText(R.string.shutdown_prompt_1);
            linNotRemindingAnymore.setVisibility(View.GONE);
            confirm.setText(R.string.power_on);
        } else if (mStatus == 2) {
            tvTitle.setText(R.string.camera_turned_off_1);
            tvDesc.setText(R.string.shutdown_prompt);
            linNotRemindingAnymore.setVisibility(View.VISIBLE);
            confirm.setText(R.string.iknow);
        } else if (mStatus == 3) {
            tvTitle.setText(R.string.power_on_successfully);
            tvDesc.setText(R.string.power_on_successfully_content);
            linNotRemindingAnymore.setVisibility(View.GONE);
            confirm.setText(R.string.understatnd);
        }
    }

    /**
     * Shows the dialog first if it is hidden, then updates the text. A dialog already on screen
     * switches notice in place, for example from status 1 to 3.
     */
    public void show(int status) {
        if (!isShowing()) {
            this.show();
        }
        setStatus(status);
    }

    public interface OnClickListener {

        void onCancel();

        void onSure();
    }
}
