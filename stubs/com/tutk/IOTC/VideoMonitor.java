// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): the view a camera channel is shown in.
// It draws nothing here; it tells its listener whether the attached channel is ready.
package com.tutk.IOTC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tutk.IOTC.camera.InterfaceCtrl;

public class VideoMonitor extends TextureView {
    public enum ScaleType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FIT }

    public int channel = -1;
    private Camera camera;
    private ScaleType scaleType = ScaleType.SCALE_ASPECT_FIT;
    private InterfaceCtrl.IMonitorListener monitorListener;

    public VideoMonitor(Context context) {
        super(context);
    }

    public VideoMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType type) { scaleType = type; }
    public ScaleType getScaleType() { return scaleType; }

    public void TK_setMonitorListener(InterfaceCtrl.IMonitorListener listener) { monitorListener = listener; }

    public void TK_attachCamera(Camera camera, int avChannel) {
        TK_deattachCamera();
        this.camera = camera;
        this.channel = avChannel;
        if (camera != null) camera.monitors.add(this);
    }

    public void TK_deattachCamera() {
        if (camera != null) camera.monitors.remove(this);
        camera = null;
    }

    void cameraShowing(int avChannel, boolean ready) {
        InterfaceCtrl.IMonitorListener l = monitorListener;
        if (avChannel == channel && l != null) post(() -> l.monitorIsReady(avChannel, ready));
    }
}
