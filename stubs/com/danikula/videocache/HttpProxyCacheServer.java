// Stand-in for AndroidVideoCache (not served): a local HTTP proxy on 127.0.0.1 that fetches a video
// once, keeps it in the app's cache dir, and serves it from there afterwards.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final ServerSocket mServerSocket;
    private final ExecutorService mPool = Executors.newFixedThreadPool(4);

    public HttpProxyCacheServer(Context context) {
        // This folder has no size limit and nothing is ever evicted from it, unlike
        // AndroidVideoCache, whose default setup trims its cache to 512 MB by dropping the least
        // recently used files.
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
        try {
            mServerSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video cache proxy", e);
        }
        Thread accept = new Thread(this::acceptLoop, "video-cache-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** A file Uri when the video is cached in full, else the proxy's URL for it. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + mServerSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public void shutdown() {
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        mPool.shutdownNow();
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(mCacheDir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!mServerSocket.isClosed()) {
            try {
                Socket socket = mServerSocket.accept();
                mPool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                return; // pool shut down
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            // Only the request line is read, so a Range header is ignored and each answer is the
            // whole video with status 200, unlike AndroidVideoCache, which answers a range with
            // 206 from the asked offset so that players can seek.
            String request = reader.readLine();
            if (request == null) return;
            String[] parts = request.split(" ");
            String url = URLDecoder.decode(parts.length > 1 ? parts[1].substring(1) : "", "UTF-8");
            OutputStream out = s.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                header(out, 200, cached.length(), null);
                try (InputStream in = new FileInputStream(cached)) {
                    copy(in, out, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                header(out, code, 0, null);
                return;
            }
            header(out, 200, connection.getContentLengthLong(), connection.getContentType());
            File partial = new File(cached.getPath() + ".download");
            try (InputStream in = connection.getInputStream(); OutputStream file = new FileOutputStream(partial)) {
                copy(in, out, file);
            }
            if (!partial.renameTo(cached)) {
                partial.delete();
            }
        } catch (IOException ignored) {
            // the player closed the connection
        }
    }

    private static void header(OutputStream out, int code, long length, String type) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " ERROR").append("\r\n");
        if (length >= 0) h.append("Content-Length: ").append(length).append("\r\n");
        h.append("Content-Type: ").append(type == null ? "video/mp4" : type).append("\r\nConnection: close\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream tee) throws IOException {
        byte[] buffer = new byte[32 * 1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            if (tee != null) tee.write(buffer, 0, n);
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
