/*
 * Downloads the segments of an HLS playlist into a temp folder under the record path and decrypts
 * those whose file names carry the "_enc" suffix, using a key built from the device's id, password
 * and an IV cut from the segment name. It then merges the segments into one .ts file and converts
 * that with ffmpeg into an mp4, which is set as the path of a player view. One shared instance
 * keeps the current output name and paths in mutable fields, so the entry points for two, three or
 * four players run their playlists one after another through LoadVideoListener rather than at the
 * same time. On reload, the entry points skip the download and point each player at the tempN.mp4
 * files already on disk.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hdl.m3u8.M3U8InfoManger;
import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.encrypt.help.DecryptHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.yyl.ffmpeg.FFmpegUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class M3U8Utils {
    private final String TAG = "M3U8Utils";
    //设置缓存根目录
    public final String tempDir = PathConfig.PATH_RECORD + "m3u8temp";

    //Mp4存储的文件
    private String mp4Path = tempDir + File.separator + "temp.mp4";
    /**
     * Base name of the current output, set to "temp0".."temp3" by the entry points; createM3U8File
     * must see it set before it builds the paths.
     */
    private String tempFileName = "";

    //本次缓存的文件
    private String tempSaveFile = tempDir + File.separator + tempFileName + ".ts";
    /**
     * Matched anywhere in a segment file name, both when decrypting segments and in isUseEncrypt.
     */
    public final String encryptionSuffix = "_enc";//加密ts的后缀

    /**
     * Eager singleton, so every caller shares the path fields and the single play listener.
     */
    private static final M3U8Utils mInstance = new M3U8Utils();


    private PlayVideoListener mPlayVideoListener;

    private M3U8Utils() {
    }

    public static M3U8Utils getInstance() {
        return mInstance;
    }

    /**
     * Captures the output paths from tempFileName at call time, then fetches the playlist
     * asynchronously; the listener is the next step of a chain and null ends the chain.
     */
    private void createM3U8File(String m3u8Url, IjkVideoView ijkMediaPlayer, NewDeviceInfo deviceInfo, Activity context, LoadVideoListener listener) {
        mp4Path = tempDir + File.separator + tempFileName + ".mp4";
        tempSaveFile = tempDir + File.separator + tempFileName + ".ts";
        LogUtils.i(TAG, "m3u8Url = " + m3u8Url);
        M3U8InfoManger.getInstance().getM3U8Info(m3u8Url, new OnM3U8InfoListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final M3U8 m3U8) {
                LogUtils.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));
                // Segment downloads block on network streams, so they run on a new thread, and the
                // merge and ffmpeg call start from that same thread.
                new Thread(() -> {
                    boolean isEncrypt;
                    String ivString = null;
                    List<File> files = new ArrayList<>();
                    // When the parsed playlist is null nothing more happens and neither listener
                    // is called, so any remaining chain never runs.
                    if (m3U8 != null) {
                        for (M3U8Ts m3U8Ts : m3U8.getTsList()) {//本次m3u8解析 ts的命名都是固定的 分割符为"-"
                            String fileName = m3U8Ts.getFileName();
                            String segmentPath = tempDir + File.separator + fileName;

                            //使用网络地址进行解析
                            try {
                                // The canonical-path check drops names such as "../x.ts" that
                                // would resolve outside tempDir; a dropped segment is simply
                                // missing from the merge.
                                if (fileName == null || !isInsideDir(new File(tempDir), new File(segmentPath))) {
                                    LogUtils.e(TAG, "ts文件名无效, 文件名 = " + fileName);
                                    continue;
                                }
                                // The file is added only after decryption succeeds. If key or IV
                                // handling throws, the segment is left out of the merge list.
                                File tsFile = DecryptHelp.createTsFile(segmentPath, new URL(m3U8Ts.getFile()).openStream());
                                //加密ts后缀带有 _enc
                                isEncrypt = fileName.contains(encryptionSuffix);

                                if (isEncrypt) {
                                    LogUtils.i(TAG, "需要的解密ts, 文件名 = " + fileName);
                                    // The IV is the 10 characters after the last '-'; for
                                    // "x-1234567890_enc.ts" it is "1234567890". With no '-',
                                    // ivStart is 0 and the first 10 characters are taken.
                                    int ivStart = fileName.lastIndexOf('-') + 1;
                                    // Throws if fewer than 10 characters follow ivStart; the catch
                                    // below then drops that segment as well.
                                    ivString = fileName.substring(ivStart, ivStart + 10);
                                    // The key depends on the device's id and password, so a
                                    // segment from a different device will not decrypt with this
                                    // device's info.
                                    String realKey = DecryptHelp.getDecryptedKey(deviceInfo.getUId(), deviceInfo.getDevicePasswd(), ivString);
                                    DecryptHelp.decryptTsFile(tsFile.getAbsolutePath(), realKey);
                                }
                                files.add(tsFile);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when every segment was dropped, passing an empty list to the
                        // merge.
                        m3u8ToMp4(files, ijkMediaPlayer, context, listener);
                    }

                }).start();
            }

            @Override
            public void onError(Throwable errorMsg) {
                LogUtils.e(TAG, "onError() " + errorMsg.getMessage());
                if (mPlayVideoListener != null) {
                    mPlayVideoListener.playVideoFail();
                }
                // The next playlist of a chain is loaded even when this one fails.
                if (listener != null) {
                    listener.getVideoSuccess();
                }
            }
        });
    }

    /**
     * The separator appended to the base path stops a sibling folder from passing the prefix test:
     * with base "/r/m3u8temp/", "/r/m3u8temp2/a.ts" fails, and so does tempDir itself.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Reads tempSaveFile and mp4Path from the fields, so they must still belong to this playlist
     * when it runs; that is why the multi-player methods chain the calls instead of starting them
     * together.
     */
    private void m3u8ToMp4(List<File> files, IjkVideoView ijkMediaPlayer, Activity context, LoadVideoListener listener) {
        try {
            LogUtils.i(TAG, "tempSaveFile = " + tempSaveFile);
            MUtils.merge(files, tempSaveFile);
            // Copies the audio and video streams without re-encoding and only changes the
            // container to mp4.
            String ffmpegCommand = "ffmpeg -i " + tempSaveFile + " -acodec copy -vcodec copy -f mp4 " + mp4Path;//合成的mp4命令
            FFmpegUtils.getInstance().execffmpeg(ffmpegCommand, new FFmpegCallBackImpl() {
                @Override
                public void onSuccess() {
                    // The player view and both listeners are touched on the UI thread.
                    context.runOnUiThread(() -> {
                        File file = new File(mp4Path);
                        LogUtils.i(TAG, "ts转mp4成功，name = " + mp4Path);
                        ijkMediaPlayer.setVideoPath(mp4Path);
                        if (listener != null){
                            // Starts the next playlist of a chain only after this mp4 has been set
                            // on its player.
                            listener.getVideoSuccess();
                        }

                        if (mPlayVideoListener != null) {
                            mPlayVideoListener.playVideoSuccess();
                        }

                    });
                }

                @Override
                public void onFailure(int result) {
                    // A conversion failure is reported to the play listener, and the chain still
                    // moves on to the next playlist.
                    LogUtils.e(TAG, "ts转mp4失败, onFailure: result = " + result);
                    if (mPlayVideoListener != null) {
                        mPlayVideoListener.playVideoFail();
                    }
                    if (listener != null) {
                        listener.getVideoSuccess();
                    }
                }
            });

        } catch (IOException e) {
            // If the merge throws, the play listener is told and the chain goes on.
            LogUtils.e(TAG, "文件或文件夹不存在");
            if (mPlayVideoListener != null) {
                mPlayVideoListener.playVideoFail();
            }
            if (listener != null) {
                listener.getVideoSuccess();
            }
        }
    }

    /**
     * A URL containing ".mp4" is played directly with no conversion, and a reload replays
     * temp0.mp4 from an earlier run; otherwise the folder is cleared and one playlist is
     * converted.
     */
    public void createM3U8FileOne(String m3u8Url1, IjkVideoView ijkMediaPlayer1, boolean isReLoad, NewDeviceInfo deviceInfo, Activity context) {
        LogUtils.i(TAG, "m3u8Url1 = " + m3u8Url1 + " ,isReLoad = " + isReLoad);
        if (m3u8Url1.contains(".mp4")) {
            context.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(m3u8Url1);
            });
            return;
        }
        if (isReLoad) {
            String mp4 = tempDir + File.separator + "temp0.mp4";
            context.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(mp4);
            });
        } else {
            // An empty URL does nothing here, but the ".mp4" check above has already run on it.
            if (TextUtils.isEmpty(m3u8Url1)) {
                return;
            }
            // Clearing the folder first stops stale tempN files and segments from an earlier run
            // from mixing with the new ones.
            File file = new File(tempDir);
            if (file.exists()) {
                LogUtils.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }
            tempFileName = "temp0";
            // A null listener means there is no follow-up playlist.
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, context,null);
        }
    }


    /**
     * The same flow as createM3U8FileOne for two players, without the direct-mp4 shortcut; it
     * requires both URLs before touching the folder.
     */
    public void createM3U8FileTwo(String m3u8Url1, IjkVideoView ijkMediaPlayer1, String m3u8Url2, IjkVideoView ijkMediaPlayer2, boolean isReLoad, NewDeviceInfo deviceInfo, Activity context) {
        LogUtils.i(TAG, "m3u8Url1 = " + m3u8Url1 + " ,m3u8Url2 = " + m3u8Url2 + " ,isReLoad = " + isReLoad);
        if (isReLoad) {
            String mp4_1 = tempDir + File.separator + "temp0.mp4";
            String mp4_2 = tempDir + File.separator + "temp1.mp4";
            context.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(mp4_1);
                ijkMediaPlayer2.setVideoPath(mp4_2);
            });
        } else {
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2))
                return;

            File file = new File(tempDir);
            if (file.exists()) {
                LogUtils.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }
            tempFileName = "temp0";
            // The second playlist starts only once the first mp4 has been handed to its player, or
            // the first has failed.
            // This matters because tempFileName, mp4Path and tempSaveFile are shared and would be
            // overwritten mid-run.
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, context, () -> {
                // Set inside the callback rather than up front because createM3U8File for the
                // first playlist has to read "temp0" first.
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkMediaPlayer2, deviceInfo, context,null);
            });
        }
    }

    /**
     * Three-player version: each nested callback sets the next tempN name and then starts the next
     * playlist, so the outputs become temp0.mp4 to temp2.mp4 in order.
     */
    public void createM3U8FileThree(String m3u8Url1, IjkVideoView ijkMediaPlayer1, String m3u8Url2, IjkVideoView ijkMediaPlayer2, String m3u8Url3, IjkVideoView ijkMediaPlayer3, boolean isReLoad, NewDeviceInfo deviceInfo, Activity context) {
        if (isReLoad) {
            String mp4_1 = tempDir + File.separator + "temp0.mp4";
            String mp4_2 = tempDir + File.separator + "temp1.mp4";
            String mp4_3 = tempDir + File.separator + "temp2.mp4";
            context.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(mp4_1);
                ijkMediaPlayer2.setVideoPath(mp4_2);
                ijkMediaPlayer3.setVideoPath(mp4_3);
            });
        } else {
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2) || TextUtils.isEmpty(m3u8Url3))
                return;

            File file = new File(tempDir);
            if (file.exists()) {
                LogUtils.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }
            tempFileName = "temp0";
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, context, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkMediaPlayer2, deviceInfo, context, () -> {
                    tempFileName = "temp2";
                    createM3U8File(m3u8Url3, ijkMediaPlayer3, deviceInfo, context,null);
                });
            });
        }
    }

    /**
     * Four-player version of the same chain, producing temp0.mp4 to temp3.mp4, which is what a
     * later reload expects to find.
     */
    public void createM3U8FileFour(String m3u8Url1, IjkVideoView ijkMediaPlayer1, String m3u8Url2, IjkVideoView ijkMediaPlayer2, String m3u8Url3, IjkVideoView ijkMediaPlayer3, String m3u8Url4, IjkVideoView ijkMediaPlayer4, boolean isReLoad, NewDeviceInfo deviceInfo, Activity context) {
        if (isReLoad) {
            String mp4_1 = tempDir + File.separator + "temp0.mp4";
            String mp4_2 = tempDir + File.separator + "temp1.mp4";
            String mp4_3 = tempDir + File.separator + "temp2.mp4";
            String mp4_4 = tempDir + File.separator + "temp3.mp4";
            context.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(mp4_1);
                ijkMediaPlayer2.setVideoPath(mp4_2);
                ijkMediaPlayer3.setVideoPath(mp4_3);
                ijkMediaPlayer4.setVideoPath(mp4_4);
            });
        } else {
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2) || TextUtils.isEmpty(m3u8Url3) || TextUtils.isEmpty(m3u8Url4))
                return;

            File file = new File(tempDir);
            if (file.exists()) {
                LogUtils.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }
            tempFileName = "temp0";
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, context, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkMediaPlayer2, deviceInfo, context, () -> {
                    tempFileName = "temp2";
                    createM3U8File(m3u8Url3, ijkMediaPlayer3, deviceInfo, context, () -> {
                        tempFileName = "temp3";
                        createM3U8File(m3u8Url4, ijkMediaPlayer4, deviceInfo, context,null);
                    });
                });
            });
        }
    }

    //判断是否加密
    public void isUseEncrypt(String m3u8Url, VideoIsEncryptListener videoIsEncryptListener) {
        // Fetches the playlist again and decides from the first segment name alone whether the
        // stream is encrypted.
        M3U8InfoManger.getInstance().getM3U8Info(m3u8Url, new OnM3U8InfoListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                LogUtils.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));
                // With no playlist or no segment list, the listener is never called.
                if (m3U8 == null || m3U8.getTsList() == null) {
                    return;
                }

                // An empty segment list gives a null name, which reports false.
                String fileName = m3U8.getTsList().isEmpty() ? null : m3U8.getTsList().get(0).getFileName();
                try {
                    if (!TextUtils.isEmpty(fileName) && fileName.contains(encryptionSuffix)) {
                        if (videoIsEncryptListener != null){
                            videoIsEncryptListener.isEncrypt(true);
                        }
                    }else {
                        if (videoIsEncryptListener != null){
                            videoIsEncryptListener.isEncrypt(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable errorMsg) {
                // A fetch error is only logged, so the caller gets no answer.
                LogUtils.e(TAG, "onError() " + errorMsg.getMessage());
            }
        });
    }


    /**
     * Called when a playlist's work ends, whether it succeeded or failed, which is how a chain
     * moves on to its next playlist.
     */
    public interface LoadVideoListener{
        void getVideoSuccess();
    }

    public interface VideoIsEncryptListener{
        /**
         * Takes a boxed Boolean, but this class only ever passes true or false.
         */
        void isEncrypt(Boolean isEncrypt);
    }


    public interface PlayVideoListener {
        void playVideoFail();

        void playVideoSuccess();
    }

    /**
     * Only one listener is held and the last one set wins. It fires on each successful conversion
     * and on each playlist, merge or ffmpeg failure.
     */
    public void setPlayVideoListener(PlayVideoListener playVideoListener) {
        mPlayVideoListener = playVideoListener;
    }
}
