/*
 * Keeps one list of alarm records per event type for a playback screen and shows them in one of
 * two ways: as colored segments on two time bars, or as entries in an event list model. Data comes
 * in through setAllBeanList, which supplies the recorded video spans, and setBackDetectEventBg,
 * which supplies one event type's records per call and also appends them to a combined list.
 * filterEventByType later redraws both bars, or refills the list, from whatever is stored, and
 * getCurrentSelectedEventList returns the stored list for a code. Each drawing step passes the
 * same TimePart list to both NewTimeRuleView instances, so the two bars always show the same
 * ranges.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Integer event codes select the lists. Codes 6 and -6 share one list, and codes 1, 2, 4, 8, 9,
 * 10, 11, 14, 15, 16, 17, 19, 22 and 23 each have their own, giving fifteen per-type lists. Any
 * other code falls through to the combined list or to the all-events view.
 */
public class DetectEventHelper {
    private final String TAG = "DetectEventHelper";

    /**
     * Recorded video spans used as the base layer of the all-events view. It starts as an empty
     * synchronized list, but setAllBeanList replaces it with the caller's list, which may be null;
     * that is why filterEventByType checks for null before drawing it.
     */
    private List<PlaybackBean> mPlaybackBeanList;

    /**
     * setBackDetectEventBg can replace each per-type list with the ArrayList the caller passed in,
     * so afterwards the field and the caller share one object. clear() in clearTimeRuleColor then
     * empties the caller's list as well.
     */
    private List<AlarmRecordTimeBean> mMobileDetectionList;                  //手机侦测数据
    private List<AlarmRecordTimeBean> mSoundDetectionList;                  //声音侦测数据
    private List<AlarmRecordTimeBean> mHumanFormDetectionList;               //人形侦测数据
    private List<AlarmRecordTimeBean> mVehicleDetectionList;                 //车辆侦测数据
    private List<AlarmRecordTimeBean> mPetDetectionList;                     //宠物侦测数据
    private List<AlarmRecordTimeBean> mCryDetectionList;                     //哭声侦测数据
    private List<AlarmRecordTimeBean> mFaceCheckList;                        //人脸检测数据
    private List<AlarmRecordTimeBean> mFaceReconnitionList;                  //人脸识别数据
    private List<AlarmRecordTimeBean> mFireReconnitionList;                  //火焰数据
    /**
     * The lists from here down are public, so outside code can read or change them directly. The
     * drawing and filtering methods read the current contents at call time and make no copy.
     */
    public List<AlarmRecordTimeBean> mGestureReconnitionList;                  //手势数据
    public List<AlarmRecordTimeBean> mBirdReconnitionList;                     //布谷鸟数据
    public List<AlarmRecordTimeBean> mSomeoneAppearedList;              //有人出现
    public List<AlarmRecordTimeBean> mSomeoneIsLingeringList;           //有人徘徊
    public List<AlarmRecordTimeBean> mSomeoneRingsTheDoorbellList;      //有人按门铃
    public List<AlarmRecordTimeBean> mPackageDetectionList;             //包裹侦测数据
    /**
     * Combined list used by the default filter. It grows only in setBackDetectEventBg, which
     * appends each batch. Sending the same batch twice stores it twice, and the list is emptied
     * only by clearTimeRuleColor.
     */
    public List<AlarmRecordTimeBean> mAllEventList;                     //存放所有事件数据

    /**
     * Every list starts empty rather than null, so the isEmpty checks, clear calls and filtering
     * below work before any data has been loaded.
     */
    public DetectEventHelper() {
        // Only this first list is synchronized. A list passed to setAllBeanList keeps whatever
        // locking it already has.
        mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

        mMobileDetectionList = new ArrayList<>();
        mSoundDetectionList = new ArrayList<>();
        mHumanFormDetectionList = new ArrayList<>();
        mVehicleDetectionList = new ArrayList<>();
        mPetDetectionList = new ArrayList<>();
        mCryDetectionList = new ArrayList<>();
        mFaceCheckList = new ArrayList<>();
        mFaceReconnitionList = new ArrayList<>();
        mFireReconnitionList = new ArrayList<>();
        mGestureReconnitionList = new ArrayList<>();
        mBirdReconnitionList = new ArrayList<>();
        mSomeoneAppearedList = new ArrayList<>();
        mSomeoneIsLingeringList = new ArrayList<>();
        mSomeoneRingsTheDoorbellList = new ArrayList<>();
        mPackageDetectionList = new ArrayList<>();
        mAllEventList = new ArrayList<>();
    }

