/*
 * Downloads a URL to a file on a background thread, splitting it into byte ranges fetched in
 * parallel when possible. The downloadApk method starts a thread that runs run and releases the
 * Task latch whatever the outcome. The run method sends a HEAD request, then starts one thread per
 * part, and each thread calls fetch to write its range into a shared .tmp file. The threads share
 * a byte counter, a failure flag, an error slot and the last reported percent. After all threads
 * are joined, run checks the file size and renames the file. Listener callbacks run on these
 * worker threads.
 */
package com.belvirex.downloader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the app update package) into a folder, in several parts at once when the server
 * accepts byte ranges. The file is written under a ".tmp" name and renamed when every part is in, so a
 * broken download never leaves a file of the final name.
 */
public final class FileDownloadTool {

    public interface Listener {
        void onStart(@NonNull File file);

        /** Percent, 0..100, each time it changes. */
        void onProgress(int progress);

        void onPaused();

        void onComplete(File file);

        void onError(String msg);
    }

    /** A running download. */
    public static final class Task {
        /**
         * Counted down in a finally block, so awaitFinish returns after success, after an error,
         * or after an exception thrown by run or the listener.
         */
        private final CountDownLatch finished = new CountDownLatch(1);

        /** Blocks until the download has completed or failed. */
        public void awaitFinish() throws InterruptedException {
            finished.await();
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileDownloadTool() {
    }

    /**
     * Returns at once and never blocks the caller. A threadCount below 1 is treated as 1.
     */
    public static Task downloadApk(String url, String dir, String fileName, int threadCount, Listener listener) {
        Task task = new Task();
        new Thread(() -> {
            try {
                run(url, new File(dir, fileName), Math.max(1, threadCount), listener);
            } finally {
                task.finished.countDown();
            }
        }, "FileDownloadTool").start();
        return task;
    }

    private static void run(String url, File target, int threadCount, Listener listener) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            listener.onError("cannot create " + parent);
            return;
        }
        File tmp = new File(target.getPath() + ".tmp");
        long length;
        boolean ranges;
        // The HEAD request learns the size and whether byte ranges are served. A non-2xx answer
        // reports an error before onStart is called.
        try (Response head = CLIENT.newCall(new Request.Builder().url(url).head().build()).execute()) {
            if (!head.isSuccessful()) {
                listener.onError("HTTP " + head.code());
                return;
            }
            String len = head.header("Content-Length");
            // A missing Content-Length gives -1, which forces one part and turns off both progress
            // and the size check. A non-numeric value is caught below as NumberFormatException.
            length = len == null ? -1 : Long.parseLong(len.trim());
            ranges = "bytes".equalsIgnoreCase(head.header("Accept-Ranges"));
        } catch (IOException | NumberFormatException e) {
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        // Removes a leftover .tmp from an earlier attempt, so its old bytes cannot survive between
        // or past the new writes.
        if (tmp.exists()) tmp.delete();
        listener.onStart(target);

        // Each part gets at least 256 KiB. For example, a 1 MiB file with threadCount 8 gives
        // min(8, 4) = 4 parts, and a 100 KiB file gives max(1, 0) = 1 part.
        int parts = (ranges && length > 0) ? (int) Math.min(threadCount, Math.max(1, length / (256 * 1024))) : 1;
        AtomicLong done = new AtomicLong();
        AtomicBoolean failed = new AtomicBoolean();
        // Holds the message of the first part that fails. The compareAndSet on failed decides
        // which part writes it.
        final String[] error = new String[1];
        int[] lastPercent = {-1};
        List<Thread> threads = new ArrayList<>();
        long partSize = parts > 1 ? length / parts : length;
        for (int i = 0; i < parts; i++) {
            long from = parts > 1 ? i * partSize : 0;
            // With length 1000 and 3 parts, partSize is 333 and the ranges are 0-332, 333-665 and
            // 666-999, so the last part takes the remainder. With one part, to is -1 and the whole
            // body is requested without a Range header.
            long to = parts > 1 ? (i == parts - 1 ? length - 1 : from + partSize - 1) : -1;
            Thread t = new Thread(() -> {
                try {
                    fetch(url, tmp, from, to, failed, read -> {
                        long now = done.addAndGet(read);
                        if (length > 0) {
                            // The percent counts bytes written by all parts together. The lock and
                            // the greater-than test report each value once, in rising order, even
                            // when parts race.
                            int percent = (int) (now * 100 / length);
                            synchronized (lastPercent) {
                                if (percent > lastPercent[0]) {
                                    lastPercent[0] = percent;
                                    listener.onProgress(percent);
                                }
                            }
                        }
                    });
                } catch (IOException e) {
                    // Setting failed also makes the other parts stop at their next buffer.
                    if (failed.compareAndSet(false, true)) error[0] = String.valueOf(e.getMessage());
                }
            }, "FileDownloadTool-" + i);
            threads.add(t);
            t.start();
        }
        // Waits for every part, even after one has failed, before the file is deleted or renamed.
        for (Thread t : threads) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                failed.compareAndSet(false, true);
                error[0] = "interrupted";
            }
        }
        // Catches a server that sent fewer bytes than announced without an I/O error. The check is
        // skipped when the length is unknown.
        if (!failed.get() && length > 0 && tmp.length() != length) {
            failed.set(true);
            error[0] = "incomplete: " + tmp.length() + " of " + length + " bytes";
        }
        if (failed.get()) {
            tmp.delete();
            listener.onError(error[0]);
            return;
        }
        // An existing target is replaced only after the download is complete.
        if (target.exists()) target.delete();
        if (!tmp.renameTo(target)) {
            listener.onError("cannot rename " + tmp);
            return;
        }
        listener.onComplete(target);
    }

    private interface Progress {
        void add(long bytes);
    }

    /** Writes bytes from..to (to = -1: the whole body) of the url at offset {@code from} of the file. */
    private static void fetch(String url, File file, long from, long to, AtomicBoolean failed, Progress progress)
            throws IOException {
        Request.Builder rb = new Request.Builder().url(url);
        // Both bounds are inclusive, as in the HTTP form bytes=from-to.
        if (to >= 0) rb.header("Range", "bytes=" + from + "-" + to);
        // Each part opens its own RandomAccessFile in rw mode on the shared tmp file, and the
        // parts write to disjoint ranges.
        try (Response response = CLIENT.newCall(rb.build()).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // A 200 answer to a range request would carry the whole file written at this part's
            // offset, so any code other than 206 fails the part.
            if (to >= 0 && response.code() != 206) throw new IOException("range not served");
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty body");
            out.seek(from);
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = body.byteStream()) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before each write so this part stops soon after another fails.
                    // Returning here does not itself raise an error.
                    if (failed.get()) return;
                    out.write(buf, 0, n);
                    progress.add(n);
                }
            }
        }
    }
}
