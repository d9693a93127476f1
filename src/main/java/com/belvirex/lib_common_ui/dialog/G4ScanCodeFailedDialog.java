/*
 * Shows a notice with a single close icon. The layout is inflated and wired in the constructor,
 * but the dialog is not shown there. Tapping close reports the cancel to the listener first and
 * then dismisses the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.lib_common_ui.R;

public class G4ScanCodeFailedDialog extends Dialog {

    private Context context;
    private OnClickListener listener;
    private AppCompatImageView mImgClose;
    public G4ScanCodeFailedDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        showDialog();
    }

    private void showDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_g4_scan_code_failed, null);
        setContentView(contentView);
        mImgClose = contentView.findViewById(R.id.img_close);

        mImgClose.setOnClickListener(view->{
            if (this.listener != null) {
                this.listener.onClickCanel();
            }
            // The isShowing check keeps dismiss from running when the dialog is already hidden,
            // for example after the listener has closed it.
            if (G4ScanCodeFailedDialog.this.isShowing())
                G4ScanCodeFailedDialog.this.dismiss();
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener{
        void onClickCanel();
    }
}
