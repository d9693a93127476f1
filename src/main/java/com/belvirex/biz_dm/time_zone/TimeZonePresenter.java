package com.belvirex.biz_dm.time_zone;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.raldatro.lib_common_data.OtherUtil;

/** Gives the time-zone screen the zones a device can be set to (the app's own list, in its order). */
public class TimeZonePresenter extends BasePresenter<ITimeZoneView> {

    public TimeZonePresenter(ITimeZoneView view) {
        attachView(view);
    }

    public void getTimeZone() {
        ITimeZoneView view = getView();
        if (view != null) {
            view.getTimeZoneSuccess(OtherUtil.getDateEn());
        }
    }
}
