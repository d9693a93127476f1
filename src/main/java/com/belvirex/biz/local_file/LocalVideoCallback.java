package com.belvirex.biz.local_file;

import android.widget.ImageView;

import com.belvirex.common.bean.base.RecordBean;

/**
 * The local recordings list tells its page about taps.
 */
public interface LocalVideoCallback {
    /** A recording was tapped outside edit mode: play the file. */
    void videoPlay(String path);

    /** A recording was ticked or unticked in edit mode. */
    void selectDeleteVideo(RecordBean recordBean, ImageView cbSelect, int position);

    /** The selection changed: the page updates its counters. */
    void onIsSelectVideo();
}
