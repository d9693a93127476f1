/*
 * A dialog with a close icon that dismisses it and a claim button that notifies an
 * onClickListener. Tapping outside does not close it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belvirex.lib_common_ui.R;

public class TrafficRedEnvelopDialog extends Dialog {

    private Context context;
    private onClickListener listener;

    public TrafficRedEnvelopDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_traffic_red_envelope, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        ImageView iv_ok = view.findViewById(R.id.iv_close);
        Button bt_claim = view.findViewById(R.id.bt_claim);
        // The close icon only dismisses the dialog and never calls the listener.
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bt_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claiming leaves the dialog open, so the listener decides whether to dismiss it.
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });

    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onOkClick();
    }
}
