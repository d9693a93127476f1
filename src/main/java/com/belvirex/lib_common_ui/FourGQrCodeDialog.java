/*
 * Shows a QR-code dialog built from dialog_four_g_qr_code, filled from the values given to the
 * constructor. The image is set from the bitmap and the text from the code string and device id.
 * Close dismisses. Save keeps the dialog open and hands the QR area to the listener, and a touch
 * outside does not close it. Each call builds a new dialog and returns it.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 4G 设备的绑定二维码弹框：显示二维码图、二维码内容和设备 id；“保存”把二维码区域交给 ButtonOkListener
 * （由调用方存成图片），“关闭”只关闭。
 */
public class FourGQrCodeDialog {
    private ButtonOkListener buttonOkListener;
    private final Context context;
    private final String qrCode;
    private final Bitmap qrCodeBitmap;
    private final NewDeviceInfo deviceInfo;
    private AlertDialog dialog;

    public FourGQrCodeDialog(Context context, String qrCode, Bitmap qrCodeBitmap, NewDeviceInfo deviceInfo) {
        this.context = context;
        this.qrCode = qrCode;
        this.qrCodeBitmap = qrCodeBitmap;
        this.deviceInfo = deviceInfo;
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    public AlertDialog showUnattendedDialog(Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_four_g_qr_code, null);
        LinearLayout llQrCode = view.findViewById(R.id.ll_qr_code);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        TextView tvQrCode = view.findViewById(R.id.tv_qr_code);
        TextView tvDeviceId = view.findViewById(R.id.tv_device_id);
        Button btnSave = view.findViewById(R.id.btn_save);
        Button btnClose = view.findViewById(R.id.btn_close);
        // A null bitmap leaves the layout's own image in place.
        if (qrCodeBitmap != null) {
            ivQrCode.setImageBitmap(qrCodeBitmap);
        }
        tvQrCode.setText(qrCode);
        // With no device info the id line is blank rather than null.
        tvDeviceId.setText(deviceInfo == null ? "" : deviceInfo.getDeviceid());
        btnClose.setOnClickListener(v -> dialog.dismiss());
        btnSave.setOnClickListener(v -> {
            if (buttonOkListener != null) {
                // The listener gets the layout that holds the image and texts, not the bitmap, so
                // whatever it saves includes the printed code and id.
                buttonOkListener.onClick(llQrCode);
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(view);
        // Returned even when the activity was finishing and nothing was shown.
        return dialog;
    }

    public interface ButtonOkListener {
        void onClick(LinearLayout view);
    }
}
