// Stand-in for the Aliyun IoT (Tmall Genie) utility library com.alibaba.ailabs.tg (not served): screen size.
package com.alibaba.ailabs.tg.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
