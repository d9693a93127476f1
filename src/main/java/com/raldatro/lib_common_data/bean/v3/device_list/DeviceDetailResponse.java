/*
 * Models a device detail reply: the NewBaseHeader base plus a list of DataBean entries, each
 * bundling the Cs and Fc package info, AI trans package entries, the device row, its settings,
 * text features and habit entries. All members are plain fields with getters and setters, and the
 * only logic is getFeatureList swapping null for an empty list. AiTransPkgInfo is Serializable,
 * matching DeviceInfo, which holds one as a field.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceDetailResponse extends NewBaseHeader {

    /**
     * Stays null until set, and getData returns it unchanged, so the caller must check for a
     * missing or empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reuses the data types of CsInfoResponse and FcInfoResponse for the two package fields,
         * so their shape follows those classes.
         */
        private CsInfoResponse.DataBean csPkgInfo;

        private FcInfoResponse.DataBean fcPkgInfo;

        private List<AiTransPkgInfo> aiTransPkgList;

        private boolean filterOpen;//是否开启滤镜

        /**
         * Held as a string rather than a flag; the similar field in DeviceInfo is documented with
         * "1" meaning supported.
         */
        private String supportWheelControlPtz;

        /**
         * RowsBean is the same row type that GetDeviceListResponseV5 returns in its rows list.
         */
        private RowsBean deviceListInfo;//设备信息

        private DeviceSettingResponse.DataBean deviceSettingsInfo;//设备设置信息

        private List<FeatureListBean> featureList;// 设备文本信息

        private List<UserHabitInfoBean> userHabitsList;// 生活习惯入口

        public List<AiTransPkgInfo> getAiTransPkgList() {
            return aiTransPkgList;
        }

        public CsInfoResponse.DataBean getCsPkgInfo() {
            return csPkgInfo;
        }

        public RowsBean getDeviceListInfo() {
            return deviceListInfo;
        }

        public DeviceSettingResponse.DataBean getDeviceSettingsInfo() {
            return deviceSettingsInfo;
        }

        public FcInfoResponse.DataBean getFcPkgInfo() {
            return fcPkgInfo;
        }

        /**
         * On null this returns a fresh empty list that is not stored, so items added to it are
         * lost; once set, the stored list itself is returned and edits write through.
         */
        public List<FeatureListBean> getFeatureList() {
            if (featureList == null) {
                return new ArrayList<>();
            }
            return featureList;
        }

        public String getSupportWheelControlPtz() {
            return supportWheelControlPtz;
        }

        /**
         * No null guard here, unlike getFeatureList, so this may return null.
         */
        public List<UserHabitInfoBean> getUserHabitsList() {
            return userHabitsList;
        }

        public boolean isFilterOpen() {
            return filterOpen;
        }

        public void setAiTransPkgList(List<AiTransPkgInfo> aiTransPkgList) {
            this.aiTransPkgList = aiTransPkgList;
        }

        public void setCsPkgInfo(CsInfoResponse.DataBean csPkgInfo) {
            this.csPkgInfo = csPkgInfo;
        }

        public void setDeviceListInfo(RowsBean deviceListInfo) {
            this.deviceListInfo = deviceListInfo;
        }

        public void setDeviceSettingsInfo(DeviceSettingResponse.DataBean deviceSettingsInfo) {
            this.deviceSettingsInfo = deviceSettingsInfo;
        }

        public void setFcPkgInfo(FcInfoResponse.DataBean fcPkgInfo) {
            this.fcPkgInfo = fcPkgInfo;
        }

        public void setFeatureList(List<FeatureListBean> featureList) {
            this.featureList = featureList;
        }

        public void setFilterOpen(boolean filterOpen) {
            this.filterOpen = filterOpen;
        }

        public void setSupportWheelControlPtz(String supportWheelControlPtz) {
            this.supportWheelControlPtz = supportWheelControlPtz;
        }

        public void setUserHabitsList(List<UserHabitInfoBean> userHabitsList) {
            this.userHabitsList = userHabitsList;
        }

        /**
         * One name and value pair of the device text features; both strings stay null if absent.
         */
        public static class FeatureListBean {
            private String featureName;
            private String featureValue;

            public String getFeatureName() {
                return featureName;
            }

            public String getFeatureValue() {
                return featureValue;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public void setFeatureValue(String featureValue) {
                this.featureValue = featureValue;
            }
        }
    }

    /**
     * Implements Serializable, which DeviceInfo needs for its aiTransPkgInfo field under default
     * Java serialization.
     */
    public static class AiTransPkgInfo implements Serializable {
        private String deviceId;

        private String firstPay;
        /**
         * Primitive int, so an absent status reads as 0 and cannot be told apart from a real 0.
         */
        private int pkgStatus;
        private String productId;
        /**
         * Kept as the raw string; no parsing into a duration happens here.
         */
        private String remainingTime;
        private String vasPkgId;

        public String getFirstPay() {
            return firstPay;
        }

        public int getPkgStatus() {
            return pkgStatus;
        }

        public String getProductId() {
            return productId;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public String getVasPkgId() {
            return vasPkgId;
        }

        public void setFirstPay(String firstPay) {
            this.firstPay = firstPay;
        }

        public void setPkgStatus(int pkgStatus) {
            this.pkgStatus = pkgStatus;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public void setVasPkgId(String vasPkgId) {
            this.vasPkgId = vasPkgId;
        }
    }

}
