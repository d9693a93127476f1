/*
 * Shows an AI audio transcription result as a full-width popup inflated from
 * toast_ai_transcription. On success, tapping tv_click runs the caller's OnReactiveListener and
 * closes the popup. On failure, the texts and icon switch to the failure form, and a MyTimer
 * counts down on the tv_know label and closes the popup after three seconds. Tapping tv_know or
 * touching outside the popup closes it at any time.
 */
package com.belvirex.push.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.push.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastAiTranscriptionWindow extends PopupWindow {
    private Context context;
    private ImageView ivState;
    private TextView tvClick ;
    private TextView tvTitle;
    private TextView tvKnow;
    public static final int TOAST_LONG = 3000;
    private OnReactiveListener onReactiveListener;
    private boolean isAiTransOk;
    /**
     * The fields must be assigned before init runs, because init reads isAiTransOk and the click
     * handler uses onReactiveListener.
     */
    public ToastAiTranscriptionWindow(@NonNull Context context,final boolean isAiTransOk,OnReactiveListener onReactiveListener) {
        super();
        this.context = context;
        this.onReactiveListener = onReactiveListener;
        this.isAiTransOk=isAiTransOk;
        init();
    }

    @SuppressLint("MissingInflatedId")
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.toast_ai_transcription, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tvClick = contentView.findViewById(R.id.tv_click);
        tvClick.setOnClickListener(v->{
            // On failure this tap does nothing, so the listener is only invoked, and so only needs
            // to be non-null, when isAiTransOk is true.
            if(isAiTransOk) {
                onReactiveListener.onAction();
                dismiss();
            }
        });
        ivState = contentView.findViewById(R.id.iv_state);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvKnow = contentView.findViewById(R.id.tv_know);


        if(!isAiTransOk){
            tvTitle.setText(context.getString(R.string.ai_audio_trans_fail));
            tvClick.setText(context.getString(R.string.ai_audio_trans_fail_tip));
            tvClick.setTextColor(Color.WHITE);
            ivState.setImageResource(R.mipmap.ic_ai_audio_trans_fail);
            // Runs 3000 ms in total with a tick each 1000 ms; only the failure form closes itself,
            // and the success form stays until the user dismisses it.
            new MyTimer(TOAST_LONG,1000).start();
        }

        tvKnow.setOnClickListener(v->{
            dismiss();
        });
        setOutsideTouchable(true);
        QMUIConstraintLayout  constraintLayout = contentView.findViewById(R.id.cl_bg);
        constraintLayout.setShadowColor(ContextCompat
                .getColor(context, R.color.C_7A_7A_7A));
        constraintLayout.setShadowElevation(4);
    }

    /**
     * An inner class, so that onFinish and onTick can reach the enclosing popup's dismiss and
     * tvKnow.
     */
    public class MyTimer extends CountDownTimer{
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 2400 ms shows "2s" after the got_it
            // text. Below 1000 ms the suffix is dropped and only the got_it text remains.
            long second = millisUntilFinished / 1000;
            String text = second+"s";
            if(second==0) {
                text = "";
            }
            tvKnow.setText(context.getString(R.string.got_it)+text);
        }


    }

    public interface OnReactiveListener {
        void onAction();
    }
}
