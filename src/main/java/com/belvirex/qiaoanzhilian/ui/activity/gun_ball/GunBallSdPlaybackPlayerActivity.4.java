package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    @BindView(R.id.rl_sd_card_record)
    RelativeLayout rl_sd_card_record;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;
    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;

    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.view_line_hor)
    View view_line_hor;
    @BindView(R.id.timeRuleViewPort)
    TimeRuleView timeRuleViewPort;
    @BindView(R.id.timeRuleViewLand)
    TimeRuleView timeRuleViewLand;
    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;
    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;
    private PrivacyHideView privacyHideView;
    SoftMonitor mSoftMonitor2;

    private RecyclerView recycleview;
    private LinearLayout lin_down;
    private TextView tv_recording_settings;
    private RelativeLayout rl_all_videos;
    private View view;
    private boolean isViewAllSelect;
    private View view_all_select;
    private List<String> algorithmList;  //是否支持报警类型列表
    private List<String> countList; //支持类型下标列表
    private List<String> itemSelectList; //单项下标列表
    ImageView img_gun_bg;
    ImageView img_ball_bg;
    private Dialog dialog;
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    private String TAG = "GunBallSdPlaybackPlayerActivity";
    protected WeakReferenceHandler mLocalHandler;
    /**
     * 点击按钮切换回放类型
     */
    private void BottomDialog() {
        // Expects getPlaybackType to have run, because dialog, adapter, lin_down, rl_all_videos
        // and tv_recording_settings are created there.
        if (countList != null) {
            if(view_all_select != null) {
                if(isViewAllSelect) {
                    view_all_select.setVisibility(View.VISIBLE);
                } else {
                    view_all_select.setVisibility(View.GONE);
                }
            }
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            gunBallPlayBackTypeListAdapter.setOnItemClickListener(new GunBallPlayBackTypeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //单项选中
                    Log.e(TAG,"position:"+position);
                    // Choosing a type resets the selected date to today, computed in the device's
                    // time zone with its daylight-saving flag.
                    Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                            TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
                    String currentData = MainUtil.getLocalDate(date.getTime());
                    mSelectedDateTextView.setText(currentData);
                    searchDate = currentData;
                    CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    mCalendar.setTime(date);
                    if (countList != null) {
                        // "6" is the bit position for motion-detection records. They are drawn as
                        // the red gun list, and the green and default parts are cleared so only
                        // this type shows.
                        if (countList.get(position).equals("6")) {
                            //移动侦测录像
                            if(itemSelectList.get(position).equals("0")) {
                                if(GunBallSdPlaybackPlayerActivity.this.mAlarmRecordBeanList != null) {
                                    List<TimeRuleView.TimePart> timePartsList = PlayerUtil.getTimePartListRedByAlarmRecordList(GunBallSdPlaybackPlayerActivity.this.mAlarmRecordBeanList);
                                    if (timePartsList != null) {
                                        timeRuleViewPort.setTimePartGunRedList(timePartsList);
                                        timeRuleViewLand.setTimePartGunRedList(timePartsList);
                                    }
                                }
                                isViewAllSelect = false;
                                timeRuleViewPort.clearTimeGreenPartLists();
                                timeRuleViewLand.clearTimeGreenPartLists();
                                timeRuleViewPort.clearTimePartLists();
                                timeRuleViewLand.clearTimePartLists();
                            }
                        } else if (countList.get(position).equals("8")) {

                            //声音侦测录像
                            if(itemSelectList.get(position).equals("0")) {
                                if(GunBallSdPlaybackPlayerActivity.this.mDetectEventsList != null) {
                                    List<TimeRuleView.TimePart> timePartsList = PlayerUtil.getTimePartListRedByAlarmRecordList(GunBallSdPlaybackPlayerActivity.this.mDetectEventsList);
                                    if (timePartsList != null) {
                                        timeRuleViewPort.setTimePartGreenList(timePartsList);
                                        timeRuleViewLand.setTimePartGreenList(timePartsList);
                                    }
                                }
                                isViewAllSelect = false;
                                timeRuleViewPort.clearTimeGunRedPartLists();
                                timeRuleViewLand.clearTimeGunRedPartLists();
                                timeRuleViewPort.clearTimePartLists();
                                timeRuleViewLand.clearTimePartLists();

                            }

                        }

                    }
                    // Single selection: the tapped position becomes "1" and every other position
                    // becomes "0".
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        if (itemSelectList.get(position).equals("0")) {
                            itemSelectList.set(position, "1");
                        }
                        for (int i = 0; i < itemSelectList.size(); i++) {
                            if (i != position) {
                                itemSelectList.set(i, "0");
                            }
                        }
                    }

                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    dialog.dismiss();


                }
            });
        }

        rl_all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "All videos" clears every single-type flag, so no item stays highlighted.
                if (itemSelectList != null && itemSelectList.size() > 0) {
                    for (int i = 0; i < itemSelectList.size(); i++) {
                        itemSelectList.set(i, "0");
                    }
                }
                // The query only runs when "all" mode is not already active. Tapping it again just
                // closes the dialog.
                if(!isViewAllSelect) {
                    if (mLocalHandler != null) {
                        // Message 517 is sent to the local handler before the per-type requests go
                        // out.
                        mLocalHandler.sendEmptyMessage(517);
                    }
                    getAllVideoType();
                    view_all_select.setVisibility(View.VISIBLE);
                    isViewAllSelect = true;
                }
                itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        lin_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        tv_recording_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mDeviceInfo == null) return;
                DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                Intent intent = new Intent();
                intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.setClass(GunBallSdPlaybackPlayerActivity.this, NewSDCardActivity.class);
                startActivity(intent);
            }
        });

        // The dialog is pinned to the bottom and spans the full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//将布局设置在底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    private void getAllVideoType() {
        // Nothing is requested when the device reports no supported types.
        if (countList != null && countList.size() > 0) {
            Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                    TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentData = MainUtil.getLocalDate(date.getTime());
            if (mSelectedDateTextView != null && !TextUtils.isEmpty(currentData)) {
                mSelectedDateTextView.setText(currentData);
            }
            searchDate = currentData;
            long mStartTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);

            // One request is sent per supported type for the day starting at mStartTime. Each
            // type's cached list is cleared first, so results for the new request don't mix with
            // the old ones.
            for (int i = 0; i < countList.size(); i++) {
                if (countList.get(i).equals("6")) {
                    //移动侦测录像
                    if (mAlarmRecordBeanList != null) {
                        mAlarmRecordBeanList.clear();
                    }
                    try {
                        // 0x40 is 1 << 6, matching bit position "6".
                        final int eventType = 0x40;
                        Log.e(TAG,"currentDate="+currentData+
                                "time="+mStartTime+
                                "isDayLightTime="+isDayLightTime+"   eventType:"+0x40+"  移动侦测录像");
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mStartTime, eventType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (countList.get(i).equals("8")) {
                    //声音侦测录像
                    if (mDetectEventsList != null) {
                        mDetectEventsList.clear();
                    }
                    try {
                        // 0x100 is 1 << 8, matching bit position "8".
                        final int eventType = 0x100;
                        Log.e(TAG,"currentDate="+currentData+
                                "time="+mStartTime+
                                "isDayLightTime="+isDayLightTime+"   eventType:"+0x100+"  声音侦测录像");
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mStartTime, eventType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Sound-detection records, kept apart from mAlarmRecordBeanList (motion). They are drawn as
     * the green timeline parts.
     */
    public List<AlarmRecordTimeBean> mDetectEventsList;
    private void getPlaybackType() {
        //实际上是 处理SupportAlgorithm
        byte[] algorithm = new byte[32];
        // The device's algorithm support value is read as a binary string, most significant bit
        // first. Only 9 type slots (bits 0..8) are handled.
        String byteString = Integer.toBinaryString(DeviceConfig.SupportAlgorithm(mDeviceInfo));
        Log.e(TAG,"DeviceConfig.SupportAlgorithm(mDeviceInfo):"+(DeviceConfig.SupportAlgorithm(mDeviceInfo))+"   byteString:"+byteString);
        // A string longer than 9 characters keeps its 9 most significant bits.
        if (!TextUtils.isEmpty(byteString) && byteString.length() > 9) {
            //取前9位
            byteString = byteString.substring(0, 9);
        }
        // algorithmList and countList are emptied before being refilled. countList is only cleared
        // when algorithmList already has entries.
        if (algorithmList != null && algorithmList.size() > 0) {
            algorithmList.clear();
            countList.clear();
        }
        char[] bytes = byteString.toCharArray();
        // Shorter strings are right-aligned into the 9 algorithm slots, so the last character
        // always lands in slot 8.
        if (bytes.length <= 9) {
            for (int i = 0; i < bytes.length; i++) {
                if ((bytes[i] & 0XFF) == '1') {
                    algorithm[i + 9 - bytes.length] = 1;
                } else {
                    algorithm[i + 9 - bytes.length] = 0;
                }
                algorithmList.add(i, algorithm[i]+"");
            }
        }

        // After reversing, index kk is the bit position. For example, value 320 gives "101000000",
        // reversed to 0,0,0,0,0,0,1,0,1, so countList becomes ["6","8"].
        Collections.reverse(algorithmList);
        // countList holds bit positions as strings, and itemSelectList gets one "0" flag per
        // entry. The two lists are read by the same position, so they must stay the same length
        // and order.
        for (int kk = 0; kk < algorithmList.size(); kk++) {
            if (algorithmList.get(kk).equals("1")) {
                //添加到countList 是 payback类型 和itemSelectList
                countList.add(String.valueOf(kk));
                itemSelectList.add("0");
            }
        }
        // The dialog, its child views and the adapter are all built here. BottomDialog
        // dereferences them, so this must run before it.
        dialog = new Dialog(this, R.style.DialogPlayBlackType);

        view = View.inflate(this, R.layout.dialog_playback_type, null);
        //填充对话框的布局
        dialog.setContentView(view);
        recycleview = dialog.findViewById(R.id.recycleview);
        view_all_select = dialog.findViewById(R.id.view_all_select);
        lin_down = dialog.findViewById(R.id.lin_down);
        tv_recording_settings = dialog.findViewById(R.id.tv_recording_settings);
        rl_all_videos = dialog.findViewById(R.id.rl_all_videos);
        // Recording settings are offered only when selfDevice() is true.
        if (!mDeviceInfo.selfDevice()) {
            tv_recording_settings.setVisibility(View.GONE);
        } else {
            tv_recording_settings.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        if (countList != null) {
            gunBallPlayBackTypeListAdapter = new GunBallPlayBackTypeListAdapter(this);
            gunBallPlayBackTypeListAdapter.setList(countList);
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            recycleview.setAdapter(gunBallPlayBackTypeListAdapter);
        }

    }

    /**
     * 支持全屏转换
     */
    private void fullScreenClick() {

        // Full screen is refused when the 4G data allowance has run out or the privacy cover is
        // showing.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        LogUtil.e(TAG, "livingStatus = " + mStatusManager.getLivingStatus() + " PlaybackState =" + mPlaybackState + " isNoTimeVideo =" + isNoTimeVideo);

        // Full screen needs either a live stream or a playback state of 1 or 2. A video with no
        // time always shows the poor-network toast instead.
        if ((!mStatusManager.getLivingStatus() && mPlaybackState != 1 && mPlaybackState != 2) || isNoTimeVideo) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor));
        } else {
            MyBitmapUtil.recycleBitmap(mBitmap);
            if (mTextureView != null) {
                isFirstSwitch = false;
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen(this);
            // Both monitors are reset to zoom 1.0, so full screen starts unzoomed.
            mSoftMonitor.setElectronicZoom(1.0F);
            mSoftMonitor2.setElectronicZoom(1.0F);
            isFullScreen = true;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation is read from the resources after super has applied newConfig.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息

        // Both background images are hidden on every orientation change.
        img_ball_bg.setVisibility(View.GONE);
        img_gun_bg.setVisibility(View.GONE);
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {  // 横屏
            mSoftMonitor.setFullScreen(true);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            // The bit-rate label is 250x90 in landscape and 180x80 in portrait.
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);

        }

    }


    /**
     * isShow true means portrait layout, and false means landscape.
     */
    protected void showLandPortUI(boolean isShow) {
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isShow) { //横屏
            rl_sd_card_record.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
            // In landscape the second monitor becomes a one-third inset in the top-right corner.
            // mHeight and mWidth are swapped here because the screen is rotated.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // For example, mHeight 2400 and mWidth 1080 give an 800x360 inset, with a 1600 left
            // margin and a 720 bottom margin.
            layoutParams1.width = ComponentManager.mHeight / 3;
            layoutParams1.height = ComponentManager.mWidth / 3;

            // The parent-alignment rules are removed so that the margins alone position the inset.
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // One phone model gets an extra 10 px top margin; all others sit at 0.
            if (!AppUtil.getPhoneModel().equals("PFTM20")) {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth/3 * 2);
            } else {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth/3 * 2);
            }

        } else {
            rl_sd_card_record.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // -1 is MATCH_PARENT, so in portrait the second monitor fills its parent again with no
            // margins.
            layoutParams1.width = -1;
            layoutParams1.height = -1;
            layoutParams1.setMargins(0, 0, 0, 0);


        }

        title_portrait_rl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isShow ? View.VISIBLE : View.GONE);

        title_landscape_rl.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isShow ? View.GONE : View.VISIBLE);

        // The landscape time ruler is shown only in landscape.
        timeRuleViewLand.setVisibility(isShow ? View.GONE : View.VISIBLE);

        // When the bit rate is enabled it shows in both orientations, and the connection status
        // stays hidden. Otherwise the connection status appears only in landscape.
        if (CommonManager.isShowBitRate(this.getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        }else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isShow ? View.GONE:View.VISIBLE);
        }


    }
}
