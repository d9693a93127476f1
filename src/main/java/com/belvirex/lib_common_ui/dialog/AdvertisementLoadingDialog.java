/*
 * Shows an advertisement loading or reward dialog whose content switches among three states
 * through setState. Layout and window sizing happen in the constructor, and the context must be an
 * Activity because the display size is read from its window manager.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class AdvertisementLoadingDialog extends Dialog {
    public AppCompatImageView loadingIv;
    public AppCompatTextView loadingTv;
    public AppCompatTextView addDurationTv;
    private Context context;
    private String content;
    private int mState;

    public AdvertisementLoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement_loading, null);
        setContentView(view);
        loadingIv = view.findViewById(R.id.loading_iv);
        loadingTv = view.findViewById(R.id.loading_tv);
        addDurationTv = view.findViewById(R.id.add_duration_tv);

        // The width is first set to MATCH_PARENT and then overwritten below with 85% of the
        // display width, e.g. a 1080 px wide display gives 918 px.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The cast throws ClassCastException when the context is not an Activity.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 1 plays the loading GIF, 2 shows a check mark, and 3 shows the congratulation text with the
     * added time. Any other value leaves the views as they are, and duration is read only in state
     * 3.
     */
    public void setState(int state, String duration) {
        mState = state;
        if (mState == 1) {
            Glide.with(context).asGif().load(R.drawable.loadding).into(loadingIv);
            loadingTv.setText(R.string.loading_advertisement);
            addDurationTv.setVisibility(View.GONE);
            loadingIv.setVisibility(View.VISIBLE);
        } else if (mState == 2) {
            loadingIv.setImageResource(R.drawable.img_check_mark);
            loadingTv.setText(R.string.congratulations_1);
            addDurationTv.setVisibility(View.GONE);
            loadingIv.setVisibility(View.VISIBLE);
        } else if (mState == 3) {
            content = String.format(context.getResources().getString(R.string.congratulations_2), duration);
            loadingTv.setText(content);
            // duration must parse as an int or NumberFormatException is thrown; "2" gives "+120"
            // followed by the minute string.
            String d = String.valueOf(Integer.parseInt(duration) * 60);
            addDurationTv.setText("+" + d + context.getResources().getString(R.string.minute));
            addDurationTv.setVisibility(View.VISIBLE);
            loadingIv.setVisibility(View.GONE);
        }
    }
}
