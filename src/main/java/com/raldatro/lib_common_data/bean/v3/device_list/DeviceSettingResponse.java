/*
 * Holds the settings of one device as three nested groups under DataBean. PropertiesBean covers
 * push, schedule, recording, video and time-zone values. MifiInfoBean holds mifi_ssid, mifi_pwd
 * and mifi_switch. WarnMsgPushSettingDTO holds alarm push on/off, rate and time lists for each
 * weekday. The two schedule types are imported from a settings package. Every level only has
 * getters and setters with no checks, so any group may be null and int flags read 0 when missing;
 * a chain such as getData().getProperties().getTimeZoneInfo() needs a null check at each step.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class DeviceSettingResponse extends NewBaseHeader {
    /**
     * Null when the response has no data, so check getData() before reaching any group.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Settings of one device as the server keeps them. */
    public static class DataBean implements Serializable {
        /**
         * The three groups are filled independently, so one can be present while the others are
         * null.
         */
        private PropertiesBean properties;
        private MifiInfoBean mifiInfo;
        private WarnMsgPushSettingDTO warnMsgPushSetting;

        public PropertiesBean getProperties() {
            return properties;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public MifiInfoBean getMifiInfo() {
            return mifiInfo;
        }

        public void setMifiInfo(MifiInfoBean mifiInfo) {
            this.mifiInfo = mifiInfo;
        }

        public WarnMsgPushSettingDTO getWarnMsgPushSetting() {
            return warnMsgPushSetting;
        }

        public void setWarnMsgPushSetting(WarnMsgPushSettingDTO warnMsgPushSetting) {
            this.warnMsgPushSetting = warnMsgPushSetting;
        }

        /**
         * Field names stay in snake_case and TimeZoneInfo is capitalised. A deserializer that
         * matches by field name depends on these exact names, so renaming one would leave that
         * field unset.
         */
        public static class PropertiesBean implements Serializable {
            /**
             * An int flag rather than a boolean; it reads 0 when absent.
             */
            private int msgpush_enable;
            /**
             * Two push schedules of different imported types sit side by side, CommonScheduleBean
             * here and ScheduleBean below. Each has its own getter and setter, and neither is
             * derived from the other.
             */
            private CommonScheduleBean msgpush_schedule;
            private ScheduleBean newmsg_push_schedule;
            private int dl_subdivide_push_type;
            private int push_alarm_type;
            /**
             * A string, unlike the int flags around it, so callers compare or parse it as text.
             */
            private String support_recording_interval;
            /**
             * The capitalised field name still maps to getTimeZoneInfo and setTimeZoneInfo.
             */
            private TimeZoneInfoBean TimeZoneInfo;
            /**
             * Two separate ints with their own accessors; nothing here keeps them consistent with
             * each other.
             */
            private int video_on_off_enable;
            private int video_on_off_switch;

            public int getVideo_on_off_enable() {
                return video_on_off_enable;
            }

            public void setVideo_on_off_enable(int video_on_off_enable) {
                this.video_on_off_enable = video_on_off_enable;
            }

            public int getVideo_on_off_switch() {
                return video_on_off_switch;
            }

            public void setVideo_on_off_switch(int video_on_off_switch) {
                this.video_on_off_switch = video_on_off_switch;
            }

            public int getMsgpush_enable() {
                return msgpush_enable;
            }

            public void setMsgpush_enable(int msgpush_enable) {
                this.msgpush_enable = msgpush_enable;
            }

            public CommonScheduleBean getMsgpush_schedule() {
                return msgpush_schedule;
            }

            public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
                this.msgpush_schedule = msgpush_schedule;
            }

            public ScheduleBean getNewmsg_push_schedule() {
                return newmsg_push_schedule;
            }

            public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
                this.newmsg_push_schedule = newmsg_push_schedule;
            }

            public int getDl_subdivide_push_type() {
                return dl_subdivide_push_type;
            }

            public void setDl_subdivide_push_type(int dl_subdivide_push_type) {
                this.dl_subdivide_push_type = dl_subdivide_push_type;
            }

            public String getSupport_recording_interval() {
                return support_recording_interval;
            }

            public void setSupport_recording_interval(String support_recording_interval) {
                this.support_recording_interval = support_recording_interval;
            }

            public TimeZoneInfoBean getTimeZoneInfo() {
                return TimeZoneInfo;
            }

            /**
             * The parameter has the same capitalised name as the field, so this.TimeZoneInfo is
             * needed to tell them apart.
             */
            public void setTimeZoneInfo(TimeZoneInfoBean TimeZoneInfo) {
                this.TimeZoneInfo = TimeZoneInfo;
            }

            /** Time zone an Aliyun device reports: GMT offset, daylight-saving start and end, zone id. */
            public static class TimeZoneInfoBean implements Serializable {
                /**
                 * All four values are strings, including the offset and the daylight-saving
                 * bounds, so any time arithmetic needs parsing first.
                 */
                private String TimeZone;
                private String DstStartTime;
                private String DstEndTime;
                /**
                 * Kept separately from TimeZone, so the two can disagree and nothing here
                 * reconciles them.
                 */
                private String TimeZoneId;

                public String getTimeZone() {
                    return TimeZone;
                }

                public void setTimeZone(String TimeZone) {
                    this.TimeZone = TimeZone;
                }

                public String getDstStartTime() {
                    return DstStartTime;
                }

                public void setDstStartTime(String DstStartTime) {
                    this.DstStartTime = DstStartTime;
                }

                public String getDstEndTime() {
                    return DstEndTime;
                }

                public void setDstEndTime(String DstEndTime) {
                    this.DstEndTime = DstEndTime;
                }

                public String getTimeZoneId() {
                    return TimeZoneId;
                }

                public void setTimeZoneId(String TimeZoneId) {
                    this.TimeZoneId = TimeZoneId;
                }

            }

        }

        /**
         * mifi_switch is an int flag that defaults to 0; the two strings stay null until set.
         */
        public static class MifiInfoBean implements Serializable {
            private String mifi_ssid;
            private String mifi_pwd;
            private int mifi_switch;

            public String getMifi_ssid() {
                return mifi_ssid;
            }

            public void setMifi_ssid(String mifi_ssid) {
                this.mifi_ssid = mifi_ssid;
            }

            public String getMifi_pwd() {
                return mifi_pwd;
            }

            public void setMifi_pwd(String mifi_pwd) {
                this.mifi_pwd = mifi_pwd;
            }

            public int getMifi_switch() {
                return mifi_switch;
            }

            public void setMifi_switch(int mifi_switch) {
                this.mifi_switch = mifi_switch;
            }

        }

        /** Alarm message push setting: on/off, rate and the time periods of each weekday. */
        public static class WarnMsgPushSettingDTO implements Serializable {
            /**
             * pushEnable and msgPushRate are ints that read 0 when absent.
             */
            private int pushEnable;
            private int msgPushRate;
            /**
             * Seven separate lists rather than one indexed list, so code handling a day must call
             * the matching getter, such as getMsgPushWeek3 for the third. Which weekday each
             * number means is not fixed here, and each list may be null.
             */
            private List<String> msgPushWeek1;
            private List<String> msgPushWeek2;
            private List<String> msgPushWeek3;
            private List<String> msgPushWeek4;
            private List<String> msgPushWeek5;
            private List<String> msgPushWeek6;
            private List<String> msgPushWeek7;

            public int getPushEnable() {
                return pushEnable;
            }

            public void setPushEnable(int pushEnable) {
                this.pushEnable = pushEnable;
            }

            /**
             * Returned as stored; no range is enforced on the rate.
             */
            public int getMsgPushRate() {
                return msgPushRate;
            }

            public void setMsgPushRate(int msgPushRate) {
                this.msgPushRate = msgPushRate;
            }

            /**
             * Returns the stored list itself, so changes the caller makes to it are seen through
             * this bean.
             */
            public List<String> getMsgPushWeek1() {
                return msgPushWeek1;
            }

            /**
             * Stores the given list by reference, so later changes the caller makes to it show up
             * here too.
             */
            public void setMsgPushWeek1(List<String> msgPushWeek1) {
                this.msgPushWeek1 = msgPushWeek1;
            }

            public List<String> getMsgPushWeek2() {
                return msgPushWeek2;
            }

            public void setMsgPushWeek2(List<String> msgPushWeek2) {
                this.msgPushWeek2 = msgPushWeek2;
            }

            public List<String> getMsgPushWeek3() {
                return msgPushWeek3;
            }

            public void setMsgPushWeek3(List<String> msgPushWeek3) {
                this.msgPushWeek3 = msgPushWeek3;
            }

            public List<String> getMsgPushWeek4() {
                return msgPushWeek4;
            }

            public void setMsgPushWeek4(List<String> msgPushWeek4) {
                this.msgPushWeek4 = msgPushWeek4;
            }

            public List<String> getMsgPushWeek5() {
                return msgPushWeek5;
            }

            public void setMsgPushWeek5(List<String> msgPushWeek5) {
                this.msgPushWeek5 = msgPushWeek5;
            }

            public List<String> getMsgPushWeek6() {
                return msgPushWeek6;
            }

            public void setMsgPushWeek6(List<String> msgPushWeek6) {
                this.msgPushWeek6 = msgPushWeek6;
            }

            public List<String> getMsgPushWeek7() {
                return msgPushWeek7;
            }

            public void setMsgPushWeek7(List<String> msgPushWeek7) {
                this.msgPushWeek7 = msgPushWeek7;
            }

        }

    }

}
