/*
 * Response for a device lookup. On top of the shared NewBaseHeader fields, it carries a list of
 * per-device rows, and each row holds identity, binding, display and package data. The list is
 * stored in devicePkgInfos but exposed through getRows and setRows. A mapper that reads fields
 * therefore binds it under devicePkgInfos, while one that reads getters sees a property named
 * rows.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;

import java.util.List;

public class AiAudioTranscriptionFindDeviceResponse extends NewBaseHeader {

    /**
     * The field name and the accessor names differ, so renaming either one changes the key that a
     * field-based or getter-based mapper binds to.
     */
    private List<RowsBean> devicePkgInfos;

    public List<RowsBean> getRows() {
        return devicePkgInfos;
    }

    public void setRows(List<RowsBean> row) {
        this.devicePkgInfos = row;
    }

    /**
     * One device entry. Every field stays null, 0 or false until it is set.
     */
    public static class RowsBean {

        private String device_id;
        private String device_alias_name;
        private String user_id;
        private String bind_time;
        /**
         * vasType is a raw int with no mapping to meaning here, and it reads 0 when never set.
         */
        private int vasType;
        private String deviceImgUrl;

        public String getDeviceImgUrl() {
            return deviceImgUrl;
        }

        public void setDeviceImgUrl(String deviceImgUrl) {
            this.deviceImgUrl = deviceImgUrl;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        private String deviceModel;

        /**
         * Its accessors are isCheck and setCheck, so by JavaBeans rules a getter-based mapper
         * names this property check, not isCheck.
         */
        private boolean isCheck;

        /**
         * Package details reuse the DeviceDetailResponse.AiTransPkgInfo type, so a row carries the
         * same package shape as that response.
         */
        private DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo;

        public DeviceDetailResponse.AiTransPkgInfo getAiTransPkgInfo() {
            return aiTransPkgInfo;
        }

        public void setAiTransPkgInfo(DeviceDetailResponse.AiTransPkgInfo pkgInfo) {
            aiTransPkgInfo = pkgInfo;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_alias_name() {
            return device_alias_name;
        }

        public void setDevice_alias_name(String device_alias_name) {
            this.device_alias_name = device_alias_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getBind_time() {
            return bind_time;
        }

        public void setBind_time(String bind_time) {
            this.bind_time = bind_time;
        }

        public int getVasType() {
            return vasType;
        }

        public void setVasType(int vasType) {
            this.vasType = vasType;
        }
    }
}
