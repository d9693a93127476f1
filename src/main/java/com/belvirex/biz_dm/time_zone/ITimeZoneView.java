package com.belvirex.biz_dm.time_zone;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/** The screen that lists the time zones a device can be set to. */
public interface ITimeZoneView {
    void getTimeZoneSuccess(List<TimeZoneClass> list);
}
