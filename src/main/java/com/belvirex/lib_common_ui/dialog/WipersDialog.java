/*
 * Bottom-anchored, full-width dialog that lets the user pick one of two wiper actions and passes
 * the choice to a listener as an int code. Tapping either action row reports BALL_WIPER_ACTION (0)
 * or GUN_WIPER_ACTION (1) and then dismisses; the close icon and the placeholder area only
 * dismiss. The info icon opens a tips dialog through DialogHelper and keeps the returned
 * reference, so closeDismiss can take down both dialogs together.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.DialogHelper;

/**
 * description: wipers select dialog
 */
public class WipersDialog extends Dialog {

    private Context context;

    private OnWipersActionListener listener;

    /**
     * Stays null until the info icon is first tapped, which is why closeDismiss checks it before
     * use.
     */
    private WipersTipsDialog wipersTipsDialog = null;

    public static final int BALL_WIPER_ACTION = 0; // 球机雨刷
    public static final int GUN_WIPER_ACTION = 1; // 枪机雨刷


    public WipersDialog(@NonNull Context context, OnWipersActionListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        View parentView = LayoutInflater.from(context).inflate(R.layout.dialog_wipers_select, null);
        setContentView(parentView);

        // ball
        parentView.findViewById(R.id.tv_ball_wiper_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the dialog is still showing while the
                // action is handled.
                listener.onAction(BALL_WIPER_ACTION);
                dismiss();
            }
        });
        // gun
        parentView.findViewById(R.id.tv_gun_wiper_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(GUN_WIPER_ACTION);
                dismiss();
            }
        });
        // info
        parentView.findViewById(R.id.iv_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap overwrites the reference, so only the most recently opened tips dialog
                // is tracked by closeDismiss.
                wipersTipsDialog = DialogHelper.showWiperTipsDialog(context, null);
            }
        });
        parentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        parentView.findViewById(R.id.place_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Window settings follow setContentView; together they pin the dialog to the screen
        // bottom, stretch it to full width and let its height follow the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes the tips dialog first if it is open, then this one; a plain dismiss would leave the
     * separate tips dialog on screen.
     */
    public void closeDismiss() {
        if (null != wipersTipsDialog && wipersTipsDialog.isShowing()) {
            wipersTipsDialog.dismiss();
        }
        dismiss();
    }

    public interface OnWipersActionListener {
        /**
         * 0 -> ball action
         * 1 -> gun action
         *
         * @param actionType action types
         */
        void onAction(int actionType);
    }
}
