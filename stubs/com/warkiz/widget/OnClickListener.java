// Stand-in for the IndicatorSeekBar 2.x library (not served): called when the bar is tapped.
package com.warkiz.widget;

public interface OnClickListener {
    void onClick();
}
