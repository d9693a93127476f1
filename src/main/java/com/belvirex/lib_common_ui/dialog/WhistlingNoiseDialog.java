/*
 * A notice dialog whose confirm text stays disabled for 3 seconds each time it is shown, showing
 * the seconds left, and then becomes selected and clickable so it can dismiss the dialog. show
 * starts the countdown, runnable advances it once per second on handler, and dismiss removes any
 * pending step.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class WhistlingNoiseDialog extends Dialog {

    private Context context;
    private TextView tx_confirm;
    public Handler handler=new Handler();
    /**
     * countDown resets this to 3 on every show, so each showing waits the full time.
     */
    public int time=3;
    public WhistlingNoiseDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
            this.context=context;
        init();
    }
    private void countDown() {
        time=3;
        tx_confirm.setText(context.getResources().getString(R.string.understatnd)+"("+time+"s)");
        handler.postDelayed(runnable,1000);
    }
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_whistling_noise, null);
        setContentView(view);
        tx_confirm=view.findViewById(R.id.tx_confirm);

        setCanceledOnTouchOutside(false);
        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //让全局窗口为对话框设置布局属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // The width becomes 85 percent of the display width; for example, 1080 pixels gives 918.
        // The cast needs the context to be an Activity.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending step stops the countdown from changing the text after the dialog is
        // closed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void show() {
        super.show();
        // setOnClickListener in init made the text clickable, so this turns it off again before
        // the countdown starts.
        tx_confirm.setClickable(false);
        tx_confirm.setSelected(false);
        countDown();
    }

    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Starting from 3, two steps show 2 and 1. The third step, three seconds after show,
            // reaches 0, drops the seconds suffix and enables the button.
            time--;
            if(time>0){
                tx_confirm.setText(context.getResources().getString(R.string.understatnd)+"("+time+"s)");
                handler.postDelayed(runnable,1000);
                tx_confirm.setClickable(false);
            }else{
                tx_confirm.setText(context.getResources().getString(R.string.understatnd));
                tx_confirm.setSelected(true);
                tx_confirm.setClickable(true);
            }
        }
    };
}
