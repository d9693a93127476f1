/*
 * A dialog with a looping speaking animation and, when a TimeEndListener is given, a
 * once-per-second countdown from 8 that calls timeEnd when it reaches zero. The countdown starts
 * in the constructor, not in show, while the animation starts in show; dismiss stops both.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class SpeakDialog extends Dialog {

    private Context context;
    private AnimationDrawable animationDrawable;
    private boolean isLockDoor = false;
    private TimeEndListener listener;
    private TextView tx_time;
    /**
     * Created on the constructing thread, so the countdown steps run on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left. Only the countdown step lowers it and nothing resets it, so a dialog counts
     * down once.
     */
    public int time = 8;

    public SpeakDialog(@NonNull Context context) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        init();
    }

    public SpeakDialog(@NonNull Context context, TimeEndListener listener) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        this.listener = listener;
        init();
    }

    public SpeakDialog(@NonNull Context context, Boolean isLockDoor, TimeEndListener timeEndListener) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        this.isLockDoor = isLockDoor;
        this.listener = timeEndListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_speak, null);
        setContentView(view);
        ImageView iv_speak_anim = view.findViewById(R.id.iv_speak_anim);
        tx_time = view.findViewById(R.id.tx_time);
        //获取ImageView上的动画图片
        animationDrawable = (AnimationDrawable) iv_speak_anim.getDrawable();
        setCanceledOnTouchOutside(false);
        // Without a listener no countdown runs, and the time text keeps its visibility from the
        // layout.
        if(listener!=null){
            countDown();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Removing the pending step keeps the countdown from calling timeEnd after the dialog is
        // gone.
        handler.removeCallbacks(runnable);
    }

    private void countDown() {
        String format = String.format(context.getString(R.string.can_also_seconds), String.valueOf(time));
        tx_time.setText(format);
        tx_time.setVisibility(View.VISIBLE);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void show() {
        super.show();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting at 8, seven steps show 7 down to 1. The eighth step, eight seconds after
            // the start, brings time to 0, posts nothing more and calls timeEnd.
            time--;
            if (time > 0) {
                String format = String.format(context.getString(R.string.can_also_seconds), String.valueOf(time));
                tx_time.setText(format);
                handler.postDelayed(runnable, 1000);
            } else if (listener != null) {
                listener.timeEnd();
            }
        }
    };


    public interface TimeEndListener {
        void timeEnd();
    }
}
