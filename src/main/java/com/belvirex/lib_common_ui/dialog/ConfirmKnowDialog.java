/*
 * Shows a one-button notice from dialog_confirm_know, set up fully in the constructor. The title
 * and content go into their text views only when non-empty, and the button dismisses the dialog. A
 * tap outside also closes it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class ConfirmKnowDialog extends Dialog{

    private Context context;

    /**
     * Public, but read only during init, so changing it afterwards does not update the view.
     */
    public String title;
    public String content;

    /**
     * With no content, the layout's own content text stays in place.
     */
    public ConfirmKnowDialog(@NonNull Context context,String title) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        init();
    }

    public ConfirmKnowDialog(@NonNull Context context,String title,String content) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    private void init(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_know,null);
        setContentView(rootView);

        TextView tx_title = rootView.findViewById(R.id.tx_title);
        TextView tx_content = rootView.findViewById(R.id.tx_content);
        Button bt_confirm = rootView.findViewById(R.id.bt_confirm);

        // A null or empty title leaves the layout's title text unchanged.
        if(!TextUtils.isEmpty(title)){
            tx_title.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tx_content.setText(content);
        }

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



        setCanceledOnTouchOutside(true);
    }
}
