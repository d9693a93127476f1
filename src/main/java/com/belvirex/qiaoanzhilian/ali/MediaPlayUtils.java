/*
 * Plays short sounds through one MediaPlayer kept in a static field that all callers share. Each
 * play method stops and releases the current player before creating a new one, so only one sound
 * plays at a time. playVoiceLoop adds a completion listener that restarts the same sound three
 * seconds after it ends. This goes on until stopPlayVoice releases the player and clears the
 * field.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

public class MediaPlayUtils {
    private static MediaPlayUtils manager;
    /**
     * Public and static, so any code can read it; setting it to null in stopPlayVoice also ends
     * the delayed restarts.
     */
    public static MediaPlayer mMediaPlayer;

    private MediaPlayUtils() {
    }

    public static synchronized MediaPlayUtils getInstance() {
        if (manager == null) {
            synchronized (MediaPlayUtils.class) {
                if (manager == null) {
                    manager = new MediaPlayUtils();
                }
            }
        }
        return manager;
    }


    //播放

    /**
     * @param context 传AppContext
     */
    public void playVoice(Context context, Uri uri) {
        // Releasing the earlier player here keeps a previous sound, looping or not, from playing
        // alongside the new one.
        stopPlayVoice();
        // MediaPlayer.create returns null when the source cannot be opened; nothing is played
        // then.
        mMediaPlayer = MediaPlayer.create(context, uri);
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(false);

        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();//开启
    }

    /**
     * When playback completes, it restarts after 3000 ms. This repeats until stopPlayVoice sets
     * the field to null. The check inside run() restarts only the player that completed, not a
     * newer one.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer mp) {
            if (mMediaPlayer != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer != null && mMediaPlayer == mp){
                            mMediaPlayer.start();//开启
                        }
                    }
                },3000);
            }
        }
    };

    /**
     * @param context 传AppContext
     */
    public void playVoiceLoop(Context context, Uri uri) {
        stopPlayVoice();
        mMediaPlayer = MediaPlayer.create(context, uri);
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(false);
        // Looping is off so that the listener fires after each playback; the gap between repeats
        // comes from the listener's 3000 ms delay.
        mMediaPlayer.setOnCompletionListener(completionListener);

        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();//开启
    }

    /**
     * 播放设备警报声音
     *
     * @param context 传AppContext
     * @param uri     音频路径，正在播放时不再重复播放
     */
    public void playVoiceOnceUntilStop(Context context, Uri uri) {
        // A sound that is still playing is left alone, so repeated alarm calls don't restart it;
        // once it ends or is stopped, the next call plays it again.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // 正在播放中，不重复播放
        } else {
            playVoice(context, uri);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayVoice() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                // release also runs when stop throws IllegalStateException, so the field is
                // cleared on both paths.
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (IllegalStateException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }


}
