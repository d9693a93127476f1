/*
 * Gives the feedback for a decoded code. The constructor binds the activity's volume keys to the
 * music stream. Each playBeepSoundAndVibrate call plays one beep on that stream only in normal
 * ringer mode, then vibrates if a vibrator service is present.
 */
package com.raldatro.lib_qrcode.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The feedback of a decoded code: a short beep, unless the phone is in silent or vibrate mode, and
 * a short vibration.
 */
public final class BeepManager {
    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
            // Each call makes its own ToneGenerator, released 200 ms later (BEEP_MS + 50) through
            // the window's view, after the 150 ms tone has ended.
            activity.getWindow().getDecorView().postDelayed(tone::release, BEEP_MS + 50);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }
}
