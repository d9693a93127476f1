/*
 * Offers two ways to unlock a feature: buy it directly or watch an ad. The constructor inflates
 * the layout, wires the buttons and sizes the window. setmState then fills in the title, the
 * watch-button text and the body for one of four states. Both action buttons dismiss the dialog
 * before calling the listener passed to the constructor, while the close icon only dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;

public class InCentiveAdvertisingDialog extends Dialog {

    private Context context;
    private OnClickListener mOnClickListener;
    private int mState;
    private String content;


    public AppCompatTextView dialogTitle;
    public AppCompatTextView dialogContent;
    public AppCompatTextView tvDirectPurchasing;
    public AppCompatTextView tvGoWatch;

    public AppCompatImageView ivClose;



    /**
     * context must be an Activity, because init casts it to read the display width.
     */
    public InCentiveAdvertisingDialog(Context context,OnClickListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOnClickListener=listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_incentive_advertising, null);
        setContentView(view);

        dialogTitle = view.findViewById(R.id.dialog_title);
        dialogContent = view.findViewById(R.id.dialog_content);
        tvDirectPurchasing = view.findViewById(R.id.tv_direct_purchasing);
        tvGoWatch = view.findViewById(R.id.tv_go_watch);
        ivClose = view.findViewById(R.id.iv_close);


        tvDirectPurchasing.setOnClickListener(v -> {
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onDirectPurchasing();
            }
        });

        tvGoWatch.setOnClickListener(v -> {
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onGoWatch();
            }
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });


        Window window = getWindow();
        // The width first becomes MATCH_PARENT and then 85% of the display width, so on a 1080 px
        // wide display the final width is 918 px.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        lp.width = (int) (((Activity)context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        window.setAttributes(lp);

    }


    /**
     * State 1 uses the activation texts and format; states 2, 3 and 4 use the same format string
     * with different titles. amount is put into the chosen format string. Any other state leaves
     * the title and button texts unchanged and shows the content from the previous call, which is
     * empty on the first call.
     */
    public void setmState(int state,String amount){
        mState=state;
        if(mState==1){
            dialogTitle.setText(R.string.activate_for_free);
            tvGoWatch.setText(R.string.go_watch_the_free_activation);
            content=String.format(context.getResources().getString(R.string.watch_ads_for_free_activation_1),amount);
        }else if(mState==2){
            dialogTitle.setText(R.string.extend_the_viewing_duration);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content=String.format(context.getResources().getString(R.string.watch_ads_for_free_activation_2),amount);
        }else if(mState==3){
            dialogTitle.setText(R.string.watching_for_less_than_an_hour);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content=String.format(context.getResources().getString(R.string.watch_ads_for_free_activation_2),amount);
        }else if(mState==4){
            dialogTitle.setText(R.string.duration_exhausted);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content=String.format(context.getResources().getString(R.string.watch_ads_for_free_activation_2),amount);
        }
        dialogContent.setText(content);
    }


    public interface OnClickListener {
        void onDirectPurchasing();

        void onGoWatch();
    }



}
