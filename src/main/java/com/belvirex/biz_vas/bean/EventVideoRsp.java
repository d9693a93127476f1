package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * Answer of /v2/cs/get_event_video: the cloud video of one event (index_info), the videos of each
 * lens of multi-lens devices (video_info), and whether the user has kept it (backup_flag 1).
 */
public class EventVideoRsp extends NewBaseHeader {
    public EventVideoIndexInfo index_info;
    public List<EventGunVideoIndexInfo> video_info;
    public int backup_flag;

    public EventVideoIndexInfo getIndex_info() {
        return index_info;
    }

    public List<EventGunVideoIndexInfo> getVideo_info() {
        return video_info;
    }

    public int getBackup_flag() {
        return backup_flag;
    }
}
