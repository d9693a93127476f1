package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The surface an IjkVideoView draws its video on. It keeps the video size and scales itself to
 * fit that aspect ratio inside its parent; the rotation set through setDegree is taken into account
 * (90 and 270 swap width and height).
 */
public class TextureRenderView extends TextureView {

    /** Receives the surface when it becomes available and when it goes away. */
    interface SurfaceCallback {
        void onSurfaceCreated(Surface surface);

        void onSurfaceDestroyed();
    }

    private int videoWidth;
    private int videoHeight;
    private int degree;
    private Surface surface;
    private SurfaceCallback callback;

    public TextureRenderView(Context context) {
        this(context, null);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (callback != null) callback.onSurfaceCreated(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (callback != null) callback.onSurfaceDestroyed();
                if (surface != null) surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    void setSurfaceCallback(SurfaceCallback callback) {
        this.callback = callback;
        if (callback != null && surface != null) callback.onSurfaceCreated(surface);
    }

    Surface getSurface() {
        return surface;
    }

    void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    void setVideoRotation(int degree) {
        this.degree = degree;
        setRotation(degree);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        boolean swap = degree % 180 != 0;
        // The box the (possibly rotated) picture must fit in, in the view's own orientation.
        int boxW = swap ? height : width;
        int boxH = swap ? width : height;
        int w = boxW;
        int h = (int) ((long) boxW * videoHeight / videoWidth);
        if (h > boxH) {
            h = boxH;
            w = (int) ((long) boxH * videoWidth / videoHeight);
        }
        setMeasuredDimension(w, h);
    }
}
