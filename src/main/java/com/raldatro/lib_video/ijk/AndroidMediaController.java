package com.raldatro.lib_video.ijk;

import android.content.Context;

/** The media controller the app's video screens use (see My2MediaController). */
public class AndroidMediaController extends My2MediaController {

    /** showFullScreen: whether the full-screen button is offered from the start. */
    public AndroidMediaController(Context context, boolean showFullScreen) {
        super(context, showFullScreen);
    }
}
