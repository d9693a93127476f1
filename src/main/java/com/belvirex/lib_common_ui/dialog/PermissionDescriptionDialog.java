/*
 * Shows a full-screen, dimmed overlay whose text view displays the content string given to the
 * constructor. The whole view is built in the constructor, so the dialog is ready to show once
 * created. A tap anywhere on the root layout dismisses it and then notifies the optional cancel
 * listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class PermissionDescriptionDialog extends Dialog{

    private Context context;
    private onCancleClickListener cancleClickListener;

    public PermissionDescriptionDialog(@NonNull Context context, String content) {
        super(context, R.style.dialog_play_guide);
        this.context=context;
        init(content);
    }

    private void init(String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_permission_description, null);
        setContentView(layout);
        TextView tx_description;
        tx_description = (TextView) layout.findViewById(R.id.tx_description);
        tx_description.setText(content);
        // getWindow() is checked before use. When a window is present, it gets a translucent dark
        // background and is stretched to match the parent in both directions, so the overlay
        // covers the screen.
        if (getWindow()!=null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // The listener sits on the root view, so any tap that no child consumes closes the dialog.
        // dismiss runs before the callback, and with a null listener the tap only dismisses.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
                if (cancleClickListener != null){
                    cancleClickListener.cancle();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setCancleClickListener(onCancleClickListener cancleClickListener){
        this.cancleClickListener=cancleClickListener;
    }

    public interface onCancleClickListener{
        void cancle();
    }
}