    /**
     * Redraws one event type's colored layer on both bars from its stored list. It is called only
     * by the default branch of filterEventByType, once per type, so that all types are layered
     * together. An empty list is skipped, leaving that layer as the earlier clear left it, and an
     * unlisted code does nothing.
     */
    private void setDetectionView(int checkEventType, NewTimeRuleView mTimeRuleView, NewTimeRuleView mSegmentTimeBar) {
        // Every case uses the same converter. The color a type appears in is decided only by which
        // setter receives the result; for example, sound goes to the green layer and human form to
        // the orange layer.
        switch (checkEventType) {
            case 6:      //手机移动侦测
            case -6:
                // The records are converted once, and the same TimePart list goes to both bars so
                // they match.
                if (!mMobileDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    mTimeRuleView.setTimePartGunRedList(timePartList);
                    mSegmentTimeBar.setTimePartGunRedList(timePartList);
                }
                break;
            case 8: //声音侦测
                if (!mSoundDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    mTimeRuleView.setTimePartGreenList(timePartList);
                    mSegmentTimeBar.setTimePartGreenList(timePartList);
                }
                break;
            case 1://人形侦测
                if (!mHumanFormDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    mTimeRuleView.setTimePartOrangeList(timePartList);
                    mSegmentTimeBar.setTimePartOrangeList(timePartList);
                }
                break;
            case 2://车辆侦测
                if (!mVehicleDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    mTimeRuleView.setTimePartDeepOrangeList(timePartList);
                    mSegmentTimeBar.setTimePartDeepOrangeList(timePartList);
                }
                break;
            case 14://宠物侦测
                if (!mPetDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    mTimeRuleView.setTimePartPurpleList(timePartList);
                    mSegmentTimeBar.setTimePartPurpleList(timePartList);
                }
                break;
            case 16://人脸检测
                if (!mFaceCheckList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    mTimeRuleView.setTimePartLightPurpleList(timePartList);
                    mSegmentTimeBar.setTimePartLightPurpleList(timePartList);
                }
                break;
            case 15: //人脸识别
                if (!mFaceReconnitionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    mTimeRuleView.setTimePartDeepBlueList(timePartList);
                    mSegmentTimeBar.setTimePartDeepBlueList(timePartList);
                }
                break;
            case 23: //布谷鸟
                if (!mBirdReconnitionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mBirdReconnitionList);
                    mTimeRuleView.setTimePartBirdGestureList(timePartList);
                    mSegmentTimeBar.setTimePartBirdGestureList(timePartList);
                }
                break;
            case 22: //手势识别
                if (!mGestureReconnitionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mGestureReconnitionList);
                    mTimeRuleView.setTimePartDeepGestureList(timePartList);
                    mSegmentTimeBar.setTimePartDeepGestureList(timePartList);
                }
                break;
            case 17: //火焰
                if (!mFireReconnitionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    mTimeRuleView.setTimePartDeepRedList(timePartList);
                    mSegmentTimeBar.setTimePartDeepRedList(timePartList);
                }
                break;
            case 4: //哭声检测
                if (!mCryDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    mTimeRuleView.setTimePartPinkList(timePartList);
                    mSegmentTimeBar.setTimePartPinkList(timePartList);
                }
                break;
            case 9: //有人出现
                if (!mSomeoneAppearedList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneAppearedList);
                    mTimeRuleView.setTimePartSomeoneAppearedList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneAppearedList(timePartList);
                }
                break;
            case 10: //有人徘徊
                if (!mSomeoneIsLingeringList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneIsLingeringList);
                    mTimeRuleView.setTimePartSomeoneIsLingeringList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneIsLingeringList(timePartList);
                }
                break;
            case 11: //有人按门铃
                if (!mSomeoneRingsTheDoorbellList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneRingsTheDoorbellList);
                    mTimeRuleView.setTimePartSomeoneRingsTheDoorbellList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneRingsTheDoorbellList(timePartList);
                }
                break;
            case 19: //包裹侦测
                if (!mPackageDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPackageDetectionList);
                    mTimeRuleView.setTimePartPackageDetectionList(timePartList);
                    mSegmentTimeBar.setTimePartPackageDetectionList(timePartList);
                }
                break;
        }
    }

    /**
     * 清除时间轴红的蓝的等等颜色的标识数据
     */
    public void clearTimeRuleColor() {
        // Empties every per-type list and the combined list but keeps mPlaybackBeanList. No bar is
        // redrawn here, so the colors already on screen stay until filterEventByType or
        // setBackDetectEventBg draws again.
        mMobileDetectionList.clear();
        mSoundDetectionList.clear();
        mHumanFormDetectionList.clear();
        mVehicleDetectionList.clear();
        mPetDetectionList.clear();
        mCryDetectionList.clear();
        mFaceReconnitionList.clear();
        mFireReconnitionList.clear();
        mGestureReconnitionList.clear();
        mFaceCheckList.clear();
        mBirdReconnitionList.clear();
        mSomeoneAppearedList.clear();
        mSomeoneIsLingeringList.clear();
        mSomeoneRingsTheDoorbellList.clear();
        mPackageDetectionList.clear();
        // Clearing the combined list as well keeps the next round of setBackDetectEventBg calls
        // from adding to records left over from before.
        mAllEventList.clear();
    }

    /**
     * 根据选择的事件过滤并显示
     */
    public void filterEventByType(int checkEventType, boolean isTimeRuleMode, EventListMode mEventListViewModel, NewTimeRuleView mTimeRuleView, NewTimeRuleView mSegmentTimeBar) {
        // Concatenates the raw code into the debug log so the chosen filter can be matched against
        // the draw calls that follow.
        LogUtils.d(TAG, "筛选侦测事件 :eventType = " + checkEventType);
        //先清空事件数据
        mTimeRuleView.clearAllDetectionEvent();
        mSegmentTimeBar.clearAllDetectionEvent();
        List<NewTimeRuleView.TimePart> part;
        // Worked example: with code 8 and isTimeRuleMode false, mSoundDetectionList becomes
        // TimePart ranges painted green on both bars. With code 8 and isTimeRuleMode true, the
        // same list goes to the event list model instead, and the green ranges computed here go
        // unused.
        switch (checkEventType) { //事件类型
            case 6:      //手机移动侦测
            case -6:
                // The TimePart list is built before the mode test, although only the bar branch
                // uses it.
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                // When the flag is true, the event list model receives this type's records; when
                // it is false, the two bars receive this type's color instead. The two outputs are
                // never produced together.
                if (isTimeRuleMode) {
                    // clearData runs before setEventListData so the model holds only this type's
                    // records and none from the previous filter.
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mMobileDetectionList);
                } else {
                    mTimeRuleView.setTimePartGunRedList(part);
                    mSegmentTimeBar.setTimePartGunRedList(part);
                }
                break;
            case 8:       //声音侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mSoundDetectionList);
                } else {
                    mTimeRuleView.setTimePartGreenList(part);
                    mSegmentTimeBar.setTimePartGreenList(part);
                }
                break;
            case 1:  //人形侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mHumanFormDetectionList);
                } else {
                    mTimeRuleView.setTimePartOrangeList(part);
                    mSegmentTimeBar.setTimePartOrangeList(part);
                }
                break;
            case 2:   //车辆侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mVehicleDetectionList);
                } else {
                    mTimeRuleView.setTimePartDeepOrangeList(part);
                    mSegmentTimeBar.setTimePartDeepOrangeList(part);
                }
                break;
            case 14:     //宠物侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mPetDetectionList);
                } else {
                    mTimeRuleView.setTimePartPurpleList(part);
                    mSegmentTimeBar.setTimePartPurpleList(part);
                }
                break;
            case 15:      //人脸识别
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mFaceReconnitionList);
                } else {
                    mTimeRuleView.setTimePartDeepBlueList(part);
                    mSegmentTimeBar.setTimePartDeepBlueList(part);
                }
                break;
            case 16://人脸检测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mFaceCheckList);
                } else {
                    mTimeRuleView.setTimePartLightPurpleList(part);
                    mSegmentTimeBar.setTimePartLightPurpleList(part);
                }
                break;
            case 4:      //哭声侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mCryDetectionList);
                } else {
                    mTimeRuleView.setTimePartPinkList(part);
                    mSegmentTimeBar.setTimePartPinkList(part);
                }
                break;
            case 17: //火焰
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mFireReconnitionList);
                } else {
                    mTimeRuleView.setTimePartDeepRedList(part);
                    mSegmentTimeBar.setTimePartDeepRedList(part);
                }
                break;
            case 22: // 手势识别
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mGestureReconnitionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mGestureReconnitionList);
                } else {
                    mTimeRuleView.setTimePartDeepGestureList(part);
                    mSegmentTimeBar.setTimePartDeepGestureList(part);
                }
                break;
            case 9: // 有人出现
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneAppearedList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mSomeoneAppearedList);
                } else {
                    mTimeRuleView.setTimePartSomeoneAppearedList(part);
                    mSegmentTimeBar.setTimePartSomeoneAppearedList(part);
                }
                break;
            case 10: // 有人徘徊
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneIsLingeringList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mSomeoneIsLingeringList);
                } else {
                    mTimeRuleView.setTimePartSomeoneIsLingeringList(part);
                    mSegmentTimeBar.setTimePartSomeoneIsLingeringList(part);
                }
                break;
            case 11: // 有人按门铃
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSomeoneRingsTheDoorbellList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mSomeoneRingsTheDoorbellList);
                } else {
                    mTimeRuleView.setTimePartSomeoneRingsTheDoorbellList(part);
                    mSegmentTimeBar.setTimePartSomeoneRingsTheDoorbellList(part);
                }
                break;
            case 23: // 布谷鸟检测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mBirdReconnitionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mBirdReconnitionList);
                } else {
                    mTimeRuleView.setTimePartBirdGestureList(part);
                    mSegmentTimeBar.setTimePartBirdGestureList(part);
                }
                break;
            case 19: // 包裹侦测
                part = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPackageDetectionList);
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mPackageDetectionList);
                } else {
                    mTimeRuleView.setTimePartPackageDetectionList(part);
                    mSegmentTimeBar.setTimePartPackageDetectionList(part);
                }
                break;
            // Any code not matched above reaches this branch and shows every event.
            default : //默认全部事件
                // In list mode the model is filled with the combined list, and the branch exits
                // before any bar is drawn.
                if (isTimeRuleMode) {
                    mEventListViewModel.clearData();
                    mEventListViewModel.setEventListData(mAllEventList);
                    break;
                }
                // Recorded spans are drawn first as the base layer. This step is skipped when
                // setAllBeanList supplied null or an empty list.
                if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    mTimeRuleView.setTimePartList(timePartList);
                    mSegmentTimeBar.setTimePartList(timePartList);
                }
                // Each call paints one type's layer over the base layer, in this order. Code 6
                // also covers records stored under -6, because both codes share
                // mMobileDetectionList. Types with no records are skipped inside setDetectionView.
                setDetectionView(6, mTimeRuleView, mSegmentTimeBar);               //手机移动侦测
                setDetectionView(8, mTimeRuleView, mSegmentTimeBar);                //声音侦测
                setDetectionView(1, mTimeRuleView, mSegmentTimeBar);          //人形侦测
                setDetectionView(2, mTimeRuleView, mSegmentTimeBar);           //车辆侦测
                setDetectionView(14, mTimeRuleView, mSegmentTimeBar);               //宠物侦测
                setDetectionView(15, mTimeRuleView, mSegmentTimeBar);            //人脸识别
                setDetectionView(16, mTimeRuleView, mSegmentTimeBar);                  //人脸检测
                setDetectionView(4, mTimeRuleView, mSegmentTimeBar);               //哭声侦测
                setDetectionView(17, mTimeRuleView, mSegmentTimeBar); //火焰
                setDetectionView(22, mTimeRuleView, mSegmentTimeBar); //手势
                setDetectionView(23, mTimeRuleView, mSegmentTimeBar); //布谷鸟
                setDetectionView(9, mTimeRuleView, mSegmentTimeBar); //有人出现
                setDetectionView(10, mTimeRuleView, mSegmentTimeBar); //有人徘徊
                setDetectionView(11, mTimeRuleView, mSegmentTimeBar); //有人按门铃
                setDetectionView(19, mTimeRuleView, mSegmentTimeBar); //包裹侦测
                break;
        }
    }

    /**
     * 获取当前点击的事件类型的数据列表
     *
     * @return List<AlarmRecordTimeBean>
     */
    public List<AlarmRecordTimeBean> getCurrentSelectedEventList(int checkEventType) {
        // Returns the stored list itself, not a copy, so anything the caller changes shows up in
        // later filtering. Codes 6 and -6 return the same list.
        List<AlarmRecordTimeBean> list;
        switch (checkEventType) {
            case 6:    //手机移动侦测
            case -6:
                list = mMobileDetectionList;
                break;
            case 8:     //声音侦测
                list = mSoundDetectionList;
                break;
            case 1: //人形侦测
                list = mHumanFormDetectionList;
                break;
            case 2: //车辆侦测
                list = mVehicleDetectionList;
                break;
            case 14:        //宠物侦测
                list = mPetDetectionList;
                break;
            case 4:        //哭声侦测
                list = mCryDetectionList;
                break;
            case 16: //人脸检测
                list = mFaceCheckList;
                break;
            case 15: //人脸识别
                list = mFaceReconnitionList;
                break;
            case 17: //火焰
                list = mFireReconnitionList;
                break;
            case 9: //有人出现
                list = mSomeoneAppearedList;
                break;
            case 10: //有人徘徊
                list = mSomeoneIsLingeringList;
                break;
            case 11: //有人按门铃
                list = mSomeoneRingsTheDoorbellList;
                break;
            case 19: //包裹侦测
                list = mPackageDetectionList;
                break;
            case 22: //手势
                list = mGestureReconnitionList;
                break;
            case 23: //布谷
                list = mBirdReconnitionList;
                break;
            // Any unlisted code returns the combined list, matching the default branch of
            // filterEventByType.
            default: //默认全部事件
                list = mAllEventList;
                break;
        }
        return list;
    }

    /**
     * Stores the reference rather than copying it. This list becomes the source of the base layer
     * in the default branch of filterEventByType, and null is accepted there.
     */
    public void setAllBeanList(List<PlaybackBean> allBeanList) {
        this.mPlaybackBeanList = allBeanList;
    }

    /**
     * 设置回放红蓝等等颜色背景
     */
    public void setBackDetectEventBg(int oldCheckEventType, int checkEventType, ArrayList<AlarmRecordTimeBean> getRecordListData, NewTimeRuleView mTimeRuleView, NewTimeRuleView mSegmentTimeBar) {
        // Stores one batch of records under the event type it belongs to (oldCheckEventType). It
        // draws the batch only when that type equals the filter currently chosen (checkEventType)
        // or the chosen filter is GetEventType.allEventsCode. The TimePart list is built once,
        // before the switch, and shared by both bars.
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(getRecordListData);
        // The batch is appended before the switch, so records of an unlisted type still join the
        // combined list even though no per-type list keeps them.
        mAllEventList.addAll(getRecordListData); //将所有侦测事件数据全部保存
        // The whole batch is serialized to JSON for the log on every call, so the cost grows with
        // the batch size.
        LogUtils.i(TAG, "设置侦测背景，eventType = " + oldCheckEventType + " ,checkEventType = " + checkEventType + " ,detectEventList = " + new Gson().toJson(getRecordListData));

        // The batch replaces the stored list for its type instead of being added to it. A second
        // call for the same type therefore drops the earlier records from that type's list, while
        // the combined list keeps both batches.
        switch (oldCheckEventType) { //数据对应的事件类型
            case 6:      //手机移动侦测
            case -6:
                // From here on, the field refers to the caller's ArrayList object.
                mMobileDetectionList = getRecordListData;
                // Worked example: data for type 8 that arrives while filter 1 is chosen is stored
                // in mSoundDetectionList but not drawn, and a later filterEventByType(8, ...)
                // draws it. In this case the match test compares against 6 only, so data arriving
                // while the chosen filter is -6 is stored but not drawn here.
                if (checkEventType == 6 || checkEventType == GetEventType.allEventsCode) { //当前选中类型是手机移动侦测或者全部事件，则显示
                    mTimeRuleView.setTimePartGunRedList(timePartList);
                    mSegmentTimeBar.setTimePartGunRedList(timePartList);
                }
                break;
            case 8:       //声音侦测
                mSoundDetectionList = getRecordListData;
                if (checkEventType == 8 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartGreenList(timePartList);
                    mSegmentTimeBar.setTimePartGreenList(timePartList);
                }
                break;
            case 1:  //人形侦测
                mHumanFormDetectionList = getRecordListData;
                if (checkEventType == 1 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartOrangeList(timePartList);
                    mSegmentTimeBar.setTimePartOrangeList(timePartList);
                }
                break;
            case 2:   //车辆侦测
                mVehicleDetectionList = getRecordListData;
                if (checkEventType == 2 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartDeepOrangeList(timePartList);
                    mSegmentTimeBar.setTimePartDeepOrangeList(timePartList);
                }
                break;
            case 14:     //宠物侦测
                mPetDetectionList = getRecordListData;
                if (checkEventType == 14 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartPurpleList(timePartList);
                    mSegmentTimeBar.setTimePartPurpleList(timePartList);
                }
                break;
            case 15:      //人脸识别
                mFaceReconnitionList = getRecordListData;
                if (checkEventType == 15 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartDeepBlueList(timePartList);
                    mSegmentTimeBar.setTimePartDeepBlueList(timePartList);
                }
                break;
            case 16:      //人脸检测
                mFaceCheckList = getRecordListData;
                if (checkEventType == 16 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartLightPurpleList(timePartList);
                    mSegmentTimeBar.setTimePartLightPurpleList(timePartList);
                }
                break;
            case 4:      //哭声侦测
                mCryDetectionList = getRecordListData;
                if (checkEventType == 4 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartPinkList(timePartList);
                    mSegmentTimeBar.setTimePartPinkList(timePartList);
                }
                break;
            case 17:      //火焰
                mFireReconnitionList = getRecordListData;
                if (checkEventType == 17 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartDeepRedList(timePartList);
                    mSegmentTimeBar.setTimePartDeepRedList(timePartList);
                }
                break;
            case 22:      //手势识别
                mGestureReconnitionList = getRecordListData;
                if (checkEventType == 22 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartDeepGestureList(timePartList);
                    mSegmentTimeBar.setTimePartDeepGestureList(timePartList);
                }
                break;
            case 9: //有人出现
                mSomeoneAppearedList = getRecordListData;
                if (checkEventType == 9 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartSomeoneAppearedList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneAppearedList(timePartList);
                }
                break;
            case 10: //有人徘徊
                mSomeoneIsLingeringList = getRecordListData;
                if (checkEventType == 10 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartSomeoneIsLingeringList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneIsLingeringList(timePartList);
                }
                break;
            case 11: //有人按门铃
                mSomeoneRingsTheDoorbellList = getRecordListData;
                if (checkEventType == 11 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartSomeoneRingsTheDoorbellList(timePartList);
                    mSegmentTimeBar.setTimePartSomeoneRingsTheDoorbellList(timePartList);
                }
                break;
            case 23: //布谷鸟
                mBirdReconnitionList = getRecordListData;
                if (checkEventType == 23 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartBirdGestureList(timePartList);
                    mSegmentTimeBar.setTimePartBirdGestureList(timePartList);
                }
                break;
            case 19: //包裹侦测
                mPackageDetectionList = getRecordListData;
                if (checkEventType == 19 || checkEventType == GetEventType.allEventsCode) {
                    mTimeRuleView.setTimePartPackageDetectionList(timePartList);
                    mSegmentTimeBar.setTimePartPackageDetectionList(timePartList);
                }
                break;
        }
    }

    /**
     * Passes the two views and the chosen code straight to GetEventType.setFilterData, which
     * decides how they are shown. This class keeps no state for the call.
     */
    public void setFilterBg(ImageView back_all_events_bg_iv, View back_all_events_bg_iv_v, int check_event) {
        GetEventType.setFilterData(back_all_events_bg_iv,back_all_events_bg_iv_v,check_event);
    }
}
