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
 * 二维码配网时设备扫码后没有提示音的处理说明 (distance and angle to the lens, screen brightness, reset
 * and scan again), in the look of the app's small tip dialogs; “知道了”关闭。
 */
public class QrCodeNoVoiceDialog extends Dialog {
    public QrCodeNoVoiceDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.qr_code_no_voice_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.qr_code_no_voice_content);
        view.findViewById(R.id.tv_left).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.tv_right);
        ok.setText(R.string.iknow);
        ok.setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
