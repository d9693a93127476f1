/*
 * Builds a one-button tip dialog from the shared simple-dialog layout. The title and body explain
 * what to try when a QR code scan gives no device prompt, and the single right-hand button
 * dismisses the dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.qiaoanzhilian.R;

/**
 * 扫码配网后听不到设备提示音的处理说明（对准距离、屏幕亮度、配网状态）；“知道了”关闭。
 * Same look as the other no-voice tips (lib_common_ui dialog_simple, no left button).
 */
public class QrCodeNoVoiceDialog extends Dialog {
    public QrCodeNoVoiceDialog(@NonNull Context context) {
        super(context, com.belvirex.lib_common_ui.R.style.DialogTheme);
        // Inflated with no parent, so the root's own layout parameters are dropped and the window
        // size set below decides the width.
        View view = LayoutInflater.from(context).inflate(com.belvirex.lib_common_ui.R.layout.dialog_simple, null);
        setContentView(view);
        ((TextView) view.findViewById(com.belvirex.lib_common_ui.R.id.tv_title)).setText(R.string.qr_code_no_voice_title);
        ((TextView) view.findViewById(com.belvirex.lib_common_ui.R.id.tv_content)).setText(R.string.qr_code_no_voice_content);
        view.findViewById(com.belvirex.lib_common_ui.R.id.tv_left).setVisibility(View.GONE);
        TextView tvRight = view.findViewById(com.belvirex.lib_common_ui.R.id.tv_right);
        tvRight.setText(com.belvirex.lib_common_ui.R.string.iknow);
        tvRight.setOnClickListener(v -> dismiss());
        // getWindow can be null for a dialog that has no window, hence the check before widening
        // it to the full screen width.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
