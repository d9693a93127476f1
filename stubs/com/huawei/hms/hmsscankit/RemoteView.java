// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): the camera scan view. There is no camera
// here: the view stays empty, and each frame handed to decodeFrame (a still image) is decoded and
// reported to the result callback while scanning runs.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean running;
    private boolean continuous = true;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) { resultCallback = callback; }
    public void setOnErrorCallback(OnErrorCallback callback) { errorCallback = callback; }
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) { lightVisibleCallback = callback; }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        running = true;
    }

    public void onPause() {
        running = false;
    }

    public void onStop() {
        running = false;
    }

    public void onDestroy() {
        running = false;
        resultCallback = null;
    }

    /** Scanning goes on after a result (it pauses after each result otherwise). */
    public void resumeContinuouslyScan() {
        continuous = true;
        running = true;
    }

    public void pauseContinuouslyScan() {
        continuous = false;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    /** Decodes one frame; codes found are reported while the view is scanning. */
    public void decodeFrame(Bitmap frame) {
        if (!running || resultCallback == null) return;
        HmsScan[] result = ScanUtil.decodeWithBitmap(getContext(), frame,
                new HmsScanAnalyzerOptions.Creator().create());
        if (result.length > 0) {
            if (!continuous) running = false;
            resultCallback.onResult(result);
        }
    }

    public static class Builder {
        private Context context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity activity) { context = activity; return this; }
        public Builder setBoundingBox(Rect rect) { boundingBox = rect; return this; }
        public Builder setFormat(int format) { this.format = format; return this; }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }
}
