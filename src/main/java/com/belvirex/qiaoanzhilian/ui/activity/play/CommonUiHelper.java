/*
 * Throttles repeated clicks across the app: one static timestamp of the last click is compared
 * with a window (1000 ms unless given), and a click inside it is rejected, with an optional
 * too-fast toast. Every call, accepted or rejected, resets the timestamp, and all overloads share
 * it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

public class CommonUiHelper {

    private static long firstTime;

    public static boolean interruptOverClick(){

        // Taps at 0, 800 and 1500 ms: the second is rejected and restarts the window, so the
        // third, only 700 ms later, is rejected too.
        if(System.currentTimeMillis() - firstTime < 1000){
            ToastUtil.showToast(R.string.click_so_fast,0);
            firstTime = System.currentTimeMillis();
            return false;
        }else{
            firstTime = System.currentTimeMillis();
            return true;
        }
    }

    public static boolean interruptOverClick(boolean showToast){
        return interruptOverClick(showToast,1000);
    }

    public static boolean interruptOverClick(boolean showToast, long time){

        if(System.currentTimeMillis() - firstTime < time){
            if(showToast)
            ToastUtil.showToast(R.string.click_so_fast,0);
            firstTime = System.currentTimeMillis();
            return false;
        }else{
            firstTime = System.currentTimeMillis();
            return true;
        }
    }
}
