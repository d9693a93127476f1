/*
 * Models a firmware update query reply: an error code, a timestamp, a message and a list of
 * per-device upgrade tasks. Each UpgradeTaskBean carries the device identity plus a MainUpgrade
 * for the main firmware and a McuUpgrade for the MCU. MainUpgrade lists SubVersion entries, and
 * SubVersion.isMcuComponent tells MCU components apart. Several accessor names differ from the
 * fields they read or write, such as getUpgrade_task returning data, so callers and bean-based
 * tools see the accessor names. All types are plain holders with no validation.
 */
package com.belvirex.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The nested classes also implement Serializable, which Java serialization requires of the task
 * and upgrade objects it reaches through the data list.
 */
public class FirmwareUpdateResponse implements Serializable {


    /**
     * error_code : 0
     * timestamp : 1549941392
     * error_msg : 成功
     * data :
     */
    private String error_code;
    private String timestamp;
    private String error_msg;
    /**
     * Stays null until setData is called, and getUpgrade_task returns it as is.
     */
    private List<UpgradeTaskBean> data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Reads the data field under the name upgrade_task, while the matching setter is setData, so
     * the read and write names differ.
     */
    public List<UpgradeTaskBean> getUpgrade_task() {
        return data;
    }

    public void setData(List<UpgradeTaskBean> data) {
        this.data = data;
    }

    /**
     * The device id is written with setDeviceId and read with getDevice_id. Main firmware info
     * likewise goes in through setMain_upgrade and comes out through getMain_version.
     */
    public static class UpgradeTaskBean implements Serializable {
        /**
         * device_id : emulator
         * main_version : {"md5sum":"b7398c433f27fb56c8a76ccb35d90b3a","need_update":"0","url":"","target_version":"1.0.3","remark":["如果不需要升级，只一个空数组元素即可","修改了若干BUG","重大更新"],"sub_versions":[{"need_update":"0","device_version":"1.2.3","component":"1","real_subversion":true}]}
         */

        private String deviceId;
        private String deviceVersion;
        private String deviceModel;
        private MainUpgrade mainUpgrade;
        private McuUpgrade mcuUpgrade;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDevice_id() {
            return deviceId;
        }

        public McuUpgrade getMcuUpgrade() {
            return mcuUpgrade;
        }

        public void setMcuUpgrade(McuUpgrade mcuUpgrade) {
            this.mcuUpgrade = mcuUpgrade;
        }

        public MainUpgrade getMain_version() {
            return mainUpgrade;
        }

        public void setMain_upgrade(MainUpgrade mainUpgrade) {
            this.mainUpgrade = mainUpgrade;
        }
    }

    /**
     * forceFlag and md5 are read through getIs_force and getMd5sum but set through setForceFlag
     * and setMd5. hasPackage and isSupportSdcardPrealloc are false until set.
     */
    public static class MainUpgrade implements Serializable {
        /**
         * forceFlag : 0
         * md5 : b7398c433f27fb56c8a76ccb35d90b3a
         * targetVersion : 1.2.3
         * remark : ["如果不需要升级，只一个空数组元素即可","修改了若干BUG","重大更新"]
         * sub_versions : [{"need_update":"0","device_version":"1.2.3","component":"1","real_subversion":true}]
         */

        private String forceFlag;
        private String md5;
        private String url;
        private String targetVersion;
        private String remark;
        private List<SubVersion> subVersions;
        private boolean hasPackage;
        private boolean isSupportSdcardPrealloc;

        public boolean isSupportSdcardPrealloc() {
            return isSupportSdcardPrealloc;
        }

        public void setSupportSdcardPrealloc(boolean supportSdcardPrealloc) {
            isSupportSdcardPrealloc = supportSdcardPrealloc;
        }

        public void setForceFlag(String forceFlag) {
            this.forceFlag = forceFlag;
        }

        public boolean isHasPackage() {
            return hasPackage;
        }

        public void setHasPackage(boolean hasPackage) {
            this.hasPackage = hasPackage;
        }

        public String getIs_force() {
            return forceFlag;
        }

        public String getMd5sum() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTargetVersion() {
            return targetVersion;
        }

        public void setTargetVersion(String targetVersion) {
            this.targetVersion = targetVersion;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<SubVersion> getSub_versions() {
            return subVersions;
        }

        public void setSub_versions(List<SubVersion> subVersions) {
            this.subVersions = subVersions;
        }


    }

    /**
     * Holds the MCU firmware fields, including a currentVersion that MainUpgrade lacks. Here
     * forceFlag and md5 keep plainly named accessors.
     */
    public static class McuUpgrade implements Serializable {
        private boolean hasPackage;
        private String targetVersion;
        private String currentVersion;
        private String remark;
        private String forceFlag;
        private String url;
        private String md5;


        public String getCurrentVersion() {
            return currentVersion;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public boolean isHasPackage() {
            return hasPackage;
        }

        public void setHasPackage(boolean hasPackage) {
            this.hasPackage = hasPackage;
        }

        public String getForceFlag() {
            return forceFlag;
        }

        public void setForceFlag(String forceFlag) {
            this.forceFlag = forceFlag;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getTargetVersion() {
            return targetVersion;
        }

        public void setTargetVersion(String targetVersion) {
            this.targetVersion = targetVersion;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Declares no no-argument constructor, so every instance comes from one of the two
     * constructors below.
     */
    public static class SubVersion implements Serializable {
        /**
         * need_update : 0
         * device_version : 1.2.3
         * component : 1
         * real_subversion : true
         */
        private String needUpdate;
        private String deviceVersion;
        private boolean real_subversion;
        private String component;
        /**
         * 副版本号
         */
        private String subversion;
        /**
         * Leaves needUpdate and subversion null. Only the four-argument constructor also sets
         * needUpdate, and subversion is set only through setSubversion.
         */
        public SubVersion( String version, String component, boolean real_subversion) {
            this.deviceVersion = version;
            this.component = component;
            this.real_subversion = real_subversion;
        }

        public SubVersion( String version, String component, boolean real_subversion,String need_update) {
            this.deviceVersion = version;
            this.component = component;
            this.real_subversion = real_subversion;
            this.needUpdate = need_update;
        }


        public String getNeed_update() {
            return needUpdate;
        }

        public void setNeed_update(String need_update) {
            this.needUpdate = need_update;
        }

        public String getDevice_version() {
            return deviceVersion;
        }

        public void setDevice_version(String device_version) {
            this.deviceVersion = device_version;
        }

        public String getComponent() {
            return component;
        }

        public void setComponent(String component) {
            this.component = component;
        }

        /**
         * True only when component is exactly "1". TextUtils.equals gives false for null, so a
         * null component or "01" counts as not MCU.
         */
        public boolean isMcuComponent() {
            return TextUtils.equals("1", component);
        }

        public boolean isReal_subversion() {
            return real_subversion;
        }

        public void setReal_subversion(boolean real_subversion) {
            this.real_subversion = real_subversion;
        }

        public String getSubversion() {
            return subversion;
        }

        public void setSubversion(String subversion) {
            this.subversion = subversion;
        }
    }
}
