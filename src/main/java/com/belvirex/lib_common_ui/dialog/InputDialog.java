/*
 * Asks for one line of text. The constructor inflates the layout and wires its close, cancel and
 * confirm controls. Confirm hands the trimmed text to the OK listener but leaves the dialog open,
 * so the listener decides when to dismiss it. Cancel dismisses the dialog and then notifies its
 * own listener. The close icon only dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.NotContainsEmojiEditText;

public class InputDialog extends Dialog {

    private Context context;
    private onOkClickListener listener;
    private onCancleClickListener cancleClickListener;
    private NotContainsEmojiEditText et_input;

    public InputDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        setContentView(view);
        // Touches outside the dialog do not close it, so the buttons and the close icon are the
        // only ways out.
        setCanceledOnTouchOutside(false);

        et_input = view.findViewById(R.id.et_input);
        ImageView iv_close =(ImageView) view.findViewById(R.id.iv_close);
        Button bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        Button bt_comfirm = (Button) view.findViewById(R.id.bt_comfirm);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon does not call the cancel listener, unlike the cancel button.
                dismiss();
            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancleClickListener != null) {
                    cancleClickListener.cancle();
                }
            }
        });

        bt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an input of only spaces arrives as an empty string.
                String content = et_input.getText().toString().trim();
                if (listener != null) {
                    listener.comfirm(content);
                } 
            }
        });
    }

    public void setOkClickListener(onOkClickListener listener) {
        this.listener = listener;
    }

    public void setCancleClickListener(onCancleClickListener cancleClickListener) {
        this.cancleClickListener = cancleClickListener;
    }

    /**
     * Replaces the input's filter array with a single length filter, so any filter set on the
     * field earlier is dropped. Input beyond maxLength is rejected as it is typed.
     */
    public void setEditTextLength(int maxLength) {
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        if (et_input != null) {
            et_input.setFilters(filters);
        }

    }

    public interface onOkClickListener {
        void comfirm(String content);
    }
    public interface onCancleClickListener{
        void cancle();
    }
}
