package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GunBallSdPlaybackPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = "GunBallSdPlaybackPlayerActivity";

    public boolean isLocalMonitor;

    TextView title_tv;
    @BindView(R.id.timeRuleViewPort)
    TimeRuleView timeRuleViewPort;
    @BindView(R.id.timeRuleViewLand)
    TimeRuleView timeRuleViewLand;
    @BindView(R.id.selected_date_tv)
    TextView mSelectedDateTextView;
    @BindView(R.id.tv_scan_time) TextView tv_scan_time;

    List<TimeRuleView.TimePart> timePartLists;

    protected WeakReferenceHandler mLocalHandler;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private OutOfTrafficView outOfTrafficView;//流量不足
    int times;
    Runnable queryFlowPkgRunnable ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 equals RESULT_CANCELED. That case opens the device list and closes this
        // screen.
        if (requestCode == 2){
            if (resultCode == 0 ){
                Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                startActivity(intent);
                finish();
            }else if (resultCode == RESULT_OK){
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);
                        // In local mode with isPlatformBelvirex, the flip state is requested from the
                        // device. Otherwise it is worked out from config and the stored flip
                        // value.
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()){
                            mP2PCommander.getFlip();
                        }else {
                            boolean isFilp = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
                            setHardSoftMonitorFlip(isFilp);
                        }
                    }
                    // Overwritten even when the extra is absent; the empty check below then skips
                    // the camera lookup.
                    mDevUID = data.getStringExtra("dev_uid");

                    String timeZone = data.getStringExtra("deviceTimeZone");
                    Log.e("ddd","timeZone = "+timeZone+" deviceTimeZone ="+deviceTimeZone+"  deviceInfo_timeZone="+mDeviceInfo.getTimeZone());
                    List<TimeZoneClass> timeZoneClassList = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(timeZone) && timeZoneClassList!=null){
                        // A zone different from the device record restarts through start() and
                        // returns early. The camera, title and traffic refresh below are then
                        // skipped.
                        if (!timeZone.equalsIgnoreCase(mDeviceInfo.getTimeZone())){
                            start();
                            return;
                        }else {
                            // Turns an offset string into a zone name using the table. If nothing
                            // matches, the raw value is kept.
                            for (int i = 0; i < timeZoneClassList.size(); i++) {
                                TimeZoneClass timeZoneClass = timeZoneClassList.get(i);
                                String offSetTime = timeZoneClass.getTime();
                                if (timeZone.equalsIgnoreCase(offSetTime)){
                                    timeZone = timeZoneClass.getName();
                                    break;
                                }
                            }
                            // When the zone changes, the DST flag is reset and cached segment and
                            // alarm lists are cleared, so the next search is rebuilt in the new
                            // zone.
                            if (!timeZone.equalsIgnoreCase(deviceTimeZone)){
                                deviceTimeZone = timeZone;
                                gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                                isDayLightTime = 0;

                                mPlaybackBeanList.clear();
                                mAlarmRecordBeanList.clear();
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(mDevUID)) {
                    // The first camera whose UID matches (case-insensitive) is used and the
                    // channel resets to 0. With no match, mCamera stays as it was.
                    for (P2PCamera camera : P2PManager.mP2PCameraList) {
                        if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                            mCamera = camera;
                            mSelectedChannel = 0;
                            break;
                        }
                    }
                }
                if (mDeviceInfo != null) {
                    title_tv.setText(mDeviceInfo.getNickName());
                    setPrivacyMaskStatusUI();
                }
                // Traffic is queried again only while the out-of-traffic banner is visible.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null){
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                        }
                    }else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            if (queryAliCardInfoPresenter != null){
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }

                }
            }
        }else if (requestCode == 3){
            if (resultCode == RESULT_OK){
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }
            }
        }else if (requestCode == 4){
            if (outOfTrafficView !=null && outOfTrafficView.getVisibility()==View.VISIBLE && mDeviceInfo != null){
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                    }
                }else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        if (queryAliCardInfoPresenter != null){
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }

            }
        }else if (requestCode == 5){
            // The result code is not checked here; any returned device info is applied.
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null && mDeviceInfo != null){
            // Playback stops only when left usage is exactly "0" and network type is "2". The
            // periodic query is then cancelled so it does not repeat while the banner shows.
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())){
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopPlay();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                if(mP2PHandler!=null && queryFlowPkgRunnable !=null){
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            }else {
                // A null or non-zero usage clears the banner only if it is showing, then resumes
                // live play and restarts polling.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())){
                    mDeviceInfo.setLeftUsage(response.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(false);
                    queryFlowPkg();
                }
            }
        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code)){
            // Only this code is acted on, by sending the user to log in; other codes are ignored.
            if ("E_000_003".equals(code)){
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null && response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
            // Only the first card entry is checked.
            QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = (QueryAliCardInfoResponse.FlowCardInfo) response.getFlow_card_info().get(0);
            String rest_of_flow = flowCardInfo.getFlow_info().getRest_of_flow();
            // The comparison is an exact string match, so values such as "0" or "0.00" count as
            // remaining traffic.
            if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())){
                mDeviceInfo.setLeftUsage(rest_of_flow);
                stopPlay();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)){
                    try {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(false);
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code)){
            if ("E_000_003".equals(code)){
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Assumes the presenter for the chosen path and mP2PHandler are not null. Each call posts
     * queryFlowPkgRunnable again after 600000 ms (10 minutes).
     */
    private void queryFlowPkg(){
        if (mDeviceInfo != null){
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    // The running count is sent with each query on this path.
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }else {
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }
        }
    }

    /**
     * Any exception, including a null mDeviceInfo, is swallowed. searchTime, mCalendar and
     * mCurrentTime may then stay unset.
     */
    private void initTime(){
        try {
            deviceTimeZone = MainUtil.getTimeZone();

            // Uses the device's stored zone and falls back to the phone's zone when that is empty.
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())){
                gmtTimeZone = mDeviceInfo.getTimeZone();
            }else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }

            searchTime = MainUtil.getTodayZero(System.currentTimeMillis(), deviceTimeZone);//今天0点的时间戳
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
            mCurrentTime = mCalendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleGetPlaybackListMsg() {
        // Drops any queued 517 message so a pending request does not repeat this one.
        mLocalHandler.removeMessages(517);
        if (dateFormat == null){
            // A fixed locale keeps the date text independent of the phone's language settings.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date date = new Date(System.currentTimeMillis());
            // Today's date is taken in the device's zone, not the phone's, so the selected day
            // matches the device's recordings.
            Date d = CommonUtil.transformTime(date, TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone),   isDayLightTime);
            String currentDate = MainUtil.getLocalDate(d.getTime());
            mSelectedDateTextView.setText(currentDate);

            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,   isDayLightTime);
            mCalendar.setTime(d);
            LogUtil.e("playbackTime", "currentDate=" + currentDate + "time=" + time + "isDayLightTime=" + isDayLightTime);
            getVideoEventList(time, 0, mSelectedChannel, searchDate, isLocalMonitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to parse when data is null or no longer than 16 bytes. The portrait ruler is then
     * redrawn from segments already held, or cleared if none are held, and no request is posted.
     */
    private void handleVideoEventList(final byte[] data) {
        if (data == null || data.length <= 16) {
            Log.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0){
                List<TimeRuleView.TimePart> timePartLists = PlayerUtil.getTimePartListByPlayBackVideo(mPlaybackBeanList);
                timeRuleViewPort.setTimePartList(timePartLists);
            }else {
                timeRuleViewPort.clearTimePartLists();
            }
            return;
        }
        // Parsing runs on mP2PHandler. If that handler is null, the data is dropped without any UI
        // update.
        if (mP2PHandler != null) {
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        }
    }

    private void searchPlayBackVideo(final byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone,   isDayLightTime);//根据设备所在时区获取时间
                // The day start is in milliseconds and segment times use seconds, e.g.
                // 1700000000000 becomes 1700000000.
                long startTime = time / 1000;
                // The existing list is passed in, so results from several calls for the same day
                // add up. It is cleared only when the device time zone changes.
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTime);
                // Sorting and redrawing happen only when data[9] is 1. For any other value the
                // segments are stored but not shown yet.
                if (data[9] == 1) {
                    Log.i(TAG, "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.txtNoResultFound));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects mPlaybackBeanList sorted by start time; gap closing compares each segment with the
     * one before it.
     */
    private void updatePlaybackVideoUI() {
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long startTime = mPlaybackBeanList.get(i).startTime;
                long temp = startTime - mPlaybackBeanList.get(i - 1).endTime;//两个段差5秒内的，累加
                // Closes gaps of 1 to 5 between neighbours by extending the earlier end. With an
                // end of 100 and a next start of 103, the end becomes 103. Overlaps (temp <= 0)
                // and gaps over 5 stay as they are.
                if (temp > 0 && temp <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + temp;
                }
            }
        }
        long maxTime = 0;
        // The last segment's end sets the ruler cursor and scan label. With an empty list both
        // stay hidden or unchanged.
        if (size > 0) {
            maxTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<TimeRuleView.TimePart> timePartLists = PlayerUtil.getTimePartListByPlayBackVideo(mPlaybackBeanList);
        this.timePartLists = timePartLists;
        timeRuleViewPort.setTimePartList(timePartLists);
        timeRuleViewLand.setTimePartList(timePartLists);
        if (maxTime > 0){
            tv_scan_time.setVisibility(View.VISIBLE);
            long scanTime = (int) maxTime;
            tv_scan_time.setText(TimeUtil.formatTimeHHmmss(scanTime));
            timeRuleViewPort.setCurrentTime(scanTime);
            timeRuleViewLand.setCurrentTime(scanTime);
        }
    }
}
