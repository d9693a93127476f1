/*
 * Shows one device on three video monitors, using channels 0, 1 and 2. onCreate inflates the
 * layout, then parseIntent turns the "DEVICE_INFO" extra into the SDK's device info and finds the
 * P2P camera by UID. initCamera then registers the three monitors with PlayHelp. Each
 * monitorSuccess marks its channel ready. When all three are ready, showSoftMonitorView posts
 * message 101 to mP2PHandler. parseIntent must run before initCamera, which reads myDeviceInfo.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

import java.util.ArrayList;
import java.util.List;

public class TestPlayActivity extends BelvirexBaseActivity{
    private ActivityTestPlayBinding binding;
    private String TAG = TestPlayActivity.class.getSimpleName();
    private  NewDeviceInfo mDeviceInfo;

    private MYCamera mCamera = null;
    private MYDeviceInfo myDeviceInfo;
    private String mDevUID;

    /**
     * Channel numbers checked in monitorSuccess and started by connect.
     */
    private final int defaultAvChannel = 0;

    private final int defaultAvChannel2 = 1;
    private final int defaultAvChannel3 = 2;

    /**
     * One readiness flag per channel. They are only ever set to true, never reset.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    private boolean softMonitorPrepare3 = false;

    /**
     * showSoftMonitorView posts message 101 to it only when it is non-null.
     */
    private Handler mP2PHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_play);
        initView();
        parseIntent();
        initCamera();

    }

    private void initView() {
    }


    public PlayHelp playHelp = new PlayHelp();

    private void initCamera() {

        // Voice monitoring is set up before the video monitors are registered, using the same
        // device info.
        playHelp.initVoiceMonitor(this,myDeviceInfo);

        List<MYVideoMonitor> monitorList = new ArrayList<>();

        monitorList.add(binding.softMonitor1);
        monitorList.add(binding.softMonitor2);
        monitorList.add(binding.softMonitor3);
        // Monitors are passed in the order 1, 2, 3.
        playHelp.setTextureView(myDeviceInfo,monitorList,this,new MYMonitorListener(){
            @Override
            public void monitorSuccess(int avChannel) {

                // The three checks are independent, so each callback sets at most one flag and
                // then rechecks all three. For example, successes for channels 0, 2 and 1 post the
                // message only on the third callback.
                if (avChannel == defaultAvChannel) {
                    TestPlayActivity.this.softMonitorPrepare = true;
                }

                if (avChannel == defaultAvChannel2) {
                    TestPlayActivity.this.softMonitorPrepare2 = true;
                }

                if (avChannel == defaultAvChannel3) {
                    TestPlayActivity.this.softMonitorPrepare3 = true;
                }
                showSoftMonitorView();
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            // The conversion runs before the null check below, so it receives whatever the extra
            // held, even null.
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        }

        // finish() only ends parseIntent; onCreate still goes on to initCamera.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
    }

    /**
     * Turns on the IOTC auto wake-up setting, connects the camera as "admin" with the device
     * password, then starts channels 0, 1 and 2 in that order. mCamera must already be set by
     * parseIntent.
     */
    private void connect(){
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        mCamera.TK_start(defaultAvChannel);
        mCamera.TK_start(defaultAvChannel2);
        mCamera.TK_start(defaultAvChannel3);
    }


    @Override
    public boolean enableButter() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }


    private void showSoftMonitorView() {
        // Only the first two flags are logged, but all three must be true before the message is
        // sent.
        Log.i(TAG,"准备完毕 softMonitorPrepare = "+softMonitorPrepare+" softMonitorPrepare2 = "+softMonitorPrepare2);
        if ((softMonitorPrepare && softMonitorPrepare2&& softMonitorPrepare3)) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        }
    }


    /**
     * Starts playback with a default MYPlayOption. The listener reads the live state and the
     * offline error but does nothing with them yet.
     */
    private void startPlay() {
        MYPlayOption mypo = new MYPlayOption();
        playHelp.startPlay(myDeviceInfo,mypo,new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {

                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {

                    boolean firstStartConnected = myConnectState.getFirstStartConnected();

                }

                MYConnectErrorEnum errorConnectEnum = myConnectState.getErrorConnectEnum();
                if (errorConnectEnum == MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE) {

                }


            }
        });

    }

    /**
     * Resumes through the same PlayHelp that initCamera and startPlay use.
     */
    private void startShow() {
        playHelp.resumePlay();
    }



}
