package com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;

/**
 * The privacy mode an Ali device gets as its PtzCovrePlan property: the mode and, for a timed
 * mode, the schedule it follows (null otherwise).
 */
public class SchedulePlan {
    public ScheduleBean bean;
    public int mode;
}
