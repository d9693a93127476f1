/*
 * Shows the agreement prompt, whose text links the user-agreement and privacy-policy phrases to
 * listener callbacks, with a tick toggle that must be set before confirm is accepted. Everything
 * is built in the constructor from string resources. The isAgree flag is shared by the tick
 * handler, the confirm button and the isAgree() getter. Cancel and the back key report onCancle to
 * the listener, while confirm only reports onConfirm and leaves dismissing to the caller.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.TextClickableSpan;

public class ProtocolPromptDialog extends Dialog {

    private Context context;
    /**
     * Starts false on each new dialog, so the user must tap the tick text at least once before
     * confirm succeeds.
     */
    private boolean isAgree = false;
    private onClickListener listener;

    public ProtocolPromptDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_protocol_prompt, null);
        setContentView(layout);
        TextView protocol_prompt_tv = (TextView) layout.findViewById(R.id.tx_protocol_prompt);
        TextView tx_agree_tips = (TextView) layout.findViewById(R.id.tx_agree_tips);
        tx_agree_tips.setVisibility(View.VISIBLE);

        String resourceString = context.getString(R.string.protocol_prompt);
        String agreement_tip = context.getString(R.string.raldatro_user_agreement);
        String privacy_tip = context.getString(R.string.raldatro_privacy_policy);


        // indexOf and lastIndexOf find the first and last occurrence of each phrase, so a phrase
        // that appears twice gets both copies linked. When it appears once, both values are equal
        // and two identical spans cover the same range. When it is absent, both are -1 and no span
        // is added.
        int start_a = resourceString.indexOf(agreement_tip);
        int end_a = resourceString.lastIndexOf(agreement_tip);

        int start_p = resourceString.indexOf(privacy_tip);
        int end_p = resourceString.lastIndexOf(privacy_tip);
        SpannableString ss = new SpannableString(resourceString);
        // Each span runs from the match start for the phrase length; for instance, a
        // four-character phrase found at index 10 covers characters 10 to 13.
        if (start_a >= 0) {
            ss.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (null != listener) {
                        listener.onClickUserAgreement();
                    }
                }
            }, start_a, start_a + agreement_tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end_a >= 0) {
            ss.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (null != listener) {
                        listener.onClickUserAgreement();
                    }
                }
            }, end_a, end_a + agreement_tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (start_p >= 0) {
            ss.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (null != listener) {
                        listener.onClickPrivacyPolicy();
                    }
                }
            }, start_p, start_p + privacy_tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end_p >= 0) {
            ss.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (null != listener) {
                        listener.onClickPrivacyPolicy();
                    }
                }
            }, end_p, end_p + privacy_tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protocol_prompt_tv.setText(ss);
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the selection color shown while a link is pressed.
        protocol_prompt_tv.setMovementMethod(LinkMovementMethod.getInstance());
        protocol_prompt_tv.setHighlightColor(Color.TRANSPARENT);

        ((TextView) layout.findViewById(R.id.bt_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCancle();
                }
            }
        });
        ((TextView) layout.findViewById(R.id.bt_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick, the button shows a toast and keeps the dialog open. With it,
                // onConfirm is called, but the dialog is not dismissed here.
                if (!isAgree){
                    ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
                }else {
                    if (null != listener) {
                        listener.onConfirm();
                    }
                }

            }
        });

        tx_agree_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isAgree and swaps the left drawable between the selected and
                // unselected icon, so the picture always matches the flag.
                if (isAgree) {
                    Drawable select = context.getResources().getDrawable(R.drawable.ic_unselect_small);
                    tx_agree_tips.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
                    isAgree = false;
                } else {
                    Drawable select = context.getResources().getDrawable(R.drawable.ic_select_small);
                    tx_agree_tips.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
                    isAgree = true;
                }
            }
        });


        setCanceledOnTouchOutside(false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The prompt text is capped at 40 percent of the display height, for example 960 pixels on
        // a 2400-pixel screen.
        protocol_prompt_tv.setMaxHeight((int) (display.getHeight() * 0.4));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        dialogWindow.setAttributes(lp);
        windowManager = ((Activity) context).getWindowManager();
        // The window ends up 90 percent of the display width, for example 972 pixels on a
        // 1080-pixel display. The Activity cast on the previous line requires an Activity context.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
    }

    public interface onClickListener {
        void onConfirm();
        void onClickUserAgreement();
        void onClickPrivacyPolicy();
        void onCancle();
    }

    public boolean isAgree() {
        return isAgree;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports onCancle before the default handling, which still runs, so the
        // listener hears about back presses as well as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != listener) {
                listener.onCancle();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }
}
