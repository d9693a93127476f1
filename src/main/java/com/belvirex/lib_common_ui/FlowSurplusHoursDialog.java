/*
 * Shows a prompt with the number of hours of data left, plus a renew button and a dismiss button.
 * The caller sets a listener and then calls showUnattendedDialog with the remaining hours as a
 * string. The renew button dismisses the dialog and calls the listener, while the other button
 * only dismisses. A dialog still showing from an earlier call is dismissed before the new one
 * replaces it.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 流量时间即将到达提醒弹框
 */
public class FlowSurplusHoursDialog {
    private ButtonOkListener buttonOkListener;
    private Context context;
    private AlertDialog dialog;
    public Button btn_renew_now;
    public Button btn_got_it;
    private Handler handler = new Handler();

    public FlowSurplusHoursDialog(Context context) {
        this.context = context;
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }


    public void showUnattendedDialog(Activity mContext, String surplus) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flow_surplus_hours, null);
        // The string must parse as a double, and the fraction is dropped toward zero, so "12.7"
        // gives 12 and "-0.5" gives 0. Unparsable text throws NumberFormatException before
        // anything is shown.
        int surplus_int= Double.valueOf(surplus).intValue();
        final TextView tx_content = (TextView) view.findViewById(R.id.tx_content);
        // Joins the content string, the whole hours, the hour-unit string and a comma with no
        // spaces. With 12 hours this is content + "12" + unit + ",".
        tx_content.setText(context.getString(R.string.flow_surlius_hours_contrnt)+surplus_int+context.getString(R.string.s_hour)+",");
        btn_renew_now = (Button) view.findViewById(R.id.btn_renew_now);
        btn_got_it = (Button) view.findViewById(R.id.btn_got_it);

        btn_got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });

        btn_renew_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
                // There is no null check here, so setButtonOkListener must be called before this
                // button can be tapped.
                buttonOkListener.onClick();
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_DARK).create();
        // A finishing Activity gets a dialog that is built and filled but never shown.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public interface ButtonOkListener {
        void onClick();
    }

}
