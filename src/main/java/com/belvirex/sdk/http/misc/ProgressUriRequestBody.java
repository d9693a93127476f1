/*
 * OkHttp request body that streams content from a Uri through the ContentResolver. It reuses
 * ProgressFileRequestBody.writeStream for copying and for percentage callbacks. The length is
 * queried from an asset file descriptor each time it is asked for.
 */
package com.belvirex.sdk.http.misc;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 通过 ContentResolver 读取 Uri 内容的上传请求体，写出时按百分比回调进度
 */
public class ProgressUriRequestBody extends RequestBody {

    private final Context context;
    private final Uri uri;
    private final String contentType;
    private final ProgressFileRequestBody.ProgressListener listener;

    public ProgressUriRequestBody(Context context, Uri uri, String contentType, ProgressFileRequestBody.ProgressListener listener) {
        this.context = context;
        this.uri = uri;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        // Each call opens and closes a descriptor, and a null descriptor or an IOException yields
        // -1, which OkHttp treats as an unknown length.
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return fd == null ? -1 : fd.getLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null, which is turned here into a FileNotFoundException
        // naming the Uri.
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            // The length is queried again here, and when it comes back as -1 no progress is
            // reported.
            ProgressFileRequestBody.writeStream(in, contentLength(), sink, listener);
        } finally {
            // The stream is closed even when writing to the sink fails.
            in.close();
        }
    }
}
