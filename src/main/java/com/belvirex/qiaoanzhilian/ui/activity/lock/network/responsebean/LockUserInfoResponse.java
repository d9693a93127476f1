/*
 * The answer nests three levels: the response holds one DeviceSmartLockUserDTO, which holds a list
 * of SmartLockFingerprintListDTO. The user object is Serializable and has setters as well as
 * getters, while the credential entries are read-only and filled only by parsing. The user object
 * and its list are null when the answer omits them, so callers check both before use.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of LockApiV3.getLockUserInfo: one lock user with its credentials.
 */
public class LockUserInfoResponse extends NewBaseHeader {
    private DeviceSmartLockUserDTO deviceSmartLockUserDTO;

    public DeviceSmartLockUserDTO getDeviceSmartLockUserDTO() {
        return deviceSmartLockUserDTO;
    }

    /** A lock user as the server keeps it. */
    public static class DeviceSmartLockUserDTO implements Serializable {
        /**
         * The server id that LockDoorModel.updateLockUserInfo and addLockPwdId take.
         */
        private long smartLockUserId;
        private String userName;
        private int type;
        /**
         * The user's slot number, the same kind of value AddLockUserListener delivers as
         * smartLockUserNumber.
         */
        private int userNumber;
        private String userId;
        private String uid;
        private String createTime;
        private String updateTime;
        /**
         * Each entry carries its own type and pwdId, so one user can have several entries here.
         */
        private List<SmartLockFingerprintListDTO> smartLockFingerprintList;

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

        public int getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(int userNumber) {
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

        public List<SmartLockFingerprintListDTO> getSmartLockFingerprintList() {
            return smartLockFingerprintList;
        }

        public void setSmartLockFingerprintList(List<SmartLockFingerprintListDTO> smartLockFingerprintList) {
            this.smartLockFingerprintList = smartLockFingerprintList;
        }

        /** One credential of the user as the server keeps it (type, its slot pwdId in the lock, finger). */
        public static class SmartLockFingerprintListDTO implements Serializable {
            /**
             * lockUserId is a long, the same width as smartLockUserId; the entry's own id,
             * smartLockFingerprintId, is an int.
             */
            private long lockUserId;
            /**
             * Together with type, this is the pair that addLockPwdId sends as pwdType and pwdId.
             */
            private int pwdId;
            private int type;
            private int smartLockFingerprintId;
            /**
             * addLockPwdId takes a fingerType, and the finger screen's getFingerType returns its
             * finger index.
             */
            private int fingerType;
            private String createTime;
            private String updateTime;

            public long getLockUserId() {
                return lockUserId;
            }

            public int getPwdId() {
                return pwdId;
            }

            public int getType() {
                return type;
            }

            public int getSmartLockFingerprintId() {
                return smartLockFingerprintId;
            }

            public int getFingerType() {
                return fingerType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
