/*
 * Streams a device's video channels and lets the user drag a square over one of two channel views
 * to pick a point, which is then sent as a correction request through SettingHelp. onCreate reads
 * the device extra and runs the init steps in order: initData fires the first reqLinkage(1, 1),
 * and initCamera starts playback with a 35 s timeout. Monitor-ready callbacks set three flags, and
 * once all are true the P2PHandler reveals the live content. The init response sets liveEnable,
 * which gates the switch and confirm buttons, and the submit reply or a timeout opens the finish
 * screen. mP2PHandler carries both timeout runnables as well as the decode messages.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage.SetIntelligentCorrectionInitListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.common.util.AppUtil;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.jp2p.RtcCommander;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.RtcEasyCameraEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 智能联动矫正
 **/
public class LinkageCorrectionNewActivity extends BelvirexBaseActivity {

    /**
     * Set in onCreate before any other step; all view access goes through it.
     */
    private ActivityLinkageCorrectionNewBinding mBinding;

    /**
     * Holds the activity only through a WeakReference, so queued messages and delayed timeout
     * runnables do not keep it reachable. It is created in onCreate, so it runs on the main
     * looper.
     */
    public static class P2PHandler extends Handler {

        private final WeakReference<LinkageCorrectionNewActivity> activityWeakReference;


        public P2PHandler(LinkageCorrectionNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Returns when the activity has already been collected, so no message touches a dead
            // screen.
            if (activityWeakReference.get() == null) {
                return;
            }
            LinkageCorrectionNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] avData = bundle.getByteArray("data");

            // Bundle.getInt returns 0 when the key is absent; only the 66339 case reads this
            // value.
            int definition = bundle.getInt("definition");

