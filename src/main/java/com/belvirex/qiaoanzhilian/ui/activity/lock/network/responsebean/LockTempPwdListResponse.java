/*
 * Parsed from JSON: the list and the count come from the answer, and each entry is a
 * LockTempPwdInfo. The list getter returns the parsed list as is, which is null when the answer
 * has none, so callers check before iterating. LockTempPwdInfo is Serializable and has setters as
 * well as getters, and AddNewTempPwdInfo reuses all of its fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of LockApiV3.getLockTempPwdList: temporary PINs (type 1 once, 2 weekly, 3 monthly; status 0 valid) and how many are in effect.
 */
public class LockTempPwdListResponse extends NewBaseHeader {
    /**
     * One page of PINs; effectTempPwdCount is a separate field and need not equal this list's
     * size.
     */
    private List<LockTempPwdInfo> deviceSmartLockTempwdDTOList;
    private int effectTempPwdCount;

    public List<LockTempPwdInfo> getDeviceSmartLockTempwdDTOList() {
        return deviceSmartLockTempwdDTOList;
    }

    public int getEffectTempPwdCount() {
        return effectTempPwdCount;
    }

    /** A temporary or visitor PIN with its schedule. */
    public static class LockTempPwdInfo implements Serializable {
        /**
         * The server id that LockDoorModel.deleteTempPwd takes; tempwdLockId is a different, int
         * id.
         */
        private long smartLockTempwdId;
        private int tempwdLockId;
        private String buzSn;
        /**
         * A String keeps any leading zeros an int would drop.
         */
        private String tempwd;
        private int type;
        private int status;
        /**
         * All four times are Strings exactly as sent; nothing here parses them.
         */
        private String effectiveTime;
        private String expiredTime;
        private String startTime;
        private String endTime;
        private String week;
        private String month;
        /**
         * Has a setter, so a URL fetched later with LockApiV3.getShareUrl can be stored on the
         * entry.
         */
        private String shareUrl;

        public long getSmartLockTempwdId() {
            return smartLockTempwdId;
        }

        public void setSmartLockTempwdId(long smartLockTempwdId) {
            this.smartLockTempwdId = smartLockTempwdId;
        }

        public int getTempwdLockId() {
            return tempwdLockId;
        }

        public void setTempwdLockId(int tempwdLockId) {
            this.tempwdLockId = tempwdLockId;
        }

        public String getBuzSn() {
            return buzSn;
        }

        public void setBuzSn(String buzSn) {
            this.buzSn = buzSn;
        }

        public String getTempwd() {
            return tempwd;
        }

        public void setTempwd(String tempwd) {
            this.tempwd = tempwd;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
