/*
 * Collects a phone number and a verification code in a full-screen dialog with a transparent
 * background. Both clicks pass the trimmed text to an OnClickListener, which makes the actual
 * request. After a code is sent, the owner calls getVerCodeSuccess to lock the request button
 * during a 120-second countdown. dismiss cancels that countdown, and resetVerificationCodeBtn
 * restores the button's label and clickability.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.VerificationCodeView;

public class AnsweringNumberDialog extends Dialog {
    private Context mContext;
    public TextView tx_verification_code;
    /**
     * Created on the first countdown, restarted by later ones and cancelled in dismiss.
     */
    public CountDownTimer mTimer;
    private OnClickListener listener;
    private VerificationCodeView mVerificationCodeView;

    /**
     * Views are bound here in the constructor, so the public fields and getmVerificationCodeView
     * work before the dialog is shown.
     */
    public AnsweringNumberDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_answering_number, null);
        setContentView(view);
        final EditText et_phone_number = view.findViewById(R.id.et_phone_number);
        final EditText et_verification_code = view.findViewById(R.id.et_verification_code);
        tx_verification_code = view.findViewById(R.id.tx_verification_code);
        mVerificationCodeView = view.findViewById(R.id.web_view_code);
        Button button = view.findViewById(R.id.bt_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed and passed on even when empty; this dialog does no validation
                // of its own.
                String phone_number = et_phone_number.getText().toString().trim();
                String verification_code = et_verification_code.getText().toString().trim();
                if (listener != null) {
                    listener.addClick(phone_number, verification_code);
                }
            }
        });
        tx_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_number = et_phone_number.getText().toString().trim();
                if (listener != null) {
                    listener.getVerificationCodeClick(phone_number);
                }
            }
        });
        // Dialog.cancel calls dismiss, so an outside touch also cancels the countdown through the
        // override below.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Fullscreen flag, full-size window and transparent background, so only the layout's own
        // drawing is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Makes the request text unclickable and counts down from 120 seconds, labelling it e.g. "
     * (119s)". It becomes clickable with the original text once under a second remains, and again
     * in onFinish. A second call restarts the existing timer from 120 s.
     */
    public void getVerCodeSuccess() {
        tx_verification_code.setClickable(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tx_verification_code.setText(" (" + millisUntilFinished / 1000 + "s)");
                    if (millisUntilFinished / 1000 == 0) {
                        tx_verification_code.setClickable(true);
                        tx_verification_code.setText(R.string.get_verification_code);
                    }
                }

                @Override
                public void onFinish() {
                    tx_verification_code.setClickable(true);
                    tx_verification_code.setText(R.string.get_verification_code);
                }
            };
            mTimer.start();
        } else {
            mTimer.start();
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void getVerificationCodeClick(String phoneNumber);

        void addClick(String phoneNumber, String verificationCode);
    }

    /**
     * Restores the request text and makes it clickable; the null check covers a call made before
     * the text view is bound.
     */
    public void resetVerificationCodeBtn() {
        if (tx_verification_code != null) {
            tx_verification_code.setClickable(true);
            tx_verification_code.setText(R.string.get_verification_code);
        }
    }

    public VerificationCodeView getmVerificationCodeView() {
        return mVerificationCodeView;
    }
}
