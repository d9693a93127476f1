/*
 * Draws OpenGL ES 3 content into a TextureView from a dedicated GL thread. The view listens to its
 * own SurfaceTexture. When the texture becomes available and a renderer is set, a GLThread is
 * started for it. Size changes and the minimum buffer size pass through applyBufferSize into both
 * the texture's buffer size and the thread's pending size. Destruction stops the thread and waits
 * for it to end. The thread owns all EGL state; the view and thread share only the flags guarded
 * by the thread's monitor and the volatile render mode. setRenderer must be called before the
 * surface becomes available, or no thread is made for that surface.
 */
package com.belvirex.jp2p.gles;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.view.TextureView;

import com.belvirex.sdk.logger.LogUtils;

/**
 * A TextureView drawn with OpenGL ES 3 on its own thread: once the view's surface is available an
 * EGL context and window surface are made on the thread, the renderer is told of the surface and
 * its size, and then draws on each requestRender (render mode 0) or continuously (mode 1). The
 * surface's buffer can be kept at least as large as the video (setMinSurfaceBufferSize). Without a
 * surface (a view never shown) nothing is drawn.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;
    private static final String TAG = "JP2P-GLTextureView";

    private GLViewRenderer renderer;
    /**
     * Volatile because the GL thread reads it in its wait condition without any lock of the
     * view's. The default makes the thread draw continuously.
     */
    private volatile int renderMode = RENDERMODE_CONTINUOUSLY;
    private GLThread glThread;
    private int minBufferWidth;
    private int minBufferHeight;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLViewRenderer renderer) {
        this.renderer = renderer;
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * The requestRender call wakes a thread waiting in when-dirty mode, so a switch to continuous
     * takes effect at once.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
        requestRender();
    }

    public void requestRender() {
        GLThread t = glThread;
        if (t != null) t.requestRender();
    }

    /** Keeps the surface buffer at least width x height (the video's size). */
    public void setMinSurfaceBufferSize(int width, int height) {
        minBufferWidth = width;
        minBufferHeight = height;
        // Uses the view's current size. Before layout that size is 0, so the call only stores the
        // minimum, and the next size callback applies it.
        applyBufferSize(getWidth(), getHeight());
    }

    /** The buffer follows the view's size again. */
    public void resetMinSurfaceBufferSize() {
        minBufferWidth = 0;
        minBufferHeight = 0;
        applyBufferSize(getWidth(), getHeight());
    }

    private void applyBufferSize(int width, int height) {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture == null || width <= 0 || height <= 0) return;
        // Each side is raised to its minimum separately. A 640x360 view with a 1920x1080 minimum
        // gets a 1920x1080 buffer, and a 2560x1440 view keeps 2560x1440. The renderer is then
        // given the same enlarged size.
        texture.setDefaultBufferSize(Math.max(width, minBufferWidth), Math.max(height, minBufferHeight));
        GLThread t = glThread;
        if (t != null) t.sizeChanged(Math.max(width, minBufferWidth), Math.max(height, minBufferHeight));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no renderer, no thread is started, and later requestRender and size calls find
        // none. Setting a renderer afterwards has no effect until a new surface arrives.
        if (renderer == null) return;
        glThread = new GLThread(surface, renderer);
        glThread.sizeChanged(width, height);
        glThread.start();
        applyBufferSize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        applyBufferSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread t = glThread;
        glThread = null;
        if (t != null) {
            t.finish();
            boolean interrupted = false;
            // The join is retried until the thread has ended, so EGL teardown on this surface
            // finishes before the view releases the texture. An interrupt during the wait is
            // remembered and restored afterwards rather than cutting the wait short.
            while (t.isAlive()) {
                try {
                    t.join();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) Thread.currentThread().interrupt();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, now that no
        // thread draws into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private final class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final GLViewRenderer glRenderer;
        /**
         * Starts true so the first loop pass draws without waiting for a request.
         */
        private boolean dirty = true;
        private boolean running = true;
        private boolean sizeChanged;
        private int width;
        private int height;

        GLThread(SurfaceTexture surfaceTexture, GLViewRenderer glRenderer) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.glRenderer = glRenderer;
        }

        /**
         * The flag is set and the thread notified under the monitor, so a request made while a
         * frame is drawing is not lost: the next wait check sees dirty and draws again.
         */
        synchronized void requestRender() {
            dirty = true;
            notifyAll();
        }

        /**
         * A later call before the thread reads these values overwrites the earlier size, so only
         * the newest size reaches onSurfaceChanged.
         */
        synchronized void sizeChanged(int w, int h) {
            width = w;
            height = h;
            sizeChanged = true;
            dirty = true;
            notifyAll();
        }

        synchronized void finish() {
            running = false;
            notifyAll();
        }

        @Override
        public void run() {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // On failure the thread returns before any renderer call, and nothing is ever drawn on
            // this surface.
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                LogUtils.e(TAG, "eglInitialize failed");
                return;
            }
            int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, 0x40 /* EGL_OPENGL_ES3_BIT */, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                LogUtils.e(TAG, "no EGL config");
                EGL14.eglTerminate(display);
                return;
            }
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE}, 0);
            EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
            if (context == EGL14.EGL_NO_CONTEXT || surface == EGL14.EGL_NO_SURFACE
                    || !EGL14.eglMakeCurrent(display, surface, surface, context)) {
                LogUtils.e(TAG, "EGL context / surface failed");
                EGL14.eglTerminate(display);
                return;
            }
            glRenderer.onSurfaceCreated();
            try {
                while (true) {
                    int w;
                    int h;
                    boolean changed;
                    synchronized (this) {
                        while (running && !dirty && renderMode == RENDERMODE_WHEN_DIRTY) wait();
                        if (!running) break;
                        // State is copied out under the lock and drawing runs outside it, so
                        // UI-thread calls to requestRender or sizeChanged never wait for a frame
                        // to finish.
                        dirty = false;
                        changed = sizeChanged;
                        sizeChanged = false;
                        w = width;
                        h = height;
                    }
                    if (changed) glRenderer.onSurfaceChanged(w, h);
                    glRenderer.onDrawFrame();
                    EGL14.eglSwapBuffers(display, surface);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // Unbinding first allows the surface and context to be destroyed. This runs on a
                // normal stop, an interrupt, or an exception thrown by the renderer.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
        }
    }
}
