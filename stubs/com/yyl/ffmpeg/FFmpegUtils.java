// Stand-in for the local com.yyl.ffmpeg module (native FFmpeg engine, not served). The engine is not
// bundled: a command runs through an ffmpeg program found on this host's PATH; without one it fails
// through onFailure, so the callers' own failure paths go on.
package com.yyl.ffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegUtils {
    /** onFailure state when no engine is present. */
    public static final int ENGINE_MISSING = -1;
    private static final FFmpegUtils INSTANCE = new FFmpegUtils();
    private volatile Process mProcess;

    public static FFmpegUtils getInstance() {
        return INSTANCE;
    }

    private static File findProgram() {
        String path = System.getenv("PATH");
        if (path == null) return null;
        for (String dir : path.split(File.pathSeparator)) {
            File f = new File(dir, "ffmpeg");
            if (f.canExecute()) return f;
        }
        return null;
    }

    /** Runs an "ffmpeg ..." command line on a worker thread. */
    public void execffmpeg(String cmd, FFmpegCallBack callBack) {
        new Thread(() -> {
            callBack.onStart();
            File program = findProgram();
            if (program == null) {
                callBack.onCallBackLog("ffmpeg engine not available");
                callBack.onFailure(ENGINE_MISSING);
                return;
            }
            List<String> args = new ArrayList<>(Arrays.asList(cmd.trim().split("\\s+")));
            if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) args.remove(0);
            args.add(0, program.getAbsolutePath());
            args.add(1, "-y");
            try {
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                mProcess = process;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) callBack.onCallBackPrint(line);
                }
                int rc = process.waitFor();
                if (rc == 0) callBack.onSuccess();
                else callBack.onFailure(rc);
            } catch (Exception e) {
                callBack.onCallBackLog(String.valueOf(e));
                callBack.onFailure(ENGINE_MISSING);
            } finally {
                mProcess = null;
            }
        }, "ffmpeg").start();
    }

    /** Stops the running command, if any. */
    public void exitffmpeg() {
        Process process = mProcess;
        if (process != null) process.destroy();
    }
}
