/*
 * Hosts one full-size video surface at a time and switches between three kinds of it: a TUTK
 * monitor, a plain TextureView, and a JaVideoMonitor. setType either reuses the current surface
 * when its class already matches the requested type, or removes it and builds a new one. Touch
 * events on the surface go to a listener stored in this frame, which is looked up at each event,
 * so it can be set before or after the surface exists. The channel query, the transform and
 * quality optimization are passed on to whichever surface is current, and destroy detaches it so
 * the next setType builds a fresh one.
 */
package com.belvirex.androidmysdk.live.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.jp2p.camera.JaVideoMonitor;
import com.tutk.IOTC.Camera;

public class MYVideoMonitor extends FrameLayout {
  private static final String TAG = "MYSDK-MYVideoMonitor";

  /**
   * Kept so setType can construct child surfaces after the frame is built.
   */
  public Context context;
  public TextureView videoView = null;
  /**
   * Read by the wrapper listener from initEvent, not registered on the frame itself.
   */
  @Nullable private View.OnTouchListener mOnTouchListener;

  public MYVideoMonitor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public MYVideoMonitor(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  /**
   * The wrapper reads mOnTouchListener at each event, so replacing the listener later needs no
   * re-registration; with none set it returns false and leaves the event unconsumed.
   */
  private void initEvent() {
    if (videoView != null) {
      videoView.setOnTouchListener(new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (mOnTouchListener != null) {
            return mOnTouchListener.onTouch(v, event);
          }
          return false;
        }
      });
    }
  }

  /**
   * After this, getChannel returns -1 and the next setType creates a new surface whatever its
   * type.
   */
  public void destroy() {
    if (videoView != null) {
      removeView(videoView);
      videoView = null;
    }
  }

  /**
   * Re-attaches a surface that was reused but had been detached; the parent check matters because
   * addView throws IllegalStateException for a child that already has a parent.
   */
  private void addContentView() {
    if (videoView != null && videoView.getParent() == null) addView(videoView
            , new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * The TUTK surface yields the channel last passed to TK_attachCamera, 0 before any attach; the
   * plain TextureView type, or no surface, gives -1.
   */
  public int getChannel() {
    if (videoView instanceof VideoMonitor) return ((VideoMonitor) videoView).channel;
    else if (videoView instanceof JaVideoMonitor) return ((JaVideoMonitor) videoView).getStreamId();
    return -1;
  }

  public View getCurrentView() {
    return videoView;
  }

  /**
   * Only stores the listener, so touches reach it through the current surface rather than through
   * this frame.
   */
  @Override
  public void setOnTouchListener(@Nullable View.OnTouchListener listener) {
    mOnTouchListener = listener;
  }

  /**
   * Does nothing unless the current surface is a JaVideoMonitor.
   */
  public void setQualityOptimizationEnabled(boolean enabled) {
    if (videoView instanceof JaVideoMonitor) {
      ((JaVideoMonitor) videoView).setQualityOptimizationEnabled(enabled);
    }
  }

  /**
   * Does nothing when no surface exists, so call it after setType.
   */
  public void setTransform(Matrix matrix) {
    if (videoView != null) videoView.setTransform(matrix);
  }

  // type 0: TUTK monitor, 1: AliVideoMonitor, 2: JaVideoMonitor; the current view is reused if it already has that type
  public <T extends View> T setType(int type) {
    // Reuse path: for example, setType(2) while a JaVideoMonitor is current returns that same
    // instance, keeping its touch wrapper and state.
    if (videoView != null) {
      if (type == 0 && videoView instanceof VideoMonitor) {
        addContentView();
        return (T) videoView;
      } else if (type == 1 && videoView instanceof AliVideoMonitor) {
        addContentView();
        return (T) videoView;
      } else if (type == 2 && videoView instanceof JaVideoMonitor) {
        addContentView();
        return (T) videoView;
      } else {
        // A surface of the wrong class is dropped entirely rather than kept for later reuse.
        removeView(videoView);
        videoView = null;
      }
    }

    // Any type outside 0 to 2, such as 5, falls back to a new TUTK monitor.
    if (type == 0) videoView = new VideoMonitor(context);
    else if (type == 1) videoView = new AliVideoMonitor(context);
    else if (type == 2) videoView = new JaVideoMonitor(context);
    else videoView = new VideoMonitor(context);

    addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.MATCH_PARENT));
    // Only new surfaces get the touch wrapper here; reused ones already have it.
    initEvent();
    return (T) videoView;
  }

  /**
   * Inner, non-static class, so instances need this frame as outer object; it records the channel
   * on attach so getChannel can report it.
   */
  public class VideoMonitor extends com.tutk.IOTC.VideoMonitor {
    private int channel;

    public VideoMonitor(Context context) {
      super(context);
    }

    public VideoMonitor(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    public void TK_attachCamera(Camera camera, int channel) {
      super.TK_attachCamera(camera, channel);
      this.channel = channel;
    }

    public int getChannel() {
      return channel;
    }
  }

  /**
   * A bare TextureView subclass, needed so setType can recognise type 1 with instanceof.
   */
  public class AliVideoMonitor extends TextureView {
    public AliVideoMonitor(@NonNull Context context) {
      super(context);
    }

    public AliVideoMonitor(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
    }

    public AliVideoMonitor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
    }

    public AliVideoMonitor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
    }
  }
}