            switch (msg.what) {
                // Sent by showSoftMonitorView once all three monitors report ready. It cancels the
                // 35 s connect timeout, forces the progress to 100, shows the content, and
                // re-applies the current channel visibility. The loading dialog stays up when the
                // init response has not yet set liveEnable.
                case 101:
                    Log.e(activity.TAG, "101 解码成功回调");
                    activity.removeLivingCountDown();
                    activity.progress = 100;
                    activity.showPicView();
                    activity.mBinding.ivPlayerThumb.setVisibility(View.GONE);
                    activity.mBinding.ivPlayerThumb2.setVisibility(View.GONE);
                    activity.mBinding.setLiveEnable(true);
                    activity.changeGunCamera();
                    activity.getQVGA();
                    if (activity.liveEnable) {
                        activity.loadingNewDialog.dismiss();
                    } else {
                        activity.loadingNewDialog.show();
                    }
                    break;
                // Carries a "definition" int that becomes the stream quality, and both stored
                // points are recomputed for that resolution.
                case 66339:
                    activity.mClarityHelper.setCurQuality(definition);
                    activity.updateQualityUi(definition);
                    break;
            }
        }
    }

    private String TAG = "LCorrectionNewActivity";
    /**
     * Main-thread handler used only for the fake progress runnable, kept apart from mP2PHandler's
     * timeout and decode messages.
     */
    private Handler handler = new Handler();
    private Random rand = new Random();
    /**
     * Starts at 5 and is capped at MAX (99) by the runnable; only the 101 message sets it to 100.
     */
    private int progress = 5;
    private int MAX = 99;

    private MYCamera mCamera = null;
    private RtcCamera mRtcCamera = null;
    private RtcEasyCameraEventListener mRtcEasyCameraEventListener;

    private MYDeviceInfo myDeviceInfo;
    public String mDevUID;
    private NewDeviceInfo mDeviceInfo;
    private Handler mP2PHandler;
    private SettingHelp mSettingHelp;
    private LoadingNewDialog loadingNewDialog;
    private LoadingNewDialog loadingNewDialog2;
    public ClarityHelper mClarityHelper;
    /**
     * Channel ids matched in monitorSuccess to the three ready flags: 0 for the main monitor, 1
     * and 2 for the two selectable views.
     */
    public final int defaultAvChannel = 0;
    public final int defaultAvChannel2 = 1;
    public final int defaultAvChannel3 = 2;
    private boolean isLocalMonitor = false;
    /**
     * The default is replaced in initView by a 16:9 height from the screen width, e.g. 1080 px
     * wide gives (int)607.5 = 607.
     */
    private int playerHeight = 220;
    /**
     * livePlayClick resets these flags; only when all three are true is message 101 sent.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    private boolean softMonitorPrepare3 = false;
    /**
     * Selects which monitor and square are visible, which point pair a drag updates and which gun
     * number is submitted.
     */
    private boolean showGun1 = true;
    private boolean isRtcDevice = false;
    /**
     * The first switch to gun 2 shows a confirm dialog and sets this flag; later switches go
     * straight through.
     */
    private boolean isFirstChangeGun = false;

    /**
     * View size in pixels, used as the divisor in getCoordinateValue. It is taken from
     * softMonitor2 or jaSoftMonitor2 after layout and from linLiveContent2 on each touch down.
     */
    private int gunImgWidth;
    private int gunImgHeight;
    /**
     * Stays 0 until a 66339 message arrives. The value 2 selects the 640x360 scale; any other
     * value selects 2304x1296.
     */
    private int cameraQuality;
    /**
     * Square centers converted to stream pixels; submitBtn sends one pair depending on showGun1.
     */
    private int pointXGun1;
    private int pointYGun1;
    private int pointXGun2;
    private int pointYGun2;

    public PlayHelp playHelp = PlayHelp.getInstance();

    /**
     * Raw screen position of the last touch event, used to turn each move into an incremental
     * delta.
     */
    public int sx = 0;
    public int sy;
    public boolean isMove;

    /**
     * Shows the second or third monitor of whichever monitor family is in use, together with its
     * square. INVISIBLE rather than GONE keeps both views' layout space, so sizes do not shift
     * when switching.
     */
    private void changeGunCamera() {
        if (showGun1) {
            if (isRtcDevice) {
                mBinding.jaSoftMonitor2.setVisibility(View.VISIBLE);
                mBinding.jaSoftMonitor3.setVisibility(View.INVISIBLE);
            } else {
                mBinding.softMonitor2.setVisibility(View.VISIBLE);
                mBinding.softMonitor3.setVisibility(View.INVISIBLE);
            }
            mBinding.gunSquareIv.setVisibility(View.VISIBLE);
            mBinding.gunSquareIv2.setVisibility(View.INVISIBLE);
        } else {
            if (isRtcDevice) {
                mBinding.jaSoftMonitor2.setVisibility(View.INVISIBLE);
                mBinding.jaSoftMonitor3.setVisibility(View.VISIBLE);
            } else {
                mBinding.softMonitor2.setVisibility(View.INVISIBLE);
                mBinding.softMonitor3.setVisibility(View.VISIBLE);
            }
            mBinding.gunSquareIv.setVisibility(View.INVISIBLE);
            mBinding.gunSquareIv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales a center given in view pixels into stream pixels. Multiplying before dividing keeps
     * integer precision. Example, view 1080x607 with center (540, 303): quality 2 gives (320,
     * 179); otherwise it gives (1152, 646).
     */
    private void getCoordinateValue(int centerX, int centerY, boolean isGun1) {
        Log.i(TAG, "中心点位置 centerX = " + centerX + " ,centerY = " + centerY + ", isGun1 = " + isGun1);
        Log.i(TAG, "当前清晰度 ：" + " = " + cameraQuality);
        if (cameraQuality == 2) {
            if (isGun1) {
                pointXGun1 = centerX * 640 / gunImgWidth;
                pointYGun1 = centerY * 360 / gunImgHeight;
            } else {
                pointXGun2 = centerX * 640 / gunImgWidth;
                pointYGun2 = centerY * 360 / gunImgHeight;
            }
        } else {
            if (isGun1) {
                pointXGun1 = centerX * 2304 / gunImgWidth;
                pointYGun1 = centerY * 1296 / gunImgHeight;
            } else {
                pointXGun2 = centerX * 2304 / gunImgWidth;
                pointYGun2 = centerY * 1296 / gunImgHeight;
            }
        }
    }

    /**
     * Only RTC devices get this command; for the plain camera path it does nothing.
     */
    private void getQVGA() {
        if (mRtcCamera != null) {
            RtcCommander.getQVGA(mRtcCamera);
        }
    }

    /**
     * The content view is set in onCreate with DataBindingUtil, not through this id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * Must run before initData and initCamera. reqLinkage, startLivingCountDown and the RTC event
     * listener all use mP2PHandler, and with it null no timeout is ever posted.
     */
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Order matters: initData looks up the camera objects that initEvent attaches and initCamera
     * checks, and initHandler comes before initData so the first request's timeout can be posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_linkage_correction_new);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without the device extra nothing can be set up; returning stops the remaining init steps
        // from using a null mDeviceInfo.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        isRtcDevice = mDeviceInfo.isRtcDevice();
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
        initHandler();
        initData();
        initEvent();
        initSquareListener();
        initCamera();

    }

    /**
     * Only one of mRtcCamera or mCamera is looked up, chosen by isRtcDevice. Either may come back
     * null, which initCamera handles by finishing. The (1, 1) request is the only one that gets
     * the 50 s timeout.
     */
    private void initData() {
        mDevUID = mDeviceInfo.getUId();
        if (isRtcDevice) {
            mRtcCamera = RtcCameraManager.getCamera(mDevUID);
        } else {
            mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        }

        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        reqLinkage(1, 1);
    }

    /**
     * Both squares share one listener. The point pair written on lift is chosen by showGun1, not
     * by which view was touched.
     */
    private void initSquareListener() {
        mBinding.gunSquareIv.setOnTouchListener(onTouchListener);
        mBinding.gunSquareIv2.setOnTouchListener(onTouchListener);
    }


    /**
     * Down records the start position and container size. Each move shifts the square by the delta
     * and clamps it inside the container. Lift converts the square's center into stream
     * coordinates.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    gunImgWidth = mBinding.linLiveContent2.getWidth();
                    gunImgHeight = mBinding.linLiveContent2.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pointX = (int) event.getRawX();
                    int pointY = (int) event.getRawY();
                    int dx = pointX - sx;
                    int dy = pointY - sy;
                    // The move flag needs more than 5 px on both axes at once; a purely horizontal
                    // drag does not set it.
                    if (Math.abs(dx) > 5 && Math.abs(dy) > 5) {
                        isMove = true;
                    }
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // 限制方框不超出画面范围
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > gunImgWidth) {
                        right = gunImgWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > gunImgHeight) {
                        bottom = gunImgHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // Resetting the start after each move makes the next delta relative to this
                    // event, not to the original touch down.
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    int left2 = v.getLeft();
                    int top2 = v.getTop();
                    int right2 = v.getRight();
                    int bottom2 = v.getBottom();
                    Log.i(TAG, "抬起手指, left:" + left2 + ",top =" + top2 + ",right = " + right2 + ",bottom = " + bottom2);
                    // The center is taken in parent coordinates, which match the container whose
                    // size gunImgWidth/Height hold.
                    getCoordinateValue((left2 + right2) / 2, (top2 + bottom2) / 2, showGun1);
                    break;

            }
            // Stops parent views from taking over the gesture mid-drag, so move and up events keep
            // arriving here.
            mBinding.gunSquareIv.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
    };

    /**
     * Stops the progress ticks and playback, detaches the RTC monitors, and clears every pending
     * message and timeout on mP2PHandler. Setting it to null makes the later null checks skip
     * posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        if (mCamera != null) {
            playHelp.pausePlay();
        }

        if (mRtcCamera != null) {
            mRtcCamera.unRegisterCameraEventListener(mRtcEasyCameraEventListener);
            RtcCommander.stopLive(mRtcCamera);
        }

        if (isRtcDevice) {
            mBinding.jaSoftMonitor.detachCamera();
            mBinding.jaSoftMonitor2.detachCamera();
            mBinding.jaSoftMonitor3.detachCamera();
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    private void initView() {
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
        mBinding.layoutHead.titleTv.setText(getString(R.string.linkage_correction));
        mBinding.confirmTv.setSelected(true);

        Glide.with(this).asGif().load(R.drawable.linkage_correction_loading).into(mBinding.linkageCorrectionLoadingIv);
        // A zero delay starts the fake progress at once, while the loading layout is visible.
        handler.postDelayed(runnable, 0);
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16f);
        mBinding.linLiveContent.getLayoutParams().height = playerHeight;
        mBinding.linLiveContent2.getLayoutParams().height = playerHeight;
        setMonitor();
        View softMonitor = isRtcDevice ? mBinding.jaSoftMonitor2 : mBinding.softMonitor2;
        // post runs after layout, so the monitor's real size is known. Both points start at the
        // view's center, ready to submit without dragging.
        softMonitor.post(() -> {
            gunImgWidth = softMonitor.getWidth();
            gunImgHeight = softMonitor.getHeight();
            getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, true);
            getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, false);
        });


        // The first dialog covers the init and switch requests; the second covers the confirm
        // submit.
        loadingNewDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.loading_new_tv));
        loadingNewDialog2 = DialogHelper.showLoadingNewDialog(this, getString(R.string.linkage_sure_loading));

        mClarityHelper = new ClarityHelper();


    }

    /**
     * Finishes when neither camera object was found. The RTC listener forwards events into
     * mP2PHandler, which is where 66339 messages come from. The three plain monitors are handed to
     * PlayHelp with a callback that maps channel ids to ready flags.
     */
    private void initCamera() {
        if (mCamera == null && mRtcCamera == null) {
            finish();
            return;
        }
        if (mCamera != null) {
            mCamera.TK_removeAllCmd();
        }
        if (mRtcCamera != null) {
            mRtcEasyCameraEventListener = new RtcEasyCameraEventListener(mP2PHandler);
            mRtcCamera.registerCameraEventListener(mRtcEasyCameraEventListener);
        }
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(mBinding.softMonitor);
        list.add(mBinding.softMonitor2);
        list.add(mBinding.softMonitor3);
        playHelp.setTextureView(myDeviceInfo, list, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int avChannelId) {
                if (avChannelId == defaultAvChannel) {
                    softMonitorPrepare = true;
                }
                if (avChannelId == defaultAvChannel2) {
                    softMonitorPrepare2 = true;
                }
                if (avChannelId == defaultAvChannel3) {
                    softMonitorPrepare3 = true;
                }
                showSoftMonitorView();
            }
        });
        livePlayClick();
    }

    /**
     * Adds 0 to 4 percent every 300 ms and stops rescheduling once it reaches MAX, so the text
     * stays at 99% until the first frame arrives. From 5, about 47 ticks at an average of 2 reach
     * the cap.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            int index = rand.nextInt(5);
            progress += index;
            if (progress > MAX) {
                progress = MAX;
            }
            if (progress < MAX) {
                handler.postDelayed(this, 300);
            }
            mBinding.progressBarTv.setText(progress + "%");
        }
    };


    /**
     * Only one monitor family is shown: the RTC ja* views or the plain views, per isRtcDevice.
     */
    private void setMonitor() {
        if (isRtcDevice) {
            mBinding.softMonitor.setVisibility(View.GONE);
            mBinding.softMonitor2.setVisibility(View.GONE);
            mBinding.softMonitor3.setVisibility(View.GONE);
        } else {
            mBinding.jaSoftMonitor.setVisibility(View.GONE);
            mBinding.jaSoftMonitor2.setVisibility(View.GONE);
            mBinding.jaSoftMonitor3.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.loadingLayout.setVisibility(View.INVISIBLE);
    }

    private void showPicView() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(() -> {
            showContentView();
        });
    }


    private void showSoftMonitorView() {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " ,softMonitorPrepare3 = " + softMonitorPrepare3);
        // When this screen is not on top the signal is dropped. It is sent only if the last flag
        // becomes true while the screen is in front.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        }
    }


    private void initEvent() {
        if (isRtcDevice) {
            // RTC monitors report readiness through these callbacks instead of monitorSuccess,
            // feeding the same three flags.
            mBinding.jaSoftMonitor.setOnMonitorReady(() -> {
                softMonitorPrepare = true;
                showSoftMonitorView();
                return null;
            });
            mBinding.jaSoftMonitor2.setOnMonitorReady(() -> {
                softMonitorPrepare2 = true;
                showSoftMonitorView();
                return null;
            });
            mBinding.jaSoftMonitor3.setOnMonitorReady(() -> {
                softMonitorPrepare3 = true;
                showSoftMonitorView();
                return null;
            });

            if (mRtcCamera != null) {
                mBinding.jaSoftMonitor.attachCamera(mRtcCamera, 0);
                mBinding.jaSoftMonitor2.attachCamera(mRtcCamera, 1);
                // The third view is attached only for camera type 4, and then to channel 1 like
                // the second view.
                if (mRtcCamera.getCameraType() == 4) {
                    mBinding.jaSoftMonitor3.attachCamera(mRtcCamera, 1);
                }
            }
        }

        mBinding.layoutHead.returnBack.setOnClickListener((v) -> {
            finish();
        });
        mBinding.confirmTv.setOnClickListener((v) -> {
            submitBtn();
        });

        mBinding.viewLinkageGuidanceTv.setOnClickListener(v -> {
            if (mBinding.loadingLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            DialogHelper.showLinkageGuidanceDialog(this);
        });

        // Two gates apply: the binding flag (set when the first frame arrives) and liveEnable (set
        // by a successful init response). Either being false blocks the switch.
        mBinding.gun1Tv.setOnClickListener(v -> {
            if (!mBinding.getLiveEnable()) {
                return;
            }
            if (!liveEnable) {
                ToastUtil.showToast("电机复位中，请等电机复位完成，再操作！");
                return;
            }
            mBinding.gun1Tv.setBackgroundResource(R.drawable.bg_r8_ffffff);
            mBinding.gun2Tv.setBackground(null);
            mBinding.gun1Tv.setTextColor(Color.parseColor("#0A0A0A"));
            mBinding.gun2Tv.setTextColor(Color.parseColor("#999999"));
            loadingNewDialog.show();
            showGun1 = true;
            reqLinkage(1, 0);
            changeGunCamera();
        });

        mBinding.gun2Tv.setOnClickListener(v -> {
            if (!mBinding.getLiveEnable()) {
                return;
            }
            if (!liveEnable) {
                ToastUtil.showToast("电机复位中，请等电机复位完成，再操作！");
                return;
            }
            mBinding.gun1Tv.setBackground(null);
            mBinding.gun2Tv.setBackgroundResource(R.drawable.bg_r8_ffffff);
            mBinding.gun1Tv.setTextColor(Color.parseColor("#999999"));
            mBinding.gun2Tv.setTextColor(Color.parseColor("#0A0A0A"));
            // Only the first switch asks for confirmation; the loading dialog is shown inside the
            // confirm callback.
            if (isFirstChangeGun) {
                showGun1 = false;
                reqLinkage(2, 0);
                changeGunCamera();
            } else {
                isFirstChangeGun = true;
                DialogHelper.showCommonDialog1(this, getString(R.string.tips), getString(R.string.linkage_change_camera), new CommonDialog1.KnowListener() {
                    @Override
                    public void clickKnow() {
                        loadingNewDialog.show();
                        showGun1 = false;
                        reqLinkage(2, 0);
                        changeGunCamera();
                    }
                });
            }
        });
    }

    /**
     * Clears the ready flags so message 101 waits for fresh callbacks, and arms the 35 s timeout.
     * A failed connection only dismisses the dialog while the activity is still alive.
     */
    private void livePlayClick() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        startLivingCountDown();
        playHelp.startPlay(myDeviceInfo, new MYPlayOption(), new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (!isFinishing() && !isDestroyed()) {
                    if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_FAILED) {
                        loadingNewDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 1 while an init or switch request is pending, 2 after a submit. Only 2 makes the MQTT
     * timeout open the finish screen.
     */
    public int requestType = 0;

    /**
     * Runs when no reply arrives in time. It closes both dialogs; for a submit it also opens the
     * finish screen with a failed status.
     */
    public Runnable mqttTimeoutRunnable = () -> {
        Log.e(TAG, "设置超时");
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
        if (loadingNewDialog != null && loadingNewDialog.isShowing()) {
            loadingNewDialog.dismiss();
        }
        if (loadingNewDialog2 != null && loadingNewDialog2.isShowing()) {
            loadingNewDialog2.dismiss();
        }
        if (requestType == 2) {
            toLinkageCorrectionFinishActivity(false);
        }

    };

    /**
     * Fires 35 s after livePlayClick unless message 101 removed it first; it stops playback and
     * closes the screen.
     */
    public Runnable timeoutRunnable = () -> {
        Log.e(TAG, "连接或截图超时");
        ToastUtil.showToast("连接失败，请重试");
        playHelp.stopPlay();
        finish();
    };

    /**
     * The timeout is removed before the null check, so a null reply also cancels it. Status 0
     * counts as success and decides the flag passed to the finish screen.
     */
    public void setIntelligentCorrectionHandResponse(CommonPublicMqttRespBean result) {
        Log.i(TAG, "MQTT 回调");
        removeLinkageTimeOut();
        if (result != null) {
            if (isFinishing()) {
                return;
            }
            if (loadingNewDialog2 != null && loadingNewDialog2.isShowing()) {
                loadingNewDialog2.dismiss();
            }
            if (result.status == 0) {
                ToastUtil.showToast("矫正成功");
            } else {
                ToastUtil.showToast("矫正失败");
            }
            toLinkageCorrectionFinishActivity(result.status == 0);
        }
    }

    /**
     * Passes the outcome as the boolean "status" extra; this screen itself stays open.
     */
    private void toLinkageCorrectionFinishActivity(boolean isSucceed) {
        Intent intent = new Intent(this, LinkageCorrectionFinishActivity.class);
        intent.putExtra("status", isSucceed);
        startActivity(intent);
    }

    /**
     * 初始化 请求时间
     */
    private void requestLinkageTimeOut() {
        // Both timeout helpers post the same runnable, and removeCallbacks clears every pending
        // copy at once.
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            mP2PHandler.postDelayed(mqttTimeoutRunnable, 10 * 1000);
        }
    }

    private void requestLinkageTimeOut2() {
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            // 50 s, used only for the first request from initData.
            mP2PHandler.postDelayed(mqttTimeoutRunnable, 50 * 1000);
        }
    }

    private void removeLinkageTimeOut() {

        Log.i(TAG, "移除MQTT超时");
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            // Removes all queued posts of mqttTimeoutRunnable, whichever helper posted them.
            mP2PHandler.removeCallbacks(mqttTimeoutRunnable);
        }
    }

    private void removeLivingCountDown() {
        // After destruction onDestroy has already emptied the handler queue, so there is nothing
        // to remove.
        if (!isDestroyed()) {
            if (mP2PHandler != null && timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // (15 * 2 + 5) * 1000 = 35000 ms.
            mP2PHandler.postDelayed(timeoutRunnable, (15 * 2 + 5) * 1000);
        }
    }

    /**
     * (1, 1) comes only from initData and gets 50 s; the gun switches send (n, 0) and get 10 s.
     * The reply goes to listener and then to setIntelligentCorrectionInitResponse.
     */
    private void reqLinkage(int gunNumber, int type) {
        requestType = 1;
        if (gunNumber == 1 && type == 1) {
            requestLinkageTimeOut2();
        } else {
            requestLinkageTimeOut();
        }
        mSettingHelp.setIntelligentCorrectionInit(gunNumber, type, listener);
    }

    /**
     * Same two gates as the gun buttons. The point pair sent is the one last stored for the
     * visible channel.
     */
    private void submitBtn() {
        if (!mBinding.getLiveEnable()) {
            return;
        }
        if (!liveEnable) {
            ToastUtil.showToast("电机复位中，请等电机复位完成，再操作！");
            return;
        }
        loadingNewDialog2.show();
        if (showGun1) {
            submitLinkageHand(1, pointXGun1, pointYGun1);
        } else {
            submitLinkageHand(2, pointXGun2, pointYGun2);
        }
    }

    private void submitLinkageHand(int gun, int pointX, int pointY) {
        LogUtils.i(TAG, "gunNumber = " + gun + ",wacX = " + pointX + ", wacY = " + pointY);
        // The 10 s timeout is armed and requestType set before sending, so a missed reply leads to
        // the failed finish screen.
        requestLinkageTimeOut();
        requestType = 2;
        mSettingHelp.setIntelligentCorrectionHand(gun, pointX, pointY, this::setIntelligentCorrectionHandResponse);
    }

    /**
     * Routes init and switch replies into setIntelligentCorrectionInitResponse.
     */
    public SetIntelligentCorrectionInitListener listener = new SetIntelligentCorrectionInitListener() {
        @Override
        public void getResultData(@NonNull CommonPublicMqttRespBean result) {
            setIntelligentCorrectionInitResponse(result);
        }
    };

    /**
     * Recomputes both points from the view center with the new scale, replacing any dragged
     * positions.
     */
    private void updateQualityUi(int definition) {
        cameraQuality = definition;
        getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, true);
        getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, false);
    }

    /**
     * Set only by the init response. It gates the buttons and decides whether message 101 keeps
     * the loading dialog up.
     */
    public boolean liveEnable = false;

    private void setIntelligentCorrectionInitResponse(CommonPublicMqttRespBean result) {
        LogUtils.i(TAG, "MQTT 智能联动矫正初始化回调");
        // The loading dialog is closed even when the stream is not live yet. liveEnable is
        // updated even before the first frame has set the binding flag.
        removeLinkageTimeOut();
        // On a null reply liveEnable keeps its previous value and the dialog stays as it is;
        // status 0 is the only success.
        if (result != null) {
            if (loadingNewDialog != null && loadingNewDialog.isShowing()) {
                loadingNewDialog.dismiss();
            }
            if (result.status == 0) {
                liveEnable = true;
                ToastUtil.showToast("初始化成功");
            } else {
                ToastUtil.showToast("初始化失败");
                liveEnable = false;
            }
        }
    }
}
