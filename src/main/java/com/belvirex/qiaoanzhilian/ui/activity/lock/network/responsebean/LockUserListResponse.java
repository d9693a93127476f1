/*
 * Holds one page of lock users as it comes back from the server: the outer object, which extends
 * NewBaseHeader, carries a list of LockUserInfo, and each user carries its own list of
 * LockUserPrintInfo credentials. Every member is a plain field with a getter, and both nested
 * types also have setters. The getters hand back the stored objects themselves, not copies. Both
 * nested types are Serializable, so a user or a credential can be written whole with Java
 * serialization.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of LockApiV3.getLockUserList: the users of the lock, one page.
 */
public class LockUserListResponse extends NewBaseHeader {
    /**
     * The outer class has no setter, so the shown code only reads this list. It is null when never
     * assigned, so callers must check before iterating.
     */
    private List<LockUserInfo> deviceSmartLockUserDTOList;

    public List<LockUserInfo> getDeviceSmartLockUserDTOList() {
        return deviceSmartLockUserDTOList;
    }

    /** A lock user (type 1 a normal user, otherwise an administrator) and the credentials stored for it. */
    public static class LockUserInfo implements Serializable {
        /**
         * Numeric id of the lock user, kept as a long. It is distinct from the string userId and
         * uid fields below.
         */
        private long smartLockUserId;
        private String userName;
        private int type;
        private String userNumber;
        private String userId;
        private String uid;
        /**
         * Creation and update times are kept as raw text and are never parsed here;
         * LockDateUtil.conversionTime can turn them into milliseconds when given their pattern.
         */
        private String createTime;
        private String updateTime;
        /**
         * This user's credentials. It may be null or empty for a user with nothing enrolled, so
         * check it before looping.
         */
        private List<LockUserPrintInfo> smartLockFingerprintList;

        public long getSmartLockUserId() {
            return smartLockUserId;
        }

        public void setSmartLockUserId(long smartLockUserId) {
            this.smartLockUserId = smartLockUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<LockUserPrintInfo> getSmartLockFingerprintList() {
            return smartLockFingerprintList;
        }

        public void setSmartLockFingerprintList(List<LockUserPrintInfo> smartLockFingerprintList) {
            this.smartLockFingerprintList = smartLockFingerprintList;
        }
    }

    /** One credential of a lock user. type: 1 PIN, 2 fingerprint, 3 face, 4 palm vein, 5 door card, 6 duress fingerprint; pwdId its slot in the lock. */
    public static class LockUserPrintInfo implements Serializable {
        /**
         * Stored as a long, like LockUserInfo.smartLockUserId; nothing in this class links the two
         * values.
         */
        private long lockUserId;
        /**
         * Stored as unparsed text, like the other time fields.
         */
        private String lastModifyTime;
        private int type;
        /**
         * A credential is placed in the lock by this slot number together with type, so two
         * credentials of different types may share a pwdId.
         */
        private int pwdId;
        private int fingerType;
        private int smartLockFingerprintId;
        private String createTime;

        public long getLockUserId() {
            return lockUserId;
        }

        public void setLockUserId(long lockUserId) {
            this.lockUserId = lockUserId;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPwdId() {
            return pwdId;
        }

        public void setPwdId(int pwdId) {
            this.pwdId = pwdId;
        }

        public int getFingerType() {
            return fingerType;
        }

        public void setFingerType(int fingerType) {
            this.fingerType = fingerType;
        }

        public int getSmartLockFingerprintId() {
            return smartLockFingerprintId;
        }

        public void setSmartLockFingerprintId(int smartLockFingerprintId) {
            this.smartLockFingerprintId = smartLockFingerprintId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
