// Stand-in for the Aliyun IoT Living SDK UI components (com.aliyun.iot.link.ui, not served): dp to px
// on the system display.
package com.aliyun.iot.link.ui.component.wheelview;

import android.content.res.Resources;

public class DimensionUtil {
    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
