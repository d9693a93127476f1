package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTouch;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.Buglys;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {


    @BindView(R.id.iv_land_ptz_control_top)
    ImageView iv_land_ptz_control_top;
    @BindView(R.id.iv_land_ptz_control_left)
    ImageView iv_land_ptz_control_left;
    @BindView(R.id.iv_land_ptz_control_right)
    ImageView iv_land_ptz_control_right;
    @BindView(R.id.iv_land_ptz_control_bottom)
    ImageView iv_land_ptz_control_bottom;

    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    int times;

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }

        // Playback stops only on an exact "0" while network type is "2"; a value like "0.00" does
        // not match. Removing the runnable stops the ten-minute polling until queryFlowPkg is
        // called again.
        if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopPlay();
            if (outOfTrafficView != null)
                outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Play resumes only if the out-of-traffic view is showing. Calling queryFlowPkg here
            // restarts the polling that was removed above.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(responese.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                outOfTrafficView.setVisibility(View.GONE);
                livePlayClick();//继续直播
                queryFlowPkg();
            }
        }
    }


    @Override
    public void queryFail(String result) {
        // Only the token error code sends the user to login; other failures are ignored. The next
        // poll was already posted by queryFlowPkg.
        if (!TextUtils.isEmpty(result) && "E_000_003".equals(result)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }
        if (responese.getFlow_card_info() == null || responese.getFlow_card_info().size() <= 0) {
            return;
        }
        QueryAliCardInfoResponse.FlowCardInfo bean = responese.getFlow_card_info().get(0);
        String rest = bean.getFlow_info().getRest_of_flow();
        // The Ali card path compares against "0.0", not "0", and uses only the first card in the
        // list.
        if ("0.0".equals(rest) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(rest);
            stopPlay();
            if (outOfTrafficView != null)
                outOfTrafficView.setVisibility(View.VISIBLE);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest)) {
                try {
                    mDeviceInfo.setLeftUsage(rest);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick();//继续直播
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void queryAliCardFail(String result) {
        if (!TextUtils.isEmpty(result) && "E_000_003".equals(result)) {
            tokenErrorToLogin();
        }
    }

    Runnable queryFlowPkgRunnable;

    /**
     * 查询流量
     */
    private void queryFlowPkg() {
        if (mDeviceInfo == null) {
            return;
        }
        // times is increased on each Unicom query and passed along, so it counts the queries made
        // by this activity.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//联通流量查询
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                // 600000 ms is ten minutes. Each call posts queryFlowPkgRunnable once more.
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);//十分钟刷新一次
            }
        } else {//阿里云卡流量查询
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);//十分钟刷新一次
            }
        }
    }

    /**
     * Returning true consumes ACTION_DOWN, which Android requires for the MOVE, UP and CANCEL
     * events of the same gesture to reach this handler.
     */
    @OnTouch(value = {R.id.img_ptz_top, R.id.img_ptz_left, R.id.img_ptz_right, R.id.img_ptz_bottom, R.id.iv_land_ptz_control_top, R.id.iv_land_ptz_control_left, R.id.iv_land_ptz_control_right, R.id.iv_land_ptz_control_bottom})
    boolean ptzControlOperateTouch(View view, MotionEvent event) {

        switch (view.getId()) {
            case R.id.img_ptz_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
        }
        return true;
    }

    /**
     * ACTION_DOWN starts the repeating move and MOVE does nothing. Any other action, such as UP or
     * CANCEL, stops the repeat.
     */
    public void action(int direction, MotionEvent event) {
        updatePtzControlUI(direction, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            stopAddOrSubtract();
        }
    }

    /**
     * Both portrait and landscape touches change only the landscape arrow images. On release the
     * same command is sent to channel 0 whatever the direction.
     */
    private void updatePtzControlUI(int direction, MotionEvent event) {
        switch (direction) {
            case 503:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 504:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 501:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            case 502:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stopping first ensures only one executor is running. The first message goes out at once and
     * then every 300 ms, so holding for 1 s sends about four.
     */
    private void updateAddOrSubtract(final int direction) {
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
            }
        }, 0L, new Long(300), TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow stops further scheduling, but messages already queued would still run. Removing
     * what values 501 to 504 drops them so the camera does not keep moving after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private ScheduledExecutorService scheduledExecutor;

    /**
     * The byte at offset 48 selects the layout: 0 is read by oldSDCard, 1 by newSDCard, and any
     * other value leaves both SD flags unchanged. A null or too-short array ends in the catch,
     * which also leaves the flags unchanged.
     */
    private void handleSDCardCallback(byte[] data) {
        try {
            int sdCardVersion = data[48];

            if (sdCardVersion == 0) {
                // sd卡类型为旧
                oldSDCard(data);
            } else if (sdCardVersion == 1) {
                // sd卡类型为新
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老版本sd卡类型
     */
    private void oldSDCard(byte[] data) {
        try {
            // Offsets 40 and 44 are each read as a four-byte little-endian int. In this format 0
            // sets "not detected", -1 sets "no card", and every other value counts as ready.
            int sdCardStatus = P2PPacket.byteArrayToInt_Little(data, 40);// sd
            // 卡状态
            int sdCardStorage = P2PPacket.byteArrayToInt_Little(data, 44);// 存储空间
            if (sdCardStatus == 0) {
                // 未检测到sd卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardStatus == -1) {
                // 没有SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    /**
     * 新版本sd卡类型
     */
    private void newSDCard(byte[] data) {
        try {
            // In this format each field is a single signed byte, so values above 127 read as
            // negative. The total and free space values are read but not used here.
            int sdCardStatus = data[49];// sd 卡状态
            int sdTotalSpace = data[50];// 总内存
            int sdSurplusSpace = data[51];// 剩余内存
            if (sdCardStatus == 0) {
                // sd卡可用
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 4) {
                // 未检测到sd卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdCardStatus == 2) {
                // 没有SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 3) {
                // SD卡未格式化,提示用户格式化,进入格式化流程
                if (mDeviceInfo.selfDevice()) {//只有当设备是自己的才会有权限格式化
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                        getString(R.string.format_sd), getString(R.string.cancel), true);
                instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(GunBallCameraPlayerActivity.this, NewSDCardActivity.class);
                        startActivity(intent);
                    }
                });
                }

                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdCardStatus == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    /**
     * A total above zero means ready. Zero or less counts as no card, not as "not detected".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }

    /**
     * Left empty, so this screen does nothing when the base class calls timeStopPlay.
     */
    @Override
    protected void timeStopPlay() {
    }

    @Override
    protected boolean isShowGuide() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_camera_player_tutk;
    }

}
