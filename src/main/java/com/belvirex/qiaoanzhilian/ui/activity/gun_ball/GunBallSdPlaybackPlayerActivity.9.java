package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD回放界面
 */
public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener
        , QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = "GunBallSdPlaybackPlayerActivity";

    //屏幕快照
    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;

    //全屏切换
    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;

    //录像按钮（横屏竖屏布局都用到）
    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    //rl 播放，暂停,快进按钮
    @BindView(R.id.rl_playback)
    FrameLayout rl_playback;
    @BindView(R.id.rl_playback_land)
    FrameLayout rl_playback_land;
    @BindView(R.id.rl_playback_fast)
    FrameLayout rl_playback_fast;
    @BindView(R.id.rl_playback_fast_land)
    FrameLayout rl_playback_fast_land;

    //iv 播放，暂停,快进按钮
    @BindView(R.id.iv_playback)
    ImageView iv_playback;
    @BindView(R.id.iv_playback_land)
    ImageView iv_playback_land;
    @BindView(R.id.iv_playback_fast)
    ImageView iv_playback_fast;
    @BindView(R.id.iv_playback_fast_land)
    ImageView iv_playback_fast_land;



    //日历
    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;

    //日历-前一天日期
    @BindView(R.id.iv_camera_player_calendar_left)
    RelativeLayout iv_camera_player_calendar_left;
    //日历-后一天日期
    @BindView(R.id.iv_camera_player_calendar_right)
    RelativeLayout iv_camera_player_calendar_right;

    //回放时间轴控制
    @BindView(R.id.timeRuleViewPort)
    TimeRuleView timeRuleViewPort;

    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;      //设置标清高清

    //码流
    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;

    //标清高清（mFrameLayoutDefinition---mButtonDefinition）
    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;


    //提示SD卡状态的控件
    @BindView(R.id.li_sd_card_is_not_detected_or_abnormal)
    LinearLayout li_sd_card_is_not_detected_or_abnormal;  // sd卡异常或未检测到SDK卡 提示
    ImageView img_gun_bg;
    ImageView img_ball_bg;



    SoftMonitor mSoftMonitor2;

    /////////倍速显示布局 tx_playback_multiple///////
    //倍速显示
    @BindView(R.id.tx_playback_multiple)
    TextView tx_playback_multiple;
    //倍速：弹出倍速选择window
    PopupWindow popupWindow;
    //倍速：倍速选择window的高和宽
    int pwHeigh;
    int pwWith;
    //倍速：倍速选择window的adapter
    PopupWindowAdapter adapter;
    //倍速：倍速选择值
    String selectMultiple;

    /////////移动侦测播放///////
    //移动侦测开关
    @BindView(R.id.rl_playback_type)
    LinearLayout rl_playback_type;

    //移动侦测
    @BindView(R.id.tv_playback_type)
    TextView tv_playback_type;

    public boolean isLocalMonitor;

    private boolean mIsSDCardReady;         //是否有SD卡的标志
    private boolean mIsSDCardNotDetected;   //SD卡是否存在的标志

    private List<String> countList;
    public List<AlarmRecordTimeBean> mDetectEventsList;
    String deviceModel; //设备型号类型

    private boolean isTimeChangedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_sd_playback_tutk;
    }


    @Override
    protected boolean isShowGuide() {
        return false;
    }


    /**
     * 选择日期
     */
    private void selectDateClick() {
        TimeDownUtil.getInstance().selectDateClick(this, new TimeDownUtil.SelectDateCallback() {
            @Override
            public void onDateSuccess(String currentDate, String dateEn, Calendar calendar) {
                mCalendar = calendar;
                mSelectedDateTextView.setText(currentDate);
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                }
                // Start of the chosen day, adjusted by the device's GMT offset and daylight-saving
                // flag. This value is used for every list request below.
                long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
                LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time);
                // Reset before the new list is requested for the chosen day.
                isTimeChangedListener = false;
                getVideoEventList(time, 0, mSelectedChannel, currentDate,isLocalMonitor);
                // Each "6" entry clears the alarm list and requests with 64. Each "8" entry clears
                // the detect list and requests with 256. A failed request is logged and the loop
                // goes on, and duplicate entries repeat the request.
                if(countList != null && countList.size() > 0){
                    for(int i = 0;i < countList.size();i++){
                        if(countList.get(i).equals("6")){
                            if (mAlarmRecordBeanList != null) {
                                mAlarmRecordBeanList.clear();
                            }
                            try {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time,64);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if(countList.get(i).equals("8")){
                            if (mDetectEventsList != null) {
                                mDetectEventsList.clear();
                            }
                            try {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, time,256);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    //传入时间，开启回放
    private void startPlayback(final long time) {
        Log.i(TAG, "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        //新版本UI管理
        if (DeviceConfig.supportPlaybackPause((mDeviceInfo))) {
            newPlayBackUIShow();

        }
        // Definition and stream controls stay hidden for the whole playback.
        mFrameLayoutDefinition.setVisibility(View.GONE);
        mFrameLayoutStream.setVisibility(View.GONE);
        setupLoadingWidget();
        // State 0 sends command 16 and moves to state 3. Any other state sends 6, moves to state 1
        // and shows the play UI one second later.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            sendPlaybackCommand(16);
        } else {
            mPlaybackState = 1;
            sendPlaybackCommand(6);
            // The Handler is bound to the calling thread's looper. showPlayUI runs there after
            // 1000 ms, even if the state has changed since.
            new Handler().postDelayed(this::showPlayUI, 1000);
        }

        // Sound is only switched on, a second after the command, when it is currently off. If it
        // is already on, nothing is sent.
        if (!mVolumeOn) {
            mP2PHandler.postDelayed(() -> changeSoundVolume(true), 1000);
        }
    }


    private void showPlayUI() {

        setLiveStatus(true);

        removeLivingCountDown();

        mUERefresher.showPlayerContent();


    }


    private void initPlayBackFastMultiple() {
        // The default must match an entry string in the supported list exactly, or the adapter
        // highlights nothing.
        selectMultiple = "1X";
    }


    /**
     * 回放的开始和暂停
     */
    @OnClick({R.id.rl_playback, R.id.rl_playback_land})
    void playBackPauseContinue() {
        // Taps are ignored while loading is shown. Only states 1 (sends 0) and 2 (sends 20) react;
        // other states do nothing.
        if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
        }


    }


    //快进
    @OnClick({R.id.rl_playback_fast, R.id.rl_playback_fast_land})
    void playBackFast(View view) {
        Log.e(TAG, "点击回放快进");

        if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        // With more than two supported speeds, a popup lets the user choose. With two or fewer,
        // the button toggles between command 4 and command 5 based on isPlayBackFast.
        if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 2) {
            showPlaybackMultiplePopupWindow(view);
        } else {
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        }

    }


    //重置回放播放暂停按钮UI
    private void setPlayBackUIStatus() {
        // Only state 2 shows the play icon. Every other state, including loading, shows the pause
        // icon.
        if (mPlaybackState == 2) {
            iv_playback.setBackgroundResource(R.drawable.icon_playback_play);
            iv_playback_land.setBackgroundResource(R.drawable.icon_playback_play);
        } else {
            iv_playback.setBackgroundResource(R.drawable.icon_playback_pause);
            iv_playback_land.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    //重置回放快进按钮UI
    private void setPlayBackFastUIStatus() {
        if (isPlayBackFast) {
            iv_playback_fast.setBackgroundResource(R.drawable.icon_fast_forward);
            iv_playback_fast_land.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            iv_playback_fast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            iv_playback_fast_land.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    //展示新播放面板
    private void newPlayBackUIShow() {
        iv_playback.setBackgroundResource(R.drawable.icon_playback_pause);
        iv_playback_land.setBackgroundResource(R.drawable.icon_playback_pause);
        rl_playback.setVisibility(View.VISIBLE);
        rl_playback_land.setVisibility(View.VISIBLE);

    }

    //展示快进面板
    private void playBackFastUIShow() {
        rl_playback_fast.setVisibility(View.VISIBLE);
        rl_playback_fast_land.setVisibility(View.VISIBLE);
    }


    //隐藏播放面板
    private void newPlayBackUIHide() {
        rl_playback.setVisibility(View.GONE);
        rl_playback_land.setVisibility(View.GONE);
        rl_playback_fast.setVisibility(View.GONE);
        rl_playback_fast_land.setVisibility(View.GONE);
        tx_playback_multiple.setVisibility(View.GONE);
    }


    private void initPopWindow() {
        List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        View popwindow = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple,
                null);
        popwindow.setBackgroundColor(getResources().getColor(R.color.C_3E_3E_3E));
        pwWith = CommonUtil.dp2px(this, 60);
        // The height grows by 35dp per supported speed, so 4 entries give 140dp at a fixed width
        // of 60dp.
        pwHeigh = CommonUtil.dp2px(this, 35) * playbackMultipleList.size();
        popupWindow = new PopupWindow(findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(popwindow);
        PopupWindowListView mplist = (PopupWindowListView) popwindow.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(this, playbackMultipleList,
                selectMultiple);
        mplist.setAdapter(adapter);
        popupWindow.setFocusable(true);
        mplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position
                    , long id) {
                popupWindow.dismiss();
                // The selection is stored even when it matches no case below. Such an entry sends
                // no command and leaves the multiple label unchanged.
                if (position < playbackMultipleList.size()) {
                    selectMultiple = playbackMultipleList.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    // Every speed except "1X" shows the multiple label. "1X" sends the same
                    // command 5 as the toggle path does when leaving fast playback.
                    switch (selectMultiple) {
                        case "1X":
                            sendPlaybackCommand(5);
                            tx_playback_multiple.setVisibility(View.GONE);
                            break;
                        case "16X":
                            sendPlaybackCommand(23);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            sendPlaybackCommand(22);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "2X":
                            sendPlaybackCommand(4);
                            tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }


    private void showPlaybackMultiplePopupWindow(View view) {
        // The popup is built once, and the speed list is captured at that moment. Later changes to
        // the supported list do not reach an existing popup.
        if (popupWindow == null) {
            initPopWindow();
        }
        // Resyncs the highlight when selectMultiple was changed outside the popup.
        if (null != adapter && !adapter.getSelectText().equals(selectMultiple)) {
            adapter.setSelectText(selectMultiple);
            adapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        // Centres the popup over the view. For example, a view at x=100 that is 80 wide, with a
        // 120 wide popup, gives 100+40-60=80. The y value puts the popup's bottom edge at the
        // view's top.
        int x = location[0] + view.getWidth() / 2 - pwWith / 2;
        popupWindow.showAtLocation(view,
                Gravity.START | Gravity.TOP,
                x, location[1] - pwHeigh);
    }


    /**
     * 获取SD卡信息及callback
     */
    private void handleSDCardCallback(byte[] arrData) {
        //判断SD卡状态
        try {
            // The first 16 bytes carry the model string. If the array is shorter, the exception is
            // logged and deviceModel keeps its old value.
            byte[] strModel = new byte[16];
            System.arraycopy(arrData, 0, strModel, 0, 16);
            deviceModel = MainUtil.getString(strModel);
            Log.i(TAG, "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Byte 48 picks how the rest is read: 0 uses the old layout, 1 the new one. Any other
            // value, or a short array that throws, leaves both SD flags as they were.
            byte supportVersion = arrData[48];  //老sdk返回0，新sdk返回1
            if (supportVersion == 0) {
                oldSDCard(arrData);
            } else if (supportVersion == 1) {
                newSDCard(arrData);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // The warning path runs when either flag is bad. It disables and dims the controls, stops
        // both channels 0 and 1, detaches both monitors and ends the live state.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            Log.e(TAG, "没有检测到SDK或SD卡异常");
            //没有检测到SDK或SD卡异常
            img_ball_bg.setVisibility(View.GONE);
            img_gun_bg.setVisibility(View.GONE);
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
            setupPlayingUI();
            /////对控件的不可点击处理///////

            //1.录像
            record_vertical_iv_new.setEnabled(false);
            //2.移动侦测、自定义报警
            rl_playback_type.setEnabled(false);
            //3.标清高清
            mButtonDefinition.setEnabled(false);
            //4.声音
            mButtonVolume.setEnabled(false);
            //5.屏幕快照
            iv_screenshot.setEnabled(false);
            //6.全屏按钮
            fullscreen_iv.setEnabled(false);
            //7.选择日期
            mSelectedDateTextView.setEnabled(false);
            //8.天月切换
            iv_camera_player_calendar_left.setEnabled(false);
            iv_camera_player_calendar_right.setEnabled(false);
            //9.时间轴不可点击
            timeRuleViewPort.setEnabled(false);

            /////对控件的透明度处理///////
            //1.录像
            record_vertical_iv_new.getBackground().setAlpha(100);
            //2.移动侦测、自定义报警
            tv_playback_type.getBackground().setAlpha(100);
            //3.标清高清
            mButtonDefinition.getBackground().setAlpha(100);
            //4.声音
            mButtonVolume.getBackground().setAlpha(100);
            //5.屏幕快照
            iv_screenshot.getBackground().setAlpha(100);
            //6.全屏按钮
            fullscreen_iv.getBackground().setAlpha(100);

            // 停止视频传输
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            //解除SoftMonitor与摄像头的绑定
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            //隐藏SoftMonitor
            mSoftMonitor.setVisibility(View.INVISIBLE);
            mSoftMonitor2.setVisibility(View.INVISIBLE);
            setLiveStatus(false);
            removeLivingCountDown();
        } else {
            //有SD卡
            Log.i(TAG, "有sd卡");
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);

        }
    }

    private void oldSDCard(byte[] arrData) {
        try {
            // Reads a little-endian int at offset 40. 0 means no card was detected, -1 means a
            // card is present but not ready, and any other value means ready.
            int p = P2PPacket.byteArrayToInt_Little(arrData, 40);
            P2PPacket.byteArrayToInt_Little(arrData, 44);
            if (p == 0) {
                // 没有检测SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (p == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error  SD卡设置（2002005）");

        }
    }

    private void newSDCard(byte[] arrData) {  //新版本SDK 48号位返回1，老版本SDK 48号位返回0

        try {
            byte byPhySdcard = arrData[49];
            byte reservedWord1 = arrData[50];
            byte reservedWord2 = arrData[51];
            // Codes 0 and 3, and any code not listed, count as ready. Code 4 means no card was
            // detected. Codes 1 and 2 mean a card is present but not ready.
            if (byPhySdcard == 0) {
                //可用sd卡
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byPhySdcard == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byPhySdcard == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error  SD卡设置（2002005）");

        }
    }


    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // The capacity event overrides the packet-derived flags. Any positive total means ready.
        // Otherwise it never sets "not detected", so the check below reduces to !mIsSDCardReady.
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        // Unlike the packet path, this only toggles the warning and the playing UI. It does not
        // disable controls or stop the streams.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);

        }
    }


    @Override
    protected void timeStopPlay() {

    }

}
