/*
 * Opens the live view of one camera, looked up from the "DEVICE_ID" extra and converted to the
 * form the play helper takes. It then builds a black full-screen frame with a SoftMonitor under a
 * PlayLoadingView, binds that monitor to the play helper and starts playing. The loading cover
 * follows each connect state, applied on the UI thread, and is hidden when the monitor reports
 * success. Regaining the network starts play again and losing it stops play. Destroy releases play
 * only when a device was found.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;

import java.util.Collections;
import java.util.List;

/**
 * Live view of a panoramic (fish-eye) camera, opened with the "DEVICE_ID" extra: the whole picture
 * fills the screen; pinch to zoom in and drag to look around.
 */
public class PanoramaPlayerActivity extends PlayerBaseNewActivity {

    private SoftMonitor softMonitor;
    private PlayLoadingView loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));
        // An unknown id finishes the screen before any view is built or the helper is bound, which
        // is why onDestroy checks mDeviceInfo again.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        softMonitor = new SoftMonitor(this, null);
        root.addView(softMonitor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new PlayLoadingView(this, null);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // The listener returns whatever softMonitor.onTouch returns, so the monitor itself decides
        // whether each touch is consumed.
        softMonitor.setOnTouchListener((v, event) -> softMonitor.onTouch(v, event));

        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        // The helper takes a list of monitors; this screen has exactly one.
        List<MYVideoMonitor> monitors = Collections.singletonList(softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int resultCode) {
                // Wrapped in runOnUiThread so the view change runs on the UI thread whichever
                // thread calls back.
                runOnUiThread(() -> loadingView.setVisibility(View.GONE));
            }
        });
        startPlay();
    }

    private void startPlay() {
        loadingView.show();
        mPlayHelp.startPlay(myDeviceInfo, new MYPlayOption(), new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState state) {
                runOnUiThread(() -> {
                    // A state can arrive after the screen started closing; the check skips
                    // touching the cover of a finishing or destroyed activity.
                    if (!isFinishing() && !isDestroyed()) {
                        loadingView.setMyConnectState(state);
                    }
                });
            }
        });
    }

    /** This screen takes no EventBus events (the players' base registers for its subclasses). */
    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    public void netAvailable() {
        // startPlay changes views, so it is posted to the UI thread; each call shows the cover
        // again and starts play with a fresh MYPlayOption.
        runOnUiThread(this::startPlay);
    }

    @Override
    public void netLost() {
        mPlayHelp.stopPlay();
    }

    @Override
    public void netChange(boolean isAvailable) {
    }

    @Override
    public void onDestroy() {
        // Same guard as the early finish in onCreate, where the helper was never bound to a
        // device.
        if (mDeviceInfo != null) {
            mPlayHelp.releasePlay();
        }
        super.onDestroy();
    }
}
