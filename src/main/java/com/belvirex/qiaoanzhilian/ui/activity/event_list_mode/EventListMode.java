/*
 * Turns alarm recording time ranges into the flat list a grouped recycler view shows: an hour
 * header followed by that hour's events. setEventListData sorts the records newest first, groups
 * them by the hour part of the start time, orders the groups with MapKeyComparator, then flattens
 * headers and events into mShowList and hands it to the adapter. The collections are fields and
 * are only appended to, so a second load without clearData adds to the previous entries.
 */
package com.belvirex.qiaoanzhilian.ui.activity.event_list_mode;

import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EventListMode {
    private String TAG = "EventListMode";
    public EventListRecycleAdapter sitesAdapter;//列表适配器

    /**
     * Holds EventListInfo headers and VideoContent rows mixed, in display order.
     */
    public List<Object> mShowList = new ArrayList<>();//存放显示列表信息的集合

    /**
     * Key is the hour text of each event's start time; values keep the sorted order of the
     * records.
     */
    public Map<String, List<EventListInfo.VideoContent>> mapEventListInfo = new HashMap<String, List<EventListInfo.VideoContent>>();//一级列表分组集合

    public List<EventListInfo> eventListInfoArrayList = new ArrayList<EventListInfo>();//分组一级标题集合

    /**
     * One entry per record in sorted order; the grouping loop reads its time_slot by the same
     * index.
     */
    public List<EventListInfo.VideoContent> videoContentArrayList = new ArrayList<EventListInfo.VideoContent>();//二级列表集合

    public EventListMode(EventListRecycleAdapter sitesAdapter) {
        this.sitesAdapter = sitesAdapter;
    }

    public void clearData() {
        if (mapEventListInfo != null) {
            mapEventListInfo.clear();
        }
        if (eventListInfoArrayList != null) {
            eventListInfoArrayList.clear();
        }
        if (videoContentArrayList != null) {
            videoContentArrayList.clear();
        }
        if (mShowList != null) {
            mShowList.clear();
        }
    }

    /**
     * Sorts the caller's list in place, after handing that same list to the EventListInfo
     * instance.
     */
    public void setEventListData(List<AlarmRecordTimeBean> mMonitorsInfos) {
        EventListInfo.instance().setEventList(mMonitorsInfos);
        Collections.sort(mMonitorsInfos, new Comparator<AlarmRecordTimeBean>() {
            @Override
            public int compare(AlarmRecordTimeBean o1, AlarmRecordTimeBean o2) {
                // 比较规则
                Long a = -o1.getStartTime() + o2.getStartTime();
                // a is o2 minus o1, so a larger start time sorts first; o1 = 100 and o2 = 200 give
                // a = 100 and a result of 1, placing o1 after o2.
                if (a == 0) {
                    return 0;
                } else if (a < 0) {
                    return -1;
                }
                return 1;
            }
        });

        for (int i = 0; i < mMonitorsInfos.size(); i++) {
            EventListInfo.VideoContent siteData = new EventListInfo.VideoContent();
            siteData.setBeginTime(mMonitorsInfos.get(i).getStartTime());
            siteData.setEndTime(mMonitorsInfos.get(i).getEndTime());
            siteData.setTure(false);
            siteData.setEvent_type(mMonitorsInfos.get(i).getEvent_type());
            // The start time is cast to int before formatting; the time slot is the text before
            // the first ':', e.g. "09" from "09:15:30".
            String timeSlot = TimeUtil.formatTimeHHmmss((int) mMonitorsInfos.get(i).getStartTime());
            siteData.setTime_slot(timeSlot.substring(0, timeSlot.indexOf(":")));
            videoContentArrayList.add(siteData);
        }

        for (int i = 0; i < mMonitorsInfos.size(); i++) {
            // Builds fresh VideoContent objects for the groups rather than reusing those in
            // videoContentArrayList, so the two lists hold separate objects.
            List<EventListInfo.VideoContent> mVideoList = mapEventListInfo.get(videoContentArrayList.get(i).getTime_slot());
            EventListInfo.VideoContent siteData = new EventListInfo.VideoContent();
            siteData.setBeginTime(mMonitorsInfos.get(i).getStartTime());
            siteData.setEndTime(mMonitorsInfos.get(i).getEndTime());
            siteData.setTure(false);
            siteData.setEvent_type(mMonitorsInfos.get(i).getEvent_type());
            if (mVideoList == null) {
                mVideoList = new ArrayList<>();
            }
            mVideoList.add(siteData);

            mapEventListInfo.put(videoContentArrayList.get(i).getTime_slot(), mVideoList);

        }

        //对key排序
        Map<String, List<EventListInfo.VideoContent>> sortedMap = new TreeMap<String, List<EventListInfo.VideoContent>>(new CloudVideoListModelImpl.MapKeyComparator());
        // Copying into a TreeMap orders the hour keys by MapKeyComparator, which a HashMap would
        // not.
        sortedMap.putAll(mapEventListInfo);
        mapEventListInfo = sortedMap;

        for (String OneKey : mapEventListInfo.keySet()) {
            List<EventListInfo.VideoContent> VideoList = mapEventListInfo.get(OneKey);
            EventListInfo info_tile = new EventListInfo();
            // Header text is the hour key with ":00", e.g. "09:00".
            info_tile.setTimeTitle(OneKey + ":00");
            info_tile.setVideoContentList(VideoList);

            eventListInfoArrayList.add(info_tile);
        }

        for (int i = 0; i < eventListInfoArrayList.size(); i++) {
            mShowList.add(eventListInfoArrayList.get(i));
            mShowList.addAll(eventListInfoArrayList.get(i).getVideoContentList());
        }
        // The adapter receives the same mShowList reference, so later changes to it show after the
        // next notify.
        sitesAdapter.setItems(mShowList);
        sitesAdapter.notifyDataSetChanged();
    }
}
