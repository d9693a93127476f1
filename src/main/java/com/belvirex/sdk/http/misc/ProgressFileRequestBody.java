/*
 * OkHttp request body that streams a file to the sink in 8 KB chunks and reports the cumulative
 * percentage after each chunk. writeStream is shared with the Uri-based body, which passes its own
 * total length.
 */
package com.belvirex.sdk.http.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传文件的请求体，写出时按百分比回调进度
 */
public class ProgressFileRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private static final int BUFFER_SIZE = 8 * 1024;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public ProgressFileRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // A content type that cannot be parsed gives null.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        // A missing file has length 0, which also turns off progress callbacks.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The file is opened again on every write, so a retried request sends it from the start.
        try (InputStream in = new FileInputStream(file)) {
            writeStream(in, contentLength(), sink, listener);
        }
    }

    static void writeStream(InputStream in, long total, BufferedSink sink, ProgressListener listener) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            sink.write(buffer, 0, read);
            uploaded += read;
            // A total of 0 or less, meaning empty or unknown, skips callbacks and avoids dividing
            // by zero.
            if (listener != null && total > 0) {
                // The product is computed as a long, so with a 20,000-byte total and full
                // 8,192-byte reads the reports are 40, 81 and then 100.
                listener.onProgress((int) (uploaded * 100 / total));
            }
        }
    }
}
