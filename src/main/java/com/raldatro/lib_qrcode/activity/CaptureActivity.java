/*
 * Runs a one-shot QR scan. onCreate builds the scan view around a centred square box, and its
 * result callback passes the first non-empty decoded text to handleDecode. handleDecode beeps,
 * sets RESULT_OK with the text under EXTRA_RESULT and finishes. Each activity lifecycle callback
 * is forwarded to the scan view, and the inactivity timer is paused and resumed alongside it, so
 * only a visible screen counts down. The mHandled flag, shared by the callback and handleDecode,
 * keeps the result from being delivered twice.
 */
package com.raldatro.lib_qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.raldatro.lib_qrcode.utils.BeepManager;
import com.raldatro.lib_qrcode.utils.InactivityTimer;

/**
 * 扫码界面: scans one QR code with the camera scan view and returns its text to the caller as the
 * "result" extra (RESULT_OK). The screen beeps on a hit and closes by itself after a spell of
 * inactivity.
 */
public class CaptureActivity extends AppCompatActivity {
    /** Request code of a scan started by shareDeviceByScanCode; the caller reads "result" in onActivityResult. */
    public static final int REQUEST_SCAN_CODE = 1;
    /**
     * Key of the decoded text in the result Intent; a caller reads it after REQUEST_SCAN_CODE
     * comes back with RESULT_OK.
     */
    public static final String EXTRA_RESULT = "result";

    private RemoteView mRemoteView;
    private BeepManager mBeepManager;
    private InactivityTimer mInactivityTimer;
    /**
     * Set by the first handled decode and never cleared, so callbacks that arrive before finish()
     * takes effect are ignored.
     */
    private boolean mHandled;

    /** 扫描被分享者的账号二维码（分享设备）。 */
    public static void shareDeviceByScanCode(Activity activity) {
        // Started for a result, so the caller's onActivityResult receives REQUEST_SCAN_CODE and
        // the data Intent.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 扫描框：屏幕中央，边长为屏幕宽度的 2/3
        int frame = dm.widthPixels * 2 / 3;
        // Example: on a 1080x2340 screen the frame is 720, so the box runs from (180, 810) to
        // (900, 1530).
        Rect rect = new Rect((dm.widthPixels - frame) / 2, (dm.heightPixels - frame) / 2,
                (dm.widthPixels + frame) / 2, (dm.heightPixels + frame) / 2);
        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect)
                .setFormat(HmsScan.QRCODE_SCAN_TYPE).build();
        mRemoteView.setOnResultCallback(result -> {
            // A null array, an empty array, a null first entry or empty text are all dropped, and
            // scanning continues.
            if (result != null && result.length > 0 && result[0] != null
                    && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                handleDecode(result[0].getOriginalValue());
            }
        });
        // Starts the scan view's own lifecycle with the same saved state; the overrides below
        // forward start, resume, pause, stop and destroy in step with the activity.
        mRemoteView.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mRemoteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        mBeepManager = new BeepManager(this);
        mInactivityTimer = new InactivityTimer(this);
    }

    /** Only the first code is taken: continuous scanning reports the same code many times. */
    private void handleDecode(String text) {
        if (mHandled) {
            return;
        }
        mHandled = true;
        mInactivityTimer.onActivity();
        mBeepManager.playBeepSoundAndVibrate();
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRemoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRemoteView.onResume();
        mInactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The timer is stopped before the scan view pauses, so a paused screen is not closed by
        // the countdown.
        mInactivityTimer.onPause();
        mRemoteView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mRemoteView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // shutdown drops the pending finish and blocks any later restart of the countdown before
        // the scan view is torn down.
        mInactivityTimer.shutdown();
        mRemoteView.onDestroy();
        super.onDestroy();
    }
}
