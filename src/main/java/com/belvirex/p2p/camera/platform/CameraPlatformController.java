package com.belvirex.p2p.camera.platform;

import android.view.MotionEvent;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.basic.app.PlayHelp;

/**
 * Turns a drag on the video of one channel into a pan/tilt command for the camera ("drag to
 * turn"). The dominant axis of the drag gives the direction; a flipped image turns the other way.
 * A fake PTZ (digital pan of a wide image) sends nothing to the device.
 */
public class CameraPlatformController {
    /** Drags shorter than this (px) are ignored. */
    private static final float MIN_DISTANCE = 8f;

    private final MYCamera camera;
    private final int channel;

    public CameraPlatformController(MYCamera camera, int channel) {
        this.camera = camera;
        this.channel = channel;
    }

    public void sendCameraPlatformControlCommand(MotionEvent down, MotionEvent current, float distanceX,
                                                 float distanceY, boolean fakePtz, boolean flip) {
        if (fakePtz || camera == null) return;
        float dx = Math.abs(distanceX);
        float dy = Math.abs(distanceY);
        if (Math.max(dx, dy) < MIN_DISTANCE) return;
        MYPtzControlEnum direction;
        // distance = previous - current: a finger moving left (distanceX > 0) drags the picture
        // left, so the camera turns right.
        if (dx >= dy) {
            direction = (distanceX > 0) != flip ? MYPtzControlEnum.RIGHT : MYPtzControlEnum.LEFT;
        } else {
            direction = (distanceY > 0) != flip ? MYPtzControlEnum.BOTTOM : MYPtzControlEnum.TOP;
        }
        MYDeviceInfo info = new MYDeviceInfo(camera.getDeviceId(), camera.getDeviceName(),
                camera.getDevicePassword(), camera.getDeviceModel());
        PlayHelp.getInstance().ptzControl(info, direction, flip, channel > 0, 0);
    }
}
