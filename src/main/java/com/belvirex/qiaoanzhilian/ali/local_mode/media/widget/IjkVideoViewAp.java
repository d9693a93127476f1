package com.belvirex.qiaoanzhilian.ali.local_mode.media.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * The video view of local (device hotspot) mode: the players hand it to initLocalLivePlayer, and it
 * plays the device's stream reached over the device's own access point the way IjkVideoView plays
 * any path or URL.
 */
public class IjkVideoViewAp extends IjkVideoView {

    public IjkVideoViewAp(Context context) {
        super(context);
    }

    public IjkVideoViewAp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewAp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
