/*
 * Shows a prompt to bind an idle service package to a device. The picture and text depend on a
 * type code from "1" to "4". Each showDialog call builds a fresh AlertDialog, replaces any one
 * still showing, sizes its window and returns it, or returns null when the host activity is
 * finishing. Every button dismisses the dialog first and then reports a left or right action to
 * the optional listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class IdlePackBindDialog {

    private onClickListener listener;
    private AlertDialog dialog;
    private Context context;

    public IdlePackBindDialog(@NonNull Context context) {
        this.context = context;
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public Dialog showDialog(String type, String productName, String timeText, String days) {
        // An activity that is finishing cannot show a dialog, so no view is built and the caller
        // must handle the null result.
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_idle_pack_bind, null);

        LinearLayout llTop = contentView.findViewById(R.id.ll_top);
        RelativeLayout rlAIAudioTranscription = contentView.findViewById(R.id.rl_ai_audio_transcription);
        TextView tv_left_time = contentView.findViewById(R.id.tv_left_time);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_use = contentView.findViewById(R.id.tv_use);

        ImageView imgPic = contentView.findViewById(R.id.img_pic);
        TextView tvContent = contentView.findViewById(R.id.tx_content);
        TextView tvProductName = contentView.findViewById(R.id.tv_product_name);

        TextView tvTime = contentView.findViewById(R.id.tv_time);
        TextView bt_reject = contentView.findViewById(R.id.bt_reject);
        TextView bt_permit = contentView.findViewById(R.id.bt_permit);

        tvProductName.setText(productName);
        if (TextUtils.isEmpty(days) || days.equals("null")) {
            tvTime.setVisibility(View.GONE);
        } else {
            // For days "5" the text is the remaining_days string, then "5", then the day string,
            // with no separator added.
            tvTime.setText(context.getResources().getString(R.string.remaining_days) +
                    days + context.getResources().getString(R.string.day));
            tvTime.setVisibility(View.VISIBLE);
        }

        // For type "4" or any unknown code, content stays empty and the default picture from the
        // layout remains.
        String content = "";
        if (type.equals("1")) {
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cloud_storage));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind),
                    context.getResources().getString(R.string.cloud_storage));
        } else if (type.equals("2")) {
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_4g_flow));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind),
                    context.getResources().getString(R.string.str_4G_flow));
        } else if (type.equals("3")) {
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twecall_idle));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind),
                    context.getResources().getString(R.string.twecall));
            // Type "3" replaces the remaining-days text with timeText, but the days argument still
            // decides whether that line is visible.
            tvTime.setText(timeText);
        } else if (type.equals("4")) {
            // Type "4" swaps the top section for the audio-transcription section and puts timeText
            // into that section's own time field.
            llTop.setVisibility(View.GONE);
            rlAIAudioTranscription.setVisibility(View.VISIBLE);
            tv_left_time.setText(timeText);
        }
        tvContent.setText(content);
        // The two left buttons, reject and cancel, sit in the two sections and act the same, so
        // whichever section is visible reports onLeftBtnClick.
        bt_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(listener != null) {
                    listener.onLeftBtnClick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(listener != null) {
                    listener.onLeftBtnClick();
                }
            }
        });
        // The two right buttons, use and permit, likewise both report onRightBtnClick after
        // dismissing.
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }                if(listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });
        bt_permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }                if(listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window fills the screen width less 72 px of padding on each side, so on a 1080 px
        // wide screen the content gets 936 px.
        window.getDecorView().setPadding(72, 0, 72, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public interface onClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
