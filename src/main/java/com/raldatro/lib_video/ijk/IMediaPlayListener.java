package com.raldatro.lib_video.ijk;

/** Told when playback of an IjkVideoView starts and when it pauses. */
public interface IMediaPlayListener {
    void onStart();

    void onPause();
}
