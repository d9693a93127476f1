/*
 * Shows a full-screen, semi-opaque overlay that points at controls of the playback area. The
 * constructor inflates the layout and hides the pointers for controls the current screen lacks. It
 * can also resize the playback frame to match the real one. A tap anywhere on the overlay
 * dismisses it and then fires the optional cancel callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.lib_common_ui.R;

import java.util.Locale;

/**
 * 主页播放区域的引导弹窗
 */
public class GuideDialog extends Dialog {

    private Context context;
    private onCancleClickListener cancleClickListener;

    /**
     * The width and height are in pixels for the guide's playback frame; a value of zero or less
     * keeps the layout's own size. The first flag says whether share and settings buttons exist,
     * and the second whether history video is offered.
     */
    public GuideDialog(@NonNull Context context, int width, int height, boolean mHasSherOrSet, boolean isVisibleHisrory) {
        super(context, R.style.dialog_play_guide);
        this.context = context;
        init(width, height, mHasSherOrSet, isVisibleHisrory);
    }

    private void init(int width, int height, boolean mHasShareOrSet, boolean isVisibleHistoryVideo) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_play_guide, null);
        setContentView(view);

        ConstraintLayout view_play = view.findViewById(R.id.live_monitor_layout);
        ImageView iv_setting_outline = view.findViewById(R.id.setting_iv);
        ImageView iv_share = view.findViewById(R.id.share_iv);
        ImageView iv_arrow_share = view.findViewById(R.id.iv_arrow_share);
        ImageView iv_arrow_set = view.findViewById(R.id.iv_arrow_set);
        TextView tx_set = view.findViewById(R.id.tx_set);
        TextView tx_share = view.findViewById(R.id.tx_share);

        RelativeLayout fl_warning = view.findViewById(R.id.warning_fl);
        ImageView iv_alarm_msg_list = view.findViewById(R.id.iv_alarm_msg_list);
        TextView tx_alarm_msg_list = view.findViewById(R.id.tx_alarm_msg_list);

        LinearLayout rl_history_video = view.findViewById(R.id.rl_history_video);
        ImageView iv_arrow_history_video = view.findViewById(R.id.iv_arrow_history_video);
        TextView tx_history_video = view.findViewById(R.id.tx_history_video);

        //如果是 中文 则让引导图的文字透明, 但之后为了调整位置和尺寸, 文字引导的控件位置不能删
        TextView tvShare = view.findViewById(R.id.tv_share);
        TextView tvSet = view.findViewById(R.id.tv_set);
        // INVISIBLE keeps the text views' space so the pointers and images keep their places,
        // while GONE removes that space from the layout.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            tvShare.setVisibility(View.INVISIBLE);
            tvSet.setVisibility(View.INVISIBLE);
        } else {
            tvShare.setVisibility(View.GONE);
            tvSet.setVisibility(View.GONE);
        }

        // Both sizes must be positive before the frame's layout params are replaced, so a single
        // zero keeps the XML size for both dimensions.
        if (width > 0 && height > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = width;
            params.height = height;
            view_play.setLayoutParams(params);
        }

        // With the first flag true, every pointer stays as laid out, whatever the history-video
        // flag says.
        if (!mHasShareOrSet) {//此line无分享和设置按钮
            iv_setting_outline.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_arrow_share.setVisibility(View.GONE);
            iv_arrow_set.setVisibility(View.GONE);
            tx_set.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            //无分享和设置按钮，则不显示引导
            fl_warning.setVisibility(View.GONE);
            iv_alarm_msg_list.setVisibility(View.GONE);
            tx_alarm_msg_list.setVisibility(View.GONE);
            // The history-video pointer is hidden only when both flags are false.
            if (!isVisibleHistoryVideo) {
                rl_history_video.setVisibility(View.GONE);
                iv_arrow_history_video.setVisibility(View.GONE);
                tx_history_video.setVisibility(View.GONE);
            }
        }
        Window window = this.getWindow();
        // The window takes a translucent dark colour from resources and fills the whole screen, so
        // the guide covers the page under it.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.C_D6_02_02_02)));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The listener is set on the root view, so a tap anywhere that a child does not consume
        // closes the guide. The dialog is dismissed before the callback runs.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancleClickListener != null) {
                    cancleClickListener.cancle();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCancleClickListener(onCancleClickListener cancleClickListener) {
        this.cancleClickListener = cancleClickListener;
    }


    public interface onCancleClickListener{
        void cancle();
    }

}
